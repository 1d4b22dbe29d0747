/*
 * Drives every registered Animation on the main thread: a self-rescheduling Handler message ticks
 * them all each frame until the SDK context reports stopped. pause cancels the pending message and
 * pauses each animation, and resume restarts the loop only when animations exist.
 */
package com.zk.adengine.lk_animation;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.zk.adengine.lk_sdk.SdkContext;

import java.util.ArrayList;

public class AnimationManager {

    public ArrayList<Animation> animations;

    public SdkContext sdkContext;

    public Handler handler;

    public AnimationManager(SdkContext sdkContext) {
        this.sdkContext = sdkContext;
        animations = new ArrayList<Animation>();
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message message) {
                if (sdkContext.stopped) {
                    removeMessages(0);
                    return;
                }
                for (Animation a: animations) {
                    a.tick();
                }
                // Reschedules 3 ms under the frame interval, e.g. an interval of 33 gives 30 ms.
                sendEmptyMessageDelayed(0, sdkContext.frameInterval - 3);
            }
        };
    }

    /**
     * Adding does not start the loop; resume does.
     */
    public void add(Animation a) {
        animations.add(a);
    }

    public void clear() {
        animations.clear();
        handler.removeMessages(0);
    }

    public void pause() {
        handler.removeMessages(0);
        for (Animation a: animations) a.pause();
    }

    public void resume() {
        if (animations.size() > 0) {
            for (Animation a: animations) a.resume();
            handler.sendEmptyMessageDelayed(0, sdkContext.frameInterval);
        }
    }
}
