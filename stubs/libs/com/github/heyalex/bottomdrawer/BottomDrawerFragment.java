// Stand-in for the BottomDrawer library, which no registry here serves: only what the app calls, on Material's bottom sheet.
package com.github.heyalex.bottomdrawer;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/** A dialog fragment shown as the drawer that configureBottomDrawer builds. */
public abstract class BottomDrawerFragment extends BottomSheetDialogFragment {

    public abstract BottomDrawerDialog configureBottomDrawer();

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return configureBottomDrawer();
    }

    public BottomDrawerDialog getBottomDrawerDialog() {
        return (BottomDrawerDialog) getDialog();
    }

    public void addBottomSheetCallback(BottomSheetBehavior.BottomSheetCallback callback) {
        BottomDrawerDialog dialog = getBottomDrawerDialog();
        if (dialog != null) dialog.getBehavior().addBottomSheetCallback(callback);
    }

    public void changeBackgroundColor(int color) {
        View view = getView();
        if (view != null) view.setBackgroundColor(color);
    }

    public void dismissWithBehavior() {
        dismiss();
    }
}
