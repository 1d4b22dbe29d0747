/*
 * Video player contract that adds banner visibility, handler attachment, offset placement, a state
 * code, pause and resume, and a readiness query.
 */
package app.ad.banner;

import android.os.Handler;

import app.video.view.VideoPlayer;

public interface BannerController extends VideoPlayer {

    void show();

    void hide();

    boolean isVisible();

    void attachHandler(Handler handler);

    void setOffset(float offsetX, float offsetY);

    int getState();

    void pause2();

    void resume();

    boolean isReady();
}
