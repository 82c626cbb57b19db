/*
 * Binds the common action sheet layout and exposes its cancel and report TextViews. Callers either
 * inflate the layout through inflate, which then delegates to bind, or pass an existing tree to
 * bind. Both paths need the cancel, report and report_separator ids under a ConstraintLayout root.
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

import com.brireno.screen.R;

public final class FragmentCommonActionBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView cancel;

    @NonNull
    public final TextView report;

    private FragmentCommonActionBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cancel,
            @NonNull TextView report, @NonNull View reportSeparator) {
        this.rootView = rootView;
        this.cancel = cancel;
        this.report = report;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCommonActionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while forcing attach to false lets the inflater build layout params from
        // the parent without adding the view yet.
        View root = inflater.inflate(R.layout.fragment_common_action, parent, false);
        if (attachToParent) {
            // Attaching happens here, before bind; if attachToParent is true, parent must be
            // non-null or this throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCommonActionBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run as cancel, report, report_separator; the first that returns null breaks out
        // with id naming it.
        missingId: {
            id = R.id.cancel;
            TextView cancel = rootView.findViewById(id);
            if (cancel == null) {
                break missingId;
            }

            id = R.id.report;
            TextView report = rootView.findViewById(id);
            if (report == null) {
                break missingId;
            }

            id = R.id.report_separator;
            View reportSeparator = rootView.findViewById(id);
            if (reportSeparator == null) {
                break missingId;
            }

            return new FragmentCommonActionBinding((ConstraintLayout) rootView, cancel, report,
                    reportSeparator);
        }
        // getResourceName turns the numeric id into a readable name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
