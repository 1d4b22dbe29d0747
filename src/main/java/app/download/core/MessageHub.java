/*
 * Supplies a Handler bound to the main looper, so handleMessage runs on the UI thread. Listeners
 * implement MessageListener and sit in a Vector, and a nested Holder builds one shared hub.
 */
package app.download.core;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.util.vlydsrW;
import android.util.Log;

import java.util.Vector;

/**
 * 消息中心
 */
public class MessageHub extends Handler {

    public static final String TAG;

    /**
     * Vector locks each single call, but not a sequence of calls such as iterating while another
     * thread adds.
     */
    public Vector<MessageListener> tasks;

    static {
        vlydsrW.classes2Init0(574);
        TAG = MessageHub.class.getSimpleName();
    }

    public MessageHub() {
        // The main looper makes handled messages run on the UI thread whichever thread constructs
        // the hub.
        super(Looper.getMainLooper());
        Log.e(TAG, oooo0O.OOo0o0O.OOooOO0.OOo0o0O.OOo0o0O.OOooOO0.OOo0o0O(new byte[]{}, 134));
    }

    public static native MessageHub getInstance();

    public static class Holder {
        /**
         * Created when Holder is first initialized, which the JVM does once under a lock.
         */
        public static final MessageHub instance = new MessageHub();

        public static MessageHub get() {
            return instance;
        }
    }

    @Override
    public native void handleMessage(Message msg);

    public final native void deliverMessage(Message msg);

    public native int count();


    public interface MessageListener {
        public void onMessage(Message message);
    }


}
