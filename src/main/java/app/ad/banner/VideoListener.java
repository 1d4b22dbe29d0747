/*
 * Callbacks an ad video reports to, covering its playback lifecycle, progress and buffering
 * positions, and errors.
 */
package app.ad.banner;

public interface VideoListener {

    void onLoad();

    void onProgress(int position, int total);

    void onPause();

    void onError(int what, Exception e);

    void onResume();

    void onClose();

    void onSkip();

    void onBuffer(int position, int total);

    void onFinish();
}
