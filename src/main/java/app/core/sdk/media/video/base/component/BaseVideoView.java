package app.core.sdk.media.video.base.component;

import android.content.Context;

import app.video.view.LegacyStateBuilder;
import app.video.view.VideoController;

/**
 * Base of the player UI laid over a VideoView. Attaching hands the view's player to
 * setVideoPlayer, and a request to show the controls goes to the Controller set with
 * setController.
 */
public abstract class BaseVideoView extends VideoController implements PlayerComponent {

    /**
     * Shows and hides the controls.
     */
    public interface Controller {
        void show();

        void hide();

        boolean isShown();
    }

    private Controller controller;

    public BaseVideoView(Context context) {
        super(context);
    }

    public void setController(Controller controller) {
        this.controller = controller;
    }

    /**
     * The video view reports a new video size; the controls lay themselves out again over it.
     */
    public void setVideoSize(int width, int height) {
        requestLayout();
    }

    @Override
    public void onAttach(LegacyStateBuilder player) {
        setVideoPlayer(player);
    }

    @Override
    public void onShow() {
        if (controller != null) {
            controller.show();
        }
    }
}
