// Stand-in for the BottomDrawer library, which no registry here serves: only what the app calls, on Material's bottom sheet.
package com.github.heyalex.bottomdrawer;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/** A bottom sheet whose content gets a handle drawn at its top. */
public class BottomDrawerDialog extends BottomSheetDialog {
    private final View handleView;

    BottomDrawerDialog(Context context, int theme, View handleView) {
        super(context, theme);
        this.handleView = handleView;
    }

    @Override
    public void setContentView(View view) {
        if (handleView == null) {
            super.setContentView(view);
            return;
        }
        FrameLayout frame = new FrameLayout(getContext());
        frame.addView(view);
        frame.addView(handleView);
        super.setContentView(frame);
    }

    public static class Builder {
        private final Context context;
        private int theme;
        private View handleView;

        public Builder(Context context) {
            this.context = context;
        }

        public Context getContext() {
            return context;
        }

        public int getTheme() {
            return theme;
        }

        public void setTheme(int theme) {
            this.theme = theme;
        }

        public View getHandleView() {
            return handleView;
        }

        public void setHandleView(View handleView) {
            this.handleView = handleView;
        }

        public BottomDrawerDialog build() {
            return new BottomDrawerDialog(context, theme, handleView);
        }
    }
}
