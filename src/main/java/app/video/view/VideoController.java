package app.video.view;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The controls a VideoView is given with setVideoListener. The view hands itself over with
 * onAttach, asks for the controls with onShow (after attach and after a stop) and with show (on a
 * tap while they are hidden), and reads isShown on a tap.
 */
public abstract class VideoController extends FrameLayout {

    public VideoController(Context context) {
        super(context);
    }

    public abstract void onAttach(LegacyStateBuilder player);

    public abstract void onShow();

    public abstract void show();
}
