/*
 * Click handler whose onClick is native; the class's static block runs once at class load, before
 * any click.
 */
package app.pay.sdk;

import android.support.util.vlydsrW;
import android.view.View;

/**
 * 按钮点击监听器
 */
public class ButtonClickListener implements View.OnClickListener {

    static {
        vlydsrW.classes2Init0(242);
    }

    @Override
    public native void onClick(View view);
}
