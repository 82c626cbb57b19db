/*
 * Binds the share sheet layout and exposes two RecyclerViews, actionList and contentList, plus a
 * cancel TextView. inflate delegates to bind, which looks up five ids in order. It needs all of
 * them, including report_separator and test, before it builds the holder over a ConstraintLayout
 * root.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.brireno.screen.R;

public final class FragmentCommonShareBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView actionList;

    @NonNull
    public final TextView cancel;

    @NonNull
    public final RecyclerView contentList;

    private FragmentCommonShareBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView actionList, @NonNull TextView cancel,
            @NonNull RecyclerView contentList, @NonNull View reportSeparator, @NonNull ImageView test) {
        this.rootView = rootView;
        this.actionList = actionList;
        this.cancel = cancel;
        this.contentList = contentList;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCommonShareBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching; parent still provides layout params, and the attach decision
        // is made just below.
        View root = inflater.inflate(R.layout.fragment_common_share, parent, false);
        // With attachToParent true, a null parent throws NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCommonShareBinding bind(@NonNull View rootView) {
        int id;
        // On a failed lookup, id keeps the value set just before it. For example, a missing
        // content_list leaves id equal to R.id.content_list, so the message names content_list
        // even though action_list and cancel were found.
        missingId: {
            id = R.id.action_list;
            RecyclerView actionList = rootView.findViewById(id);
            if (actionList == null) {
                break missingId;
            }

            id = R.id.cancel;
            TextView cancel = rootView.findViewById(id);
            if (cancel == null) {
                break missingId;
            }

            id = R.id.content_list;
            RecyclerView contentList = rootView.findViewById(id);
            if (contentList == null) {
                break missingId;
            }

            id = R.id.report_separator;
            View reportSeparator = rootView.findViewById(id);
            if (reportSeparator == null) {
                break missingId;
            }

            id = R.id.test;
            ImageView test = rootView.findViewById(id);
            if (test == null) {
                break missingId;
            }

            // The ConstraintLayout cast is applied only after all five lookups succeed; a root of
            // another type throws ClassCastException.
            return new FragmentCommonShareBinding((ConstraintLayout) rootView, actionList, cancel,
                    contentList, reportSeparator, test);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
