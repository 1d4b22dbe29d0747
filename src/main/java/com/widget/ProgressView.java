package com.widget;

import android.content.Context;
import android.view.View;

/**
 * Progress indicator of the interactive banner (driven natively).
 */
public class ProgressView extends View {

    public ProgressView(Context context) {
        super(context);
    }
}
