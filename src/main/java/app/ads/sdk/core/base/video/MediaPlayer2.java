package app.ads.sdk.core.base.video;

import app.ads.sdk.client.core.callback.CallbackResult;

/**
 * The ad's side of a playing video: the countdown it shows receives the time left, ms.
 */
public class MediaPlayer2 {

    private final CallbackResult<Long> countdown = new CallbackResult<>(null);

    public CallbackResult<Long> countdown() {
        return countdown;
    }
}
