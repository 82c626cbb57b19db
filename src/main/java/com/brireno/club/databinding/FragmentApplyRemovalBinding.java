/*
 * Turns an already inflated view tree into a typed holder for the apply-removal screen. bind walks
 * seven required TextView ids in a fixed order and builds the binding only when all of them
 * resolve. Afterwards callers reach the root through getRoot and the action text through
 * applyRemovalAction.
 */
package com.brireno.club.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.brireno.screen.R;

public final class FragmentApplyRemovalBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView applyRemovalAction;

    /**
     * Private, so instances come only from bind, which has already null-checked every argument.
     */
    private FragmentApplyRemovalBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView applyRemovalAction, @NonNull TextView applyTip,
            @NonNull TextView applyTitle, @NonNull TextView tipFour, @NonNull TextView tipOne,
            @NonNull TextView tipThree, @NonNull TextView tipTwo) {
        this.rootView = rootView;
        this.applyRemovalAction = applyRemovalAction;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * The caller passes a tree it inflated itself, and its root must be a ConstraintLayout. The
     * cast in the final return throws ClassCastException otherwise, but only after all seven
     * lookups have passed.
     */
    @NonNull
    public static FragmentApplyRemovalBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out to the throw below with id still holding the id just
        // searched, so the first missing view in this order is the one reported.
        missingId: {
            id = R.id.apply_removal_action;
            TextView applyRemovalAction = rootView.findViewById(id);
            if (applyRemovalAction == null) {
                break missingId;
            }

            id = R.id.apply_tip;
            TextView applyTip = rootView.findViewById(id);
            if (applyTip == null) {
                break missingId;
            }

            id = R.id.apply_title;
            TextView applyTitle = rootView.findViewById(id);
            if (applyTitle == null) {
                break missingId;
            }

            id = R.id.tip_four;
            TextView tipFour = rootView.findViewById(id);
            if (tipFour == null) {
                break missingId;
            }

            id = R.id.tip_one;
            TextView tipOne = rootView.findViewById(id);
            if (tipOne == null) {
                break missingId;
            }

            id = R.id.tip_three;
            TextView tipThree = rootView.findViewById(id);
            if (tipThree == null) {
                break missingId;
            }

            id = R.id.tip_two;
            TextView tipTwo = rootView.findViewById(id);
            if (tipTwo == null) {
                break missingId;
            }

            return new FragmentApplyRemovalBinding((ConstraintLayout) rootView, applyRemovalAction,
                    applyTip, applyTitle, tipFour, tipOne, tipThree, tipTwo);
        }
        // For example, if tip_four is absent, id equals R.id.tip_four here and the message ends
        // with a name of the form package:id/tip_four.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
