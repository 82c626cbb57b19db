/*
 * Binds the two-wheel picker dialog layout, exposing cancel and confirm TextViews, a title, and
 * separate year and month WheelViews. inflate builds the tree and hands it to bind. bind checks
 * six ids in order, including separator, and throws on the first one missing.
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

public final class FragmentCommonDoublePickerBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView cancel;

    @NonNull
    public final TextView confirm;

    @NonNull
    public final WheelView monthPicker;

    @NonNull
    public final TextView title;

    @NonNull
    public final WheelView yearPicker;

    private FragmentCommonDoublePickerBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView cancel, @NonNull TextView confirm, @NonNull WheelView monthPicker,
            @NonNull View separator, @NonNull TextView title, @NonNull WheelView yearPicker) {
        this.rootView = rootView;
        this.cancel = cancel;
        this.confirm = confirm;
        this.monthPicker = monthPicker;
        this.title = title;
        this.yearPicker = yearPicker;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCommonDoublePickerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The attach flag is always false here, so the caller's flag is applied by the addView
        // below instead; parent only supplies layout params.
        View root = inflater.inflate(R.layout.fragment_common_double_picker, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCommonDoublePickerBinding bind(@NonNull View rootView) {
        int id;
        // The lookup order is cancel, confirm, month_picker, separator, title, year_picker. When
        // one fails, the break skips the return and id still holds that entry's id.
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

            id = R.id.month_picker;
            WheelView monthPicker = rootView.findViewById(id);
            if (monthPicker == null) {
                break missingId;
            }

            id = R.id.separator;
            View separator = rootView.findViewById(id);
            if (separator == null) {
                break missingId;
            }

            // The title id comes from the androidx.loader R class rather than the app's own R, so
            // the layout's title view must carry that id.
            id = androidx.loader.R.id.title;
            TextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            id = R.id.year_picker;
            WheelView yearPicker = rootView.findViewById(id);
            if (yearPicker == null) {
                break missingId;
            }

            // The root cast to ConstraintLayout comes last, so a wrong root type shows up as
            // ClassCastException only after every child lookup succeeded.
            return new FragmentCommonDoublePickerBinding((ConstraintLayout) rootView, cancel,
                    confirm, monthPicker, separator, title, yearPicker);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
