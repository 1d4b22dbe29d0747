/*
 * Sits between playback code and a MediaListener that can be replaced at any time through
 * setListener. Each forwarded callback checks the current listener for null, calls it, and catches
 * any Exception it throws, logging only the message so the failure does not reach the playback
 * code. onProgress is the exception: it discards its arguments and forwards nothing.
 */
package com.vivo.mobilead.unified.base.bridge;

import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.util.VOpenLog;

import codec.runtime.strings.decoding.support.StringDecoder;
import codec.runtime.strings.decoding.support.TextDecoder;

public class MediaListenerProxy implements MediaListener {

    /**
     * Public, so it can also be assigned directly; a null value makes every callback a silent
     * no-op.
     */
    public MediaListener listener;

    public void setListener(MediaListener listener) {
        this.listener = listener;
    }

    @Override
    public void onVideoStart() {
        // The catch covers only the listener's own code, since the null check cannot throw.
        try {
            if (listener != null) {
                listener.onVideoStart();
            }
        } catch (Exception e) {
            // Concatenating with "" turns a null exception message into the text "null" rather
            // than passing null to the logger.
            VOpenLog.d(StringDecoder.decode(new byte[]{}, 136), "" + e.getMessage());
        }
    }

    @Override
    public void onVideoPlay() {
        try {
            if (listener != null) {
                listener.onVideoPlay();
            }
        } catch (Exception e) {
            VOpenLog.d(StringDecoder.decode(new byte[]{}, 177), "" + e.getMessage());
        }
    }

    public void onProgress(long currentTime, long totalTime) {
        // no-op
    }

    @Override
    public void onVideoPause() {
        try {
            if (listener != null) {
                listener.onVideoPause();
            }
        } catch (Exception e) {
            VOpenLog.d(TextDecoder.decodeText(new byte[]{}, 69), "" + e.getMessage());
        }
    }

    @Override
    public void onVideoCompletion() {
        try {
            if (listener != null) {
                listener.onVideoCompletion();
            }
        } catch (Exception e) {
            VOpenLog.d(TextDecoder.decodeText(new byte[]{}, 46), "" + e.getMessage());
        }
    }

    @Override
    public void onVideoError(VivoAdError adError) {
        try {
            if (listener != null) {
                // adError is passed through as received, including null.
                listener.onVideoError(adError);
            }
        } catch (Exception e) {
            VOpenLog.d(TextDecoder.decodeText(new byte[]{}, 111), "" + e.getMessage());
        }
    }

    @Override
    public void onVideoCached() {
        try {
            if (listener != null) {
                listener.onVideoCached();
            }
        } catch (Exception e) {
            VOpenLog.d(StringDecoder.decode(new byte[]{}, 17), "" + e.getMessage());
        }
    }
}
