/*
 * Holds static entry points into native code for a payment and game SDK. Most operations are
 * native methods, and the public wrappers dispatchResult and postEvent forward to private native
 * ones. The static fields callback and pending hold an ActionCallback and a list of PayListeners
 * shared as static state, and the list starts empty. Each class and nested class calls
 * vlydsrW.classes2Init0 with its own number first in its static initializer.
 */
package com.pritalor;

import android.support.util.vlydsrW;

import app.pay.sdk.GameSdkManager;
import com.pay.sdk.PayBase;

import app.pay.sdk.PlayerConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NativeBridge {

    /**
     * Public and static, so any code can replace it; no Java code in this class assigns it.
     */
    public static GameSdkManager.ActionCallback callback;

    public static List<GameSdkManager.PayListener> pending;

    static {
        vlydsrW.classes2Init0(492);
        // Created after the native init call, so the list exists once class initialization
        // finishes. It is a plain ArrayList with no locking.
        pending = new ArrayList<>();
    }

    public static native boolean BIsIwSgwzXoyBKUn();

    public static native void GADLCbFFFXuvPu();

    public static native void JlyVbXvTERAD(int value);

    public static native void JpNRQLZJzPuPKhGs(HashMap<String, String> params);

    public static native void MrOnIpevoo(boolean enabled);

    public static native void OOO(GameSdkManager.PayListener listener);

    private static native void OOOOo0o0(PlayerConfig payConfig);

    public static void dispatchResult(PlayerConfig payConfig) {
        // Public wrapper that only forwards to the private native method.
        OOOOo0o0(payConfig);
    }

    public static void postEvent(PayBase payBase) {
        // Public wrapper around the private native oooo0O.
        oooo0O(payBase);
    }

    public static native void OiSzgmWlybJnpUp();

    public static native int QBDRYRyz();

    public static native void RMYIbcFWencrvmRL(String category, int code, int severity, String message, String contextJson);

    public static native boolean SCTPMknEZw();

    public static native void SszrfrU(int value);

    public static native int TwLKGP();

    public static native void ZectnNUojRhhZ(int value);

    public static native void clEEZtIdcBzrHrepLO(String value);

    public static native void dOCp();

    public static native void fgMCyePVgiFlOdZ();

    public static native void iIOcCRtmApJEZMhOc(HashMap<String, String> params);

    public static native void iwIXnpwtPUnhrUc(int key, String value);

    public static native void jChbqOIvwZ();

    public static native void kCTXyMeCyxfsQj();

    public static native boolean kheZMHns();

    public static native void mhibegQwUOxxQ(String value);

    public static native void nJMEegTblle(String value);

    public static native void o0OOOOOO(GameSdkManager.ActionCallback cb);

    public static native int ofGHbXRTl();

    private static native void oooo0O(PayBase paybase);

    public static native void pQGnYozysLcvykgOo(HashMap<String, String> params);

    public static native void qipxsCCCxuMbUOcjVFuD();

    /**
     * Takes nine settings in one call, among them app id, api key, level, log directory, channel,
     * version and storage path.
     */
    public static native void uSntQh(String appId, String apiKey, int level, String logDir, String channel, String version, int pid, int processId, String storagePath);

    public static native boolean ulgC(String license);

    public static native void xMKdrlIotsrvG(String value);

    /**
     * Runnable whose run is native; it only carries an int for the native side to read.
     */
    public static class IntTask implements Runnable {

        /**
         * Set once in the constructor and final afterwards.
         */
        public final int videoInfo;

        static {
            vlydsrW.classes2Init0(822);
        }

        public IntTask(int i) {
            videoInfo = i;
        }

        @Override
        public native void run();
    }

    /**
     * Same pattern as IntTask, but it carries a String.
     */
    public static class StringTask implements Runnable {
        public final String str;

        static {
            vlydsrW.classes2Init0(611);
        }

        public StringTask(String s) {
            str = s;
        }

        @Override
        public native void run();
    }

    /**
     * PayListener whose two callbacks are both implemented natively.
     */
    public static class NativeListener implements GameSdkManager.PayListener {

        static {
            vlydsrW.classes2Init0(705);
        }

        @Override
        public native void OOo0o0O(PayBase pay);

        @Override
        public native void OOooOO0(PlayerConfig user);
    }
}
