/*
 * Contract for a video player: set a source, play, pause, seek, read timing, set speed and
 * transform, free it, and report its type.
 */
package app.video.view;

import android.graphics.Matrix;

/**
 * 视频播放器接口
 */
public interface VideoPlayer {

    void setDataSource(String videoUrl);

    void play();

    int getCurrentPosition();

    int getDuration();

    boolean isPlaying();

    void pause();

    void seekTo(int i);

    void setSpeed(float speed);

    void free();

    void setTransform(Matrix mOscale);

    int getPlayerType();

}
