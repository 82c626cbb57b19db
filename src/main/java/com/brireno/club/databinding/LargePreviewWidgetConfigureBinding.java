/*
 * Binds a LinearLayout-rooted layout that must contain a Button and an EditText: bind looks both
 * up by id and builds the binding, and getRoot returns the root.
 */
package com.brireno.club.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.brireno.screen.R;

public final class LargePreviewWidgetConfigureBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private LargePreviewWidgetConfigureBinding(@NonNull LinearLayout rootView, @NonNull Button addButton, @NonNull EditText appwidgetText) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LargePreviewWidgetConfigureBinding bind(@NonNull View rootView) {
        // id always holds the most recent id looked up, so on failure the error names the first
        // view that was not found.
        int id;
        id = R.id.add_button;
        Button addButton = rootView.findViewById(id);
        if (addButton != null) {
            id = R.id.appwidget_text;
            EditText appwidgetText = rootView.findViewById(id);
            if (appwidgetText != null) {
                // The cast assumes the given view is a LinearLayout and throws ClassCastException
                // otherwise.
                return new LargePreviewWidgetConfigureBinding((LinearLayout) rootView, addButton, appwidgetText);
            }
        }

        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
