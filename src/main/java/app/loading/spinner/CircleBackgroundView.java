/*
 * Paints a half-transparent black disc whose diameter is the size passed in, centred at (radius,
 * radius), so it touches the view's top and left edges.
 */
package app.loading.spinner;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

public class CircleBackgroundView extends View {
	private final float radius;
	private final Paint paint;

	public CircleBackgroundView(Context context, int size) {
		super(context);
		this.radius = size / 2.0f;

		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setDither(true);
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		paint.setColor(0x7f000000);
		canvas.drawCircle(radius, radius, radius, paint);
	}
}
