// Stand-in for the BottomDrawer library, which no registry here serves: only what the app calls, on Material's bottom sheet.
package com.github.heyalex.handle;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

/** The grey bar at the top of a drawer. */
public class PlainHandleView extends View {
    public PlainHandleView(Context context) {
        super(context);
        GradientDrawable bar = new GradientDrawable();
        bar.setColor(Color.LTGRAY);
        bar.setCornerRadius(100f);
        setBackground(bar);
    }
}
