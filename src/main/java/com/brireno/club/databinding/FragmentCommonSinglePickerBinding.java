/*
 * Binds the single-wheel picker dialog layout and exposes cancel, confirm, title and one WheelView
 * named picker. inflate produces the tree, and bind requires cancel, confirm, picker, separator
 * and title, in that order. The root must be a ConstraintLayout.
 */
package com.brireno.club.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.brireno.club.ui.widget.wheelpicker.wheelview.WheelView;
import com.brireno.screen.R;

public final class FragmentCommonSinglePickerBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView cancel;

    @NonNull
    public final TextView confirm;

    @NonNull
    public final WheelView picker;

    @NonNull
    public final TextView title;

    private FragmentCommonSinglePickerBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView cancel, @NonNull TextView confirm, @NonNull WheelView picker,
            @NonNull View separator, @NonNull TextView title) {
        this.rootView = rootView;
        this.cancel = cancel;
        this.confirm = confirm;
        this.picker = picker;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCommonSinglePickerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent is given for layout params only; attaching is done by the branch below so the
        // same tree can then be bound.
        View root = inflater.inflate(R.layout.fragment_common_single_picker, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCommonSinglePickerBinding bind(@NonNull View rootView) {
        int id;
        // Each failed findViewById breaks straight to the exception with id naming the missing
        // view; later lookups are not attempted.
        missingId: {
            id = R.id.cancel;
            TextView cancel = rootView.findViewById(id);
            if (cancel == null) {
                break missingId;
            }

            id = R.id.confirm;
            TextView confirm = rootView.findViewById(id);
            if (confirm == null) {
                break missingId;
            }

            id = R.id.picker;
            WheelView picker = rootView.findViewById(id);
            if (picker == null) {
                break missingId;
            }

            id = R.id.separator;
            View separator = rootView.findViewById(id);
            if (separator == null) {
                break missingId;
            }

            // The title id is taken from the androidx.loader R class, not from the app's R.
            id = androidx.loader.R.id.title;
            TextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            return new FragmentCommonSinglePickerBinding((ConstraintLayout) rootView, cancel,
                    confirm, picker, separator, title);
        }
        // Example: with picker absent, id equals R.id.picker and the message ends with a name like
        // package:id/picker.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
