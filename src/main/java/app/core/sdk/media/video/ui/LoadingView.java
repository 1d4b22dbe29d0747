package app.core.sdk.media.video.ui;

import android.content.Context;
import android.widget.ProgressBar;

/**
 * The spinner shown while the video buffers: it turns between startLoading and stopLoading.
 */
public class LoadingView extends ProgressBar {

    private boolean loading;

    public LoadingView(Context context) {
        super(context);
        setIndeterminate(false);
    }

    public void startLoading() {
        loading = true;
        setIndeterminate(true);
    }

    public void stopLoading() {
        loading = false;
        setIndeterminate(false);
    }

    public boolean isLoading() {
        return loading;
    }
}
