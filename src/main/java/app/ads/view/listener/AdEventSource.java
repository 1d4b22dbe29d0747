/*
 * Contract for an ad's load result, status code, duration and playback lifecycle events (ready,
 * progress, start, resume, pause, complete, stop). Each is returned as a callback result, and the
 * interface extends the elevation state contract.
 */
package app.ads.view.listener;

import app.ads.sdk.client.core.callback.CallbackResult;
import app.ads.sdk.client.core.callback.ElevationState;

public interface AdEventSource extends ElevationState {

    CallbackResult<LoadResult> getResult();

    CallbackResult<Integer> getCode();

    CallbackResult<Long> getDuration();

    CallbackResult<Integer> onReady();

    CallbackResult<Long> onProgress();

    CallbackResult<Void> onStart();

    CallbackResult<Boolean> onResume();

    CallbackResult<Void> onPause();

    CallbackResult<Void> onComplete();

    CallbackResult<Void> onStop();
}
