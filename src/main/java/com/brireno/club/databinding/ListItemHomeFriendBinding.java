/*
 * Binds a friend row with a ConstraintLayout root and keeps the name and short-name text views and
 * a remove image as public fields. inflate creates the view detached, attaches it when asked, and
 * hands it to bind. bind requires five children by id before it builds the binding, and otherwise
 * throws.
 */
package com.brireno.club.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.brireno.screen.R;

public final class ListItemHomeFriendBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout root;
    @NonNull
    public final TextView name;
    @NonNull
    public final ImageView remove;
    @NonNull
    public final TextView shortName;

    private ListItemHomeFriendBinding(@NonNull ConstraintLayout root,
                                      @NonNull View bg,
                                      @NonNull View border,
                                      @NonNull TextView name,
                                      @NonNull ImageView remove,
                                      @NonNull TextView shortName) {
        this.root = root;
        this.name = name;
        this.remove = remove;
        this.shortName = shortName;
    }

    // getter只读属性
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static ListItemHomeFriendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false to inflate keeps the row detached while still using parent for layout
        // params; attachToParent true requires a non-null parent for addView.
        View root = inflater.inflate(R.layout.list_item_home_friend, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static ListItemHomeFriendBinding bind(@NonNull View rootView) {
        // Checks run bg, border, name, remove, short_name and stop at the first null. id then
        // still holds that view's id, so if border is absent the message reports the border
        // resource name.
        int id;
        id = R.id.bg;
        View bg = rootView.findViewById(id);
        if (bg != null) {
            id = R.id.border;
            View border = rootView.findViewById(id);
            if (border != null) {
                id = R.id.name;
                TextView name = rootView.findViewById(id);
                if (name != null) {
                    id = R.id.remove;
                    ImageView remove = rootView.findViewById(id);
                    if (remove != null) {
                        id = R.id.short_name;
                        TextView shortName = rootView.findViewById(id);
                        if (shortName != null) {
                            // The root is cast to ConstraintLayout, so a layout with any other
                            // root type fails here with ClassCastException.
                            return new ListItemHomeFriendBinding((ConstraintLayout) rootView, bg, border, name, remove, shortName);
                        }
                    }
                }
            }
        }

        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
