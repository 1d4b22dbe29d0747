package app.loading.spinner;

import app.loading.progress.ProgressListener;

/**
 * <p>A view that shows the progress it is given.</p>
 */
public interface ProgressIndicator extends ProgressListener {
}
