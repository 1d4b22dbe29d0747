/*
 * Maps a 0-to-1 progress onto a white arc drawn clockwise from the left end of a translucent
 * 120-degree track, redrawing at most once every 40 ms. Progress below 0.5 fills the first 60
 * degrees and the rest fills the second 60. start shows a fixed sweep and makes setProgress return
 * early until reset.
 */
package app.loading.spinner;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

/**
 * <p>An arc-shaped progress indicator: a 120-degree track at the top of a circle
 * that is filled from left to right as the progress goes from 0 to 1.</p>
 */
public class ProgressArcView extends View implements ProgressIndicator {
	private final float center;
	private final float arcRadius;
	private final float strokeWidth;

	private final RectF bounds;

	private final Paint paint;

	private boolean reversed = false;
	private float sweepAngle;
	private boolean running;

	private long lastUpdateTime;

	public ProgressArcView(Context context, int size) {
		super(context);

		center = size / 2.0f;
		arcRadius = 0.75f * center;
		strokeWidth = 0.06666667f * center;

		setLayerType(View.LAYER_TYPE_SOFTWARE, null);

		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setDither(true);

		bounds = new RectF(center - arcRadius,
				center - arcRadius,
				center + arcRadius,
				center + arcRadius);
	}

	@Override
	public void start(int offsetX, int offsetY, int width, int height, long duration) {
		running = true;
		// Not reversed, this draws 60 degrees, half the track; if reversed is already set, onDraw
		// draws 60 + 60, the full track.
		sweepAngle = 60.0f;
		invalidate();
	}

	@Override
	public void stop() {
		// Nothing to do
	}

	public void reset() {
		running = false;
		reversed = false;
		sweepAngle = 0.0f;
		lastUpdateTime = 0L;
		invalidate();
	}
	
	@Override
	public void setProgress(int offsetX, int offsetY, int width, int height, float progress) {
		if (running) return;
		
		final long time = System.currentTimeMillis();
		if (time - lastUpdateTime < 40L) return;

		// The second half of the progress fills the right half of the track
		reversed = progress >= 0.5f;
		
		lastUpdateTime = time;
		// E.g. 0.3 gives 36 degrees; 0.7 gives startRatio 0.2, endAngle 24, drawn as 60 + 24 = 84;
		// 1.0 gives the full 120.
		float startRatio = reversed ? progress - 0.5f : progress;
		float endAngle = startRatio * 60.0f * 2.0f;
		// In the second half every accepted update redraws, even a change under one degree.
		if (Math.abs(sweepAngle - endAngle) >= 1.0f || reversed) {
			sweepAngle = endAngle;
			invalidate();
		}
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		final int saveCount = canvas.saveLayer(0.0f, 0.0f, center * 2.0f, center * 2.0f, null,
				Canvas.ALL_SAVE_FLAG);

		paint.setStrokeWidth(strokeWidth);
		paint.setColor(0x3fffffff);

		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeCap(Paint.Cap.ROUND);
		// The track runs from -150 to -30 degrees, centred straight up, since angles run clockwise
		// from three o'clock.
		canvas.drawArc(bounds, -150.0f, 120.0f, false, paint);

		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeCap(Paint.Cap.ROUND);
		paint.setColor(0xffffffff);
		paint.setStrokeWidth(strokeWidth);
		
		if (!reversed) {
			canvas.drawArc(bounds, -150.0f, sweepAngle, false, paint);
		} else {
			canvas.drawArc(bounds, -150.0f, 60 + sweepAngle, false, paint);
		}

		canvas.restoreToCount(saveCount);
	}	
}
