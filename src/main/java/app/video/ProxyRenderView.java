package app.video;

import app.ads.sdk.client.core.entry.AdEntry;
import app.video.view.VideoEventListener;
import app.video.view.VideoView;

/**
 * Stands between a VideoView and its listener once the view plays for an ad: every event reaches
 * the wrapped listener (which may be null) and is logged under the view's ad.
 */
public class ProxyRenderView implements VideoEventListener {

    private final VideoView view;
    private final VideoEventListener listener;
    private final AdEntry entry;

    public ProxyRenderView(VideoView view, VideoEventListener listener, AdEntry entry) {
        this.view = view;
        this.listener = listener;
        this.entry = entry;
    }

    private void log(String event) {
        ad.net.util.LogUtil.logInfo("ProxyRenderView", event + " ad " + entry.getAdId() + " view " + view.hashCode());
    }

    @Override
    public void onVideoReady() {
        log("ready");
        if (listener != null) listener.onVideoReady();
    }

    @Override
    public void onVideoStart() {
        log("start");
        if (listener != null) listener.onVideoStart();
    }

    @Override
    public void onVideoResume() {
        log("resume");
        if (listener != null) listener.onVideoResume();
    }

    @Override
    public void onVideoPause() {
        log("pause");
        if (listener != null) listener.onVideoPause();
    }

    @Override
    public void onVideoStop() {
        log("stop");
        if (listener != null) listener.onVideoStop();
    }

    @Override
    public void onVideoComplete() {
        log("complete");
        if (listener != null) listener.onVideoComplete();
    }

    @Override
    public void onVideoError(int code, Exception e) {
        log("error " + code);
        if (listener != null) listener.onVideoError(code, e);
    }

    @Override
    public void onBufferingStart() {
        if (listener != null) listener.onBufferingStart();
    }

    @Override
    public void onBufferingUpdate() {
        if (listener != null) listener.onBufferingUpdate();
    }

    @Override
    public void onBufferingEnd() {
        if (listener != null) listener.onBufferingEnd();
    }

    @Override
    public void release() {
        if (listener != null) listener.release();
    }
}
