// Stand-in for the BottomDrawer library, which no registry here serves: only what the app calls, on Material's bottom sheet.
package com.github.heyalex.utils;

import android.content.Context;
import android.view.View;
import com.github.heyalex.bottomdrawer.BottomDrawerDialog;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

/** Closes the drawer's dialog once the drawer is dragged away. */
public class HideDismissCallback extends BottomSheetBehavior.BottomSheetCallback {
    private final BottomDrawerDialog dialog;

    public HideDismissCallback(Context context, BottomDrawerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onStateChanged(View bottomSheet, int newState) {
        if (newState == BottomSheetBehavior.STATE_HIDDEN) dialog.dismiss();
    }

    @Override
    public void onSlide(View bottomSheet, float slideOffset) {
    }
}
