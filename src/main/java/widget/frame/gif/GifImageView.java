/*
 * ImageView that either plays an android.graphics.Movie, redrawing itself on every frame, or shows
 * a bitmap, and sizes itself through its GifController's wrapper. onDraw wraps both paths in the
 * controller's OverlayLayer clip and overlay draw. movieWidth and movieHeight hold the size of the
 * source that was set last. When the controller's loop count is 3, both paths scale the content to
 * cover the view and center it horizontally when it is wider.
 */
package widget.frame.gif;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.graphics.NinePatch;
import android.graphics.drawable.NinePatchDrawable;
import android.os.Build;
import android.os.SystemClock;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;

import app.ui.view.base.BaseWidget;
import app.layout.core.LayoutBase;
import app.view.gesture.overlay.OverlayLayer;

public class GifImageView extends ImageView {

    public Movie movie;
    /**
     * Uptime in ms of the first movie frame; 0 means not started, and setMovie does not reset it,
     * so a new movie keeps the old clock.
     */
    private long startTime;
    public int movieWidth;
    public int movieHeight;
    private GifController controller;
    /**
     * -1 means not yet computed; drawMovie computes it once and keeps it until setMovie resets it,
     * so a later resize keeps the old scale.
     */
    private float scale = -1;
    /**
     * Horizontal shift in movie pixels, since it is applied after canvas.scale.
     */
    private float offsetX = 0;

    public GifImageView(Context context) {
        super(context);
    }

    public void setMovie(Movie movie) {
        this.movie = movie;
        if (movie != null) {
            // Movie frames are drawn through a software layer, set only on API 11 and later where
            // setLayerType exists.
            if (Build.VERSION.SDK_INT >= 11) {
                this.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            }
            movieWidth = movie.width();
            movieHeight = movie.height();
            scale = -1;
            offsetX = 0;
            invalidate();
        }
    }

    private void drawMovie(Canvas canvas) {
        long now = SystemClock.uptimeMillis();
        if (startTime == 0) {//first time
            startTime = now;
        }
        int duration = movie.duration();
        // A zero duration would make the modulo below throw, so 1000 ms is used and the position
        // stays between 0 and 999.
        if (duration == 0) {
            duration = 1000;
        }
        //playback position within the current loop
        int relTime = (int) ((now - startTime) % duration);

        int viewWidth = getWidth();
        int viewHeight = getHeight();

        // Example: 2500 ms after the start with a 1000 ms duration gives setTime(500).
        movie.setTime(relTime);
        if (scale < 0) {
            // Scale is chosen to cover the view: a 200x100 view with a 100x100 movie gives ratio
            // 0.5 < 1, so scale 2 and the movie spans 200x200, cropping the bottom.
            if ((float) viewHeight / viewWidth < (float) movieHeight / movieWidth) {
                scale = (float) viewWidth / movieWidth;
            } else {
                scale = (float) viewHeight / movieHeight;
                if (controller != null && controller.getLoopCount() == 3) {
                    // Example: a 100x200 view with a 100x100 movie gives scale 2 and a 200 px wide
                    // movie, and offsetX = -((200-100)/2)/2 = -25 movie pixels, which is -50
                    // screen pixels, centering it.
                    offsetX = -((movieWidth * scale - viewWidth) / 2) / scale;
                }
            }
        }

        int saveCount = canvas.save();
        canvas.scale(scale, scale);
        movie.draw(canvas, offsetX, 0);
        canvas.restoreToCount(saveCount);
        // Requesting another draw keeps the animation running for as long as the view is drawn.
        invalidate();
    }

    private void drawImage(Canvas canvas) {
        // Bounds change only when the loop count is 3; otherwise ImageView's own drawable bounds
        // stand.
        if (movieWidth > 0 && movieHeight > 0 && controller != null) {
            int viewHeight = getHeight();
            int viewWidth = getWidth();
            if (viewHeight > 0 && viewWidth > 0 && getDrawable() != null) {
                if (controller.getLoopCount() != 3) {
                    return;
                }

                // Integer math fits the drawable: a 100x200 view with a 100x100 bitmap takes the
                // else branch, so taW = 200, diff = 50 and the bounds are -50..150 by 0..200.
                if (Double.valueOf(viewHeight) / viewWidth <= (double) movieHeight / movieWidth) {
                    int taH = movieHeight * viewWidth / movieWidth;
                    getDrawable().setBounds(0, 0, viewWidth, taH);
                } else {
                    int taW = movieWidth * viewHeight / movieHeight;
                    int diff = (taW - viewWidth) / 2;
                    getDrawable().setBounds(-diff, 0, viewWidth + diff, viewHeight);
                }
            }
        }
    }

    public void setController(BaseWidget controller) {
        // The cast means any controller given here must be a GifController.
        this.controller = (GifController) controller;
    }

    @Override
    public void onDraw(Canvas canvas) {

        OverlayLayer evaluator = controller == null ? null : controller.getStyleEvaluator();
        int wh = 0, hh = 0;
        if (evaluator != null) {
            wh = getWidth();
            hh = getHeight();
            evaluator.clip(canvas, wh, hh);
        }

        // Bounds from drawImage are set before super.onDraw draws the drawable; once a movie is
        // set, it is drawn instead of any bitmap.
        if (movie == null) {
            drawImage(canvas);
            super.onDraw(canvas);
        } else {
            drawMovie(canvas);
        }

        if (evaluator != null) {
            evaluator.draw(canvas, wh, hh);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Requires a controller. Here the ratio specs' sizes become the measured size directly,
        // without measuring again.
        LayoutBase<GifImageView> wrapper = controller.getWrapper();
        Pair<Integer, Integer> measureSpec = wrapper.measureWithRatio(widthMeasureSpec, heightMeasureSpec);
        super.onMeasure(measureSpec.first, measureSpec.second);
        // use the adjusted specs as the final size when the wrapper supplies them
        Pair<Integer, Integer> ratio = wrapper.computeRatioSpecs(widthMeasureSpec, heightMeasureSpec);
        if (ratio != null) {
            int width = View.MeasureSpec.getSize(ratio.first);
            int height = View.MeasureSpec.getSize(ratio.second);
            super.setMeasuredDimension(width, height);
        }
    }

    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        if (controller != null) {
            controller.notifyVisibilityChanged(changedView, visibility);
        }
    }

    @Override
    public void setBackgroundColor(int color) {
        // Requires a controller; the color goes only to it, and the view's own background is not
        // set here.
        controller.onFlagsChanged(color);
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        byte[] chunk = bitmap.getNinePatchChunk();
        // A bitmap with a valid nine-patch chunk is shown as a NinePatchDrawable so it stretches
        // by its patches.
        if (chunk != null && NinePatch.isNinePatchChunk(chunk)) {
            super.setImageDrawable(new NinePatchDrawable(bitmap, chunk, null, null));
        } else {
            super.setImageBitmap(bitmap);
        }
        // Among the image setters only this one records the size that drawImage fits against.
        movieWidth = bitmap.getWidth();
        movieHeight = bitmap.getHeight();
    }
}
