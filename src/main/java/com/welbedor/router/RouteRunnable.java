/*
 * Runnable whose run body is native, holding the router activity it was built with in a public
 * final field readable from run.
 */
package com.welbedor.router;

import android.support.util.vlydsrW;

public class RouteRunnable implements Runnable {
    public final SchemeRouterActivity activity;

    static {
        vlydsrW.classes2Init0(547);
    }

    public RouteRunnable(SchemeRouterActivity activity) {
        this.activity = activity;
    }

    @Override
    public native void run();
}
