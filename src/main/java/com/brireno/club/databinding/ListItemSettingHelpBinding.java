/*
 * Binds a help-entry row with a ConstraintLayout root and keeps an image plus sequence and title
 * text views as final fields. inflate creates the row detached, optionally adds it to parent, and
 * passes it to bind. bind looks up four children by id in sequence, a tip view included, and
 * constructs the binding only when every one is found. Otherwise it throws, naming the first
 * missing id.
 */
package com.brireno.club.databinding;

import androidx.transition.R;
import androidx.viewbinding.ViewBinding;

public final class ListItemSettingHelpBinding implements ViewBinding {

    private ListItemSettingHelpBinding(@androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
                                       @androidx.annotation.NonNull android.widget.ImageView image,
                                       @androidx.annotation.NonNull android.widget.TextView sequence,
                                       @androidx.annotation.NonNull android.widget.TextView tip,
                                       @androidx.annotation.NonNull android.widget.TextView title) {
        this.root = rootView;
        this.image = image;
        this.sequence = sequence;
        this.title = title;
    }

    @androidx.annotation.NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout root;

    @androidx.annotation.NonNull
    public final android.widget.ImageView image;
    @androidx.annotation.NonNull
    public final android.widget.TextView sequence;
    @androidx.annotation.NonNull
    public final android.widget.TextView title;


    // getter只读属性
    @Override
    @androidx.annotation.NonNull
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return this.root;
    }

    @androidx.annotation.NonNull
    public static ListItemSettingHelpBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
                                                 @androidx.annotation.Nullable android.view.ViewGroup parent,
                                                 boolean attachToParent) {
        // attachToRoot false keeps the inflated row out of parent; attachToParent true adds it
        // manually and requires parent to be non-null.
        android.view.View root = inflater.inflate(com.brireno.screen.R.layout.list_item_setting_help, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @androidx.annotation.NonNull
    public static ListItemSettingHelpBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
        // Lookup order is image, seq, tip, title, with ids drawn from several R classes, and id
        // records each in turn. A missing tip, for example, leaves id at the tip id, and the
        // message carries its package:id/tip name.
        int id;
        id = R.id.image;
        android.widget.ImageView image = rootView.findViewById(id);
        if (image != null) {
            id = com.brireno.screen.R.id.seq;
            android.widget.TextView sequence = rootView.findViewById(id);
            if (sequence != null) {
                id = com.brireno.screen.R.id.tip;
                android.widget.TextView tip = rootView.findViewById(id);
                if (tip != null) {
                    id = androidx.loader.R.id.title;
                    android.widget.TextView title = rootView.findViewById(id);
                    if (title != null) {
                        // rootView must be a ConstraintLayout or the cast throws
                        // ClassCastException.
                        return new ListItemSettingHelpBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, image, sequence, tip, title);
                    }
                }
            }
        }

        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
