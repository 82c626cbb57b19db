/*
 * Binds the confirm-removal screen. It exposes the code and confirm actions, a ClearEditText for
 * the code, the mobile text, a result tip, and two Groups, confirmGroup and resultGroup. bind
 * checks eleven ids in a fixed order and builds the holder only when every one resolves under a
 * ConstraintLayout root. Callers supply the inflated tree themselves.
 */
package com.brireno.club.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.brireno.club.ui.widget.clearedittext.ClearEditText;
import com.brireno.screen.R;

public final class FragmentConfirmRemovalBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView codeAction;

    @NonNull
    public final ClearEditText codeEdit;

    @NonNull
    public final TextView confirmAction;

    @NonNull
    public final Group confirmGroup;

    @NonNull
    public final TextView confirmMobile;

    @NonNull
    public final Group resultGroup;

    @NonNull
    public final TextView resultTip;

    /**
     * Private; only bind calls it, after every argument has been checked for null.
     */
    private FragmentConfirmRemovalBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView codeAction, @NonNull ClearEditText codeEdit,
            @NonNull TextView confirmAction,
            @NonNull LinearLayout confirmCodeContainer, @NonNull Group confirmGroup,
            @NonNull TextView confirmMobile, @NonNull TextView confirmTitle,
            @NonNull Group resultGroup, @NonNull ImageView resultIcon, @NonNull TextView resultTip,
            @NonNull TextView resultTitle) {
        this.rootView = rootView;
        this.codeAction = codeAction;
        this.codeEdit = codeEdit;
        this.confirmAction = confirmAction;
        this.confirmGroup = confirmGroup;
        this.confirmMobile = confirmMobile;
        this.resultGroup = resultGroup;
        this.resultTip = resultTip;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * The rootView passed here must already be inflated and have a ConstraintLayout root; the cast
     * happens in the final return.
     */
    @NonNull
    public static FragmentConfirmRemovalBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets each null check jump to the shared throw with id set to the
        // failing entry. The lookup order (code_action, code_edit, confirm_action,
        // confirm_code_container, confirm_group, confirm_mobile, confirm_title, result_group,
        // result_icon, result_tip, result_title) decides which id is reported when several are
        // missing.
        missingId: {
            id = R.id.code_action;
            TextView codeAction = rootView.findViewById(id);
            if (codeAction == null) {
                break missingId;
            }

            id = R.id.code_edit;
            // findViewById is generic, so the assignment casts the result to ClearEditText. A view
            // of another class with this id throws ClassCastException rather than taking the
            // missing-id path.
            ClearEditText codeEdit = rootView.findViewById(id);
            if (codeEdit == null) {
                break missingId;
            }

            id = R.id.confirm_action;
            TextView confirmAction = rootView.findViewById(id);
            if (confirmAction == null) {
                break missingId;
            }

            id = R.id.confirm_code_container;
            LinearLayout confirmCodeContainer = rootView.findViewById(id);
            if (confirmCodeContainer == null) {
                break missingId;
            }

            id = R.id.confirm_group;
            // Group is a ConstraintLayout helper, yet it is found by id like any child view.
            Group confirmGroup = rootView.findViewById(id);
            if (confirmGroup == null) {
                break missingId;
            }

            id = R.id.confirm_mobile;
            TextView confirmMobile = rootView.findViewById(id);
            if (confirmMobile == null) {
                break missingId;
            }

            id = R.id.confirm_title;
            TextView confirmTitle = rootView.findViewById(id);
            if (confirmTitle == null) {
                break missingId;
            }

            id = R.id.result_group;
            Group resultGroup = rootView.findViewById(id);
            if (resultGroup == null) {
                break missingId;
            }

            id = R.id.result_icon;
            ImageView resultIcon = rootView.findViewById(id);
            if (resultIcon == null) {
                break missingId;
            }

            id = R.id.result_tip;
            TextView resultTip = rootView.findViewById(id);
            if (resultTip == null) {
                break missingId;
            }

            id = R.id.result_title;
            TextView resultTitle = rootView.findViewById(id);
            if (resultTitle == null) {
                break missingId;
            }

            return new FragmentConfirmRemovalBinding((ConstraintLayout) rootView, codeAction,
                    codeEdit, confirmAction, confirmCodeContainer, confirmGroup, confirmMobile,
                    confirmTitle, resultGroup, resultIcon, resultTip, resultTitle);
        }
        // Example: if confirm_mobile and result_tip are both absent, the break comes at
        // confirm_mobile, so only that name appears in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
