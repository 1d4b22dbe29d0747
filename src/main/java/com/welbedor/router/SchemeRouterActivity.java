/*
 * Activity whose creation, destruction, key handling, permission results and intent parsing are
 * all implemented natively, with Java declaring only their signatures. The incoming intent's Uri
 * and Bundle are held in private fields that static accessors expose to other classes.
 */
package com.welbedor.router;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.util.vlydsrW;
import android.view.KeyEvent;

import androidx.annotation.RequiresApi;

import java.util.HashMap;

import obfuscation.strings.runtime.core.impl.StringDecoder;
import obfuscation.strings.runtime.core.impl.ByteDecoder;

public class SchemeRouterActivity extends Activity {
    private final String TAG = ByteDecoder.decode(new byte[]{}, 194);
    private final String TASK_DATA = StringDecoder.decode(new byte[]{}, 44);
    private Uri intentData;
    private Bundle intentBundle;

    static {
        vlydsrW.classes2Init0(503);
    }

    /**
     * Public and static with the activity passed in, so code outside the class can read the
     * private fields.
     */
    public static Uri getIntentData(SchemeRouterActivity activity) {
        return activity.intentData;
    }

    public static Bundle getIntentBundle(SchemeRouterActivity activity) {
        return activity.intentBundle;
    }

    /**
     * RequiresApi only makes lint flag callers on API levels below KitKat and adds no runtime
     * check.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public native void onCreate(Bundle savedInstanceState);

    /**
     * Turns an Intent into string key-value pairs.
     */
    private native HashMap<String, String> parserIntentForScheme(Intent intent);

    @Override
    public native void onDestroy();

    @Override
    public native boolean onKeyDown(int keyCode, KeyEvent event);

    @Override
    public native void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    public native void getActivityList();

}
