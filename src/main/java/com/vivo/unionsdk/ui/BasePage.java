package com.vivo.unionsdk.ui;

import android.app.Activity;
import android.view.Window;

import java.util.Map;

/**
 * A full-window page of the SDK (such as the H5 account/pay page) hosted in the container
 * Activity: besides the delegate's lifecycle it knows the game's package, owns the host's
 * window, closes itself, and hears the answers to permission requests it makes.
 */
public abstract class BasePage extends ActivityDelegate {
    /** Package name of the game the page serves. */
    protected String pkgName;

    public BasePage(Activity activity, Map<String, String> params) {
        super(activity, params);
        this.pkgName = activity.getPackageName();
    }

    public Window getWindow() {
        return activity.getWindow();
    }

    /** Closes the page together with its host activity. */
    public void dismiss() {
        activity.finish();
    }

    /** Answer to a permission request the page made through its host activity. */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }
}
