/*
 * Turns a 0-to-1 progress into a white arc that grows outwards from the top of a translucent
 * 110-degree track. setProgress maps progress to a half-sweep of up to 55 degrees, at most once
 * per 40 ms. start pins the full sweep, blocks further progress and makes the wedges opaque, and
 * reset undoes that. All geometry is fixed once from the constructor's size, and onDraw renders
 * everything in one offscreen layer.
 */
package app.loading.spinner;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.View;

/**
 * <p>An arc-shaped progress indicator: a 110-degree track at the top of a circle
 * that is filled from the middle towards both ends, with a wedge drawn at each
 * end of the track.</p>
 */
public class MaskedArcView extends View implements ProgressIndicator {
	/**
	 * Half of the 110-degree track; the wedge corners use these to step along and across the track
	 * at its ends.
	 */
	private static final float SIN_55 = (float) Math.sin(Math.toRadians(55.0));
    private static final float COS_55 = (float) Math.cos(Math.toRadians(55.0));
    
	private final float center;
	private final float arcRadius;
	private final float strokeWidth;

	private final float cornerRadius;
	private final float leftTipX;
	private final float rightTipX;
	private final float tipY;
	private final float leftMidX;
	private final float rightMidX;
	private final float midY;
	private final float leftBaseX;
	private final float rightBaseX;
	private final float baseY;

	private final RectF bounds;

	private final Paint paint;
	private final Path path;

	private boolean started;
	private float sweepAngle;

	private final PorterDuffXfermode clearMode;
	
	private long lastUpdateTime;

	public MaskedArcView(Context context, int size) {
		super(context);

		center = size / 2.0f;
		arcRadius = 0.75f * center;
		// For size 300: center 150, arcRadius 112.5, strokeWidth 10.
		strokeWidth = 0.06666667f * center;

		setLayerType(View.LAYER_TYPE_SOFTWARE, null);

		// SRC makes each wedge's pixels replace what the layer holds under them instead of
		// blending, so the translucent wedge colour is not stacked over the arcs.
		clearMode = new PorterDuffXfermode(PorterDuff.Mode.SRC);

		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setDither(true);

		final float left = center - arcRadius;
		final float right = center + arcRadius;
		bounds = new RectF(left, left, right, right);

		path = new Path();

		cornerRadius = strokeWidth * 0.4f;

        // Corner points of the wedges at both ends of the track
        final float w1 = arcRadius * SIN_55;
        // (o0x, o0y) and (o1x, o0y) are the track ends at -145 and -35 degrees.
        final float h1 = arcRadius * COS_55;
        
        final float o0x = center - w1;
        final float o1x = center + w1;
        final float o0y = center - h1;

        final float s2 = strokeWidth * 2.0f;
        final float s2c55 = s2 * COS_55;
        final float s2s55 = s2 * SIN_55;
        
        // Each tip lies two stroke widths past its track end along the tangent, pointing away from
        // the track.
        leftTipX = o0x - s2c55;
        rightTipX = o1x + s2c55;
        tipY = o0y + s2s55;
        
        final float s15 = strokeWidth * 1.5f;
        final float s15c55 = s15 * COS_55;
        final float s15s55 = s15 * SIN_55;
        
        // Mid and base lie 1.5 stroke widths outside and inside the end along the radius, so each
        // wedge spans three stroke widths.
        leftMidX = o0x - s15s55;
        rightMidX = o1x + s15s55;
        midY = o0y - s15c55;
        
        leftBaseX = o0x + s15s55;
        rightBaseX = o1x - s15s55;
        baseY = o0y + s15c55;
	}

	@Override
	public void start(int offsetX, int offsetY, int width, int height, long duration) {
		started = true;
		// 55 is the largest half-sweep, so the white arc covers the whole track.
		sweepAngle = 55.0f;
		invalidate();
	}

	@Override
	public void stop() {
		// Nothing to do
	}

	@Override
	public void setProgress(int offsetX, int offsetY, int width, int height, float progress) {
		if (started) return;
		
		final long time = System.currentTimeMillis();
		// lastUpdateTime starts at 0, so the first call after construction or reset gets through.
		if (time - lastUpdateTime < 40L) return;

		lastUpdateTime = time;
		float endAngle = progress * 55.0f;
		// Small steps are skipped, e.g. 0.40 to 0.41 moves from 22 to 22.55 degrees.
		if (Math.abs(sweepAngle - endAngle) >= 1.0f) {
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
		paint.setStrokeCap(Paint.Cap.SQUARE);
		canvas.drawArc(bounds, -145.0f, 110.0f, false, paint);

		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeCap(Paint.Cap.ROUND);
		paint.setColor(0xffffffff);
		paint.setStrokeWidth(strokeWidth);
		// Centred on the top, e.g. progress 0.4 gives half-sweep 22, drawn from -112 for 44
		// degrees.
		canvas.drawArc(bounds, -90.0f - sweepAngle, sweepAngle * 2.0f, false, paint);

		drawWedges(canvas);

		canvas.restoreToCount(saveCount);
	}

	private void drawWedges(Canvas canvas) {
		// Wedges match the translucent track until start, then turn opaque white.
		paint.setColor(started ? 0xffffffff : 0x3fffffff);
		paint.setStrokeWidth(1.0f);
		paint.setStyle(Paint.Style.FILL);
		final CornerPathEffect effect = new CornerPathEffect(cornerRadius);
		paint.setPathEffect(effect);
		paint.setXfermode(clearMode);

		path.reset();
		path.moveTo(leftTipX, tipY);
		path.lineTo(leftMidX, midY);
		path.lineTo(leftBaseX, baseY);
		path.close();

		canvas.drawPath(path, paint);

		path.moveTo(rightTipX, tipY);
		path.lineTo(rightMidX, midY);
		path.lineTo(rightBaseX, baseY);
		path.close();

		canvas.drawPath(path, paint);

		paint.setXfermode(null);
		paint.setPathEffect(null);
	}

	public void reset() {
		started = false;
		sweepAngle = 0.0f;
		lastUpdateTime = 0L;
		invalidate();
	}
	
	
}
