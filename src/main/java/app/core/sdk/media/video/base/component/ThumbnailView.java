package app.core.sdk.media.video.base.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.widget.ImageView;

/**
 * The video's first frame, shown before playback and after it stops; a thin bar along its bottom
 * shows the progress set with setProgress.
 */
public class ThumbnailView extends ImageView {

    private final Paint barPaint = new Paint();
    private int total;
    private int current;

    public ThumbnailView(Context context) {
        super(context);
        setScaleType(ScaleType.CENTER_CROP);
        barPaint.setColor(Color.parseColor("#66FFFFFF"));
    }

    public void setProgress(int total, int current) {
        this.total = total;
        this.current = current;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (total > 0 && current > 0) {
            float right = getWidth() * Math.min(1.0F, current * 1.0F / total);
            float barHeight = 2 * getResources().getDisplayMetrics().density;
            canvas.drawRect(0, getHeight() - barHeight, right, getHeight(), barPaint);
        }
    }
}
