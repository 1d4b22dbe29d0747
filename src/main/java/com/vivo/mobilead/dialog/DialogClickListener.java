package com.vivo.mobilead.dialog;

import android.view.View;

/**
 * A View.OnClickListener whose clicks go to onViewClick.
 */
public abstract class DialogClickListener implements View.OnClickListener {

    public abstract void onViewClick(View view);

    @Override
    public void onClick(View v) {
        onViewClick(v);
    }
}
