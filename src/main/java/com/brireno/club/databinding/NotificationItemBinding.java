/*
 * Binds a notification row whose ConstraintLayout root holds an avatar ImageFilterView and text
 * views for content, name, time, tag and unread count. inflate builds the view tree detached, adds
 * it to parent when asked, and delegates to bind. bind resolves the six children by id one after
 * another and only then calls the private constructor. All child references are final and public,
 * so callers read them straight off the binding.
 */
package com.brireno.club.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.brireno.screen.R;

public final class NotificationItemBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final ImageFilterView avatar;

    @NonNull
    public final TextView content;

    @NonNull
    public final TextView name;

    @NonNull
    public final TextView time;

    @NonNull
    public final TextView tag;

    @NonNull
    public final TextView unreadCount;

    private NotificationItemBinding(@NonNull ConstraintLayout root,
                                    @NonNull ImageFilterView avatar,
                                    @NonNull TextView content,
                                    @NonNull TextView name,
                                    @NonNull TextView time,
                                    @NonNull TextView tag,
                                    @NonNull TextView unreadCount) {
        this.root = root;
        this.avatar = avatar;
        this.content = content;
        this.name = name;
        this.time = time;
        this.tag = tag;
        this.unreadCount = unreadCount;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static NotificationItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false lets parent provide layout params without attaching; with attachToParent
        // true the row is added afterwards, so parent must not be null then.
        View root = inflater.inflate(R.layout.notification_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static NotificationItemBinding bind(@NonNull View rootView) {
        // Nested checks run avatar, content, name, time, tag, unread_count, and id is updated
        // before each. So when time is missing, id equals R.id.notification_time and the message
        // ends with package:id/notification_time.
        int id;
        id = R.id.notification_avatar;
        ImageFilterView avatar = rootView.findViewById(id);
        if (avatar != null) {
            id = R.id.notification_content;
            TextView content = rootView.findViewById(id);
            if (content != null) {
                id = R.id.notification_name;
                TextView name = rootView.findViewById(id);
                if (name != null) {
                    id = R.id.notification_time;
                    TextView time = rootView.findViewById(id);
                    if (time != null) {
                        id = R.id.tag;
                        TextView tag = rootView.findViewById(id);
                        if (tag != null) {
                            id = R.id.unread_count;
                            TextView unreadCount = rootView.findViewById(id);
                            if (unreadCount != null) {
                                // Reached only when all six lookups returned non-null; the cast
                                // throws ClassCastException if the root is not a ConstraintLayout.
                                return new NotificationItemBinding(
                                        (ConstraintLayout) rootView,
                                        avatar,
                                        content,
                                        name,
                                        time,
                                        tag,
                                        unreadCount);
                            }
                        }
                    }
                }
            }
        }

        // getResourceName converts the last attempted id into a readable name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
