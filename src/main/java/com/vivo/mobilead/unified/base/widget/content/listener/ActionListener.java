package com.vivo.mobilead.unified.base.widget.content.listener;

import android.view.View;

import com.vivo.mobilead.model.click.ClickConfig;
import com.vivo.mobilead.unified.base.widget.content.data.ClickData;

/**
 * Told the action a click on a dialog's content asks for (its code), with where the click landed.
 */
public interface ActionListener {
    void onAction(View view, int action, ClickData clickData, ClickConfig clickConfig);
}
