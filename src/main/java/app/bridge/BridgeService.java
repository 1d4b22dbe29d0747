/*
 * Implements PlaybackCallback with three native methods; the static block calls
 * vlydsrW.classes2Init0 once when the class initializes, before any instance method can run.
 */
package app.bridge;

import android.support.util.vlydsrW;

import com.razerdp.annotations.modules.ServiceImpl;

import ads.callback.PlaybackCallback;

@ServiceImpl
public class BridgeService implements PlaybackCallback {

    static {
        vlydsrW.classes2Init0(211);
    }

    @Override
    public native void OOO();

    @Override
    public native void OOo0o0O(boolean active);

    @Override
    public native void OOooOO0();

}
