/*
 * Binds a list row whose ConstraintLayout root holds an image, a name, a tag container and a
 * timestamp. inflate builds the view tree without attaching it, optionally adds it to the parent,
 * and passes it to bind. bind finds each child by id in a fixed order and stores the results in
 * final fields. A missing child makes bind throw rather than return a partial binding.
 */
package com.brireno.club.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.transition.R;
import androidx.viewbinding.ViewBinding;

public final class ListItemHistoryBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout root;
    @NonNull
    public final ImageView image;
    @NonNull
    public final TextView name;
    @NonNull
    public final LinearLayout tag;
    @NonNull
    public final TextView timestamp;
    private ListItemHistoryBinding(@NonNull ConstraintLayout root,
                                   @NonNull ImageView image,
                                   @NonNull TextView name,
                                   @NonNull LinearLayout tag,
                                   @NonNull TextView timestamp) {
        this.root = root;
        this.image = image;
        this.name = name;
        this.tag = tag;
        this.timestamp = timestamp;
    }

    // getter只读属性
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static ListItemHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false lets parent supply layout params without adding the
        // view; when attachToParent is true the view is added by hand, which needs a non-null
        // parent.
        View root = inflater.inflate(com.brireno.screen.R.layout.list_item_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static ListItemHistoryBinding bind(@NonNull View rootView) {
        // Lookups nest in the order image, name, tag, timestamp, and id tracks the current one. If
        // tag is missing, for example, id stays at the tag id and the message ends with its
        // resource name in package:id/tag form.
        int id;
        id = R.id.image;
        ImageView image = rootView.findViewById(id);
        if (image != null) {
            id = com.brireno.screen.R.id.name;
            TextView name = rootView.findViewById(id);
            if (name != null) {
                id = com.brireno.screen.R.id.tag;
                LinearLayout tag = rootView.findViewById(id);
                if (tag != null) {
                    id = com.brireno.screen.R.id.timestamp;
                    TextView timestamp = rootView.findViewById(id);
                    if (timestamp != null) {
                        return new ListItemHistoryBinding((ConstraintLayout) rootView, image, name, tag, timestamp);
                    }
                }
            }
        }

        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
