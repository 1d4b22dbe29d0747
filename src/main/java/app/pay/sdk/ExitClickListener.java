/*
 * Click handler that holds a manager reference; its onClick is native, so nothing in Java defines
 * what a click does.
 */
package app.pay.sdk;

import android.support.util.vlydsrW;
import android.view.View;

/**
 * 退出确认监听器
 */
public class ExitClickListener implements View.OnClickListener {

    public final GameSdkManager manager;

    static {
        vlydsrW.classes2Init0(819);
    }

    public ExitClickListener(GameSdkManager manager) {
        this.manager = manager;
    }

    @Override
    public native void onClick(View view);
}
