/*
 * Draws a circular gauge containing a tilted card with a rising fill bar, ringed by two orbit
 * ovals that follow the tilt. The constructor turns one size into every length and rectangle, then
 * posts startAnimations, which loops six animators through the reflective setters setTiltX,
 * setProgress and setTiltY while autoPlaying is true. The first updateAngles call with progress
 * above 0.1 cancels that loop for good and drives the angles from real input from then on. onDraw
 * reads the shared angleX, angleY, angleZ and progress fields. It draws the outer ring and arc,
 * then the back halves of the ovals, then the card rotated by Camera, then the front halves.
 */
package app.loading.spinner;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Build;
import android.view.View;

public class TiltSpinnerView extends View implements ProgressIndicator {

    private final Paint paint;
    private final Camera camera;
    private float angleX;
    private float angleY;
    private float angleZ;
    private float progress;
    private AnimatorSet animatorSet;
    /**
     * Gates the progress arc in onDraw and makes updateAngles drop its input; nothing here sets it
     * back to true, so leaving idle mode is one-way.
     */
    private boolean autoPlaying = true;
    /**
     * Every length below is a fraction of size on a 204-unit grid; for size 204 the values read
     * directly, e.g. center 102 and strokeWidth 6.
     */
    private final float size;
    private final float thinWidth;
    private final float strokeWidth;
    private final float tickStrokeWidth;
    private final float gaugeHeight;
    private final float bandLeft;
    private final float inset;
    private final float bandTop;
    private final float ringInset;
    private final float ringBottom;
    private final float center;
    private final float radius;
    private final float innerRadius;
    private final float handleLeft;
    private final float tickEnd;
    private final float tickY;
    private final float edge;
    private final float fillBottom;
    private final float fillRight;
    private final float rectEnd;
    private final float cameraDepth;
    private final RectF ringRect;
    private final RectF trackRect;
    private final RectF fillRect;
    private final RectF barRect;
    private final RectF leftHalf;
    private final RectF rightHalf;
    private final RectF topHalf;
    private final RectF bottomHalf;
    private final RectF horizontalOval;
    private final RectF verticalOval;

    public TiltSpinnerView(Context context, int size) {
        super(context);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);

        camera = new Camera();
        this.size = size;
        // Camera.setLocation takes inches at 72 pixels per inch, so this places the camera one
        // view width from the canvas and keeps the perspective the same at any size.
        cameraDepth = -this.size / 72f;
        thinWidth = (1f / 102f) * this.size;
        inset = (3f / 204f) * this.size;
        strokeWidth = (6f / 204f) * this.size;
        tickStrokeWidth = (8f / 204f) * this.size;
        bandTop = (42f / 204f) * this.size;
        bandLeft = (66f / 204f) * this.size;
        ringInset = (84f / 204f) * this.size;
        handleLeft = (94f / 204f) * this.size;
        radius = (96f / 204f) * this.size;
        innerRadius = (99f / 204f) * this.size;
        center = (102f / 204f) * this.size;
        tickEnd = (110f / 204f) * this.size;
        gaugeHeight = (120f / 204f) * this.size;
        ringBottom = (132f / 204f) * this.size;
        fillRight = (138f / 204f) * this.size;
        tickY = (142f / 204f) * this.size;
        fillBottom = (162f / 204f) * this.size;
        edge = (198f / 204f) * this.size;
        rectEnd = this.size * (201f / 204f);

        ringRect = new RectF(inset, inset, rectEnd, rectEnd);
        // For size 204 the half-extents are (84-6)/2 = 39 and (132-6)/2 = 63, giving a track of
        // 63..141 by 39..165 centred on the view.
        float trackHalfWidth = (ringInset - strokeWidth) / 2f;
        float trackHalfHeight = (ringBottom - strokeWidth) / 2f;
        trackRect = new RectF(center - trackHalfWidth, center - trackHalfHeight,
                center + trackHalfWidth, center + trackHalfHeight);
        fillRect = new RectF(bandLeft, bandTop, fillRight, fillBottom);
        leftHalf = new RectF(strokeWidth, center, edge, edge);
        rightHalf = new RectF(center, strokeWidth, edge, edge);
        topHalf = new RectF(strokeWidth, strokeWidth, edge, center);
        bottomHalf = new RectF(strokeWidth, strokeWidth, center, edge);
        horizontalOval = new RectF();
        verticalOval = new RectF();
        barRect = new RectF();

        // Posting defers the first animation to the view's message queue instead of starting it
        // inside the constructor.
        post(new Runnable() {
            @Override
            public void run() {
                TiltSpinnerView.this.startAnimations();
            }
        });
    }

    private void startAnimations() {
        // ObjectAnimator resolves "tiltX", "progress" and "tiltY" to setters named setTiltX,
        // setProgress and setTiltY by reflection. Renaming those setters stops the idle motion
        // without a compile error.
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(this, "tiltX", new float[]{0, -0.7f});
        // Each value moves out after 600 ms and back after 200 ms, 400 ms per move, so one pass of
        // the set lasts 3 × (1000 + 600) = 4800 ms.
        animator1.setDuration(400);
        animator1.setStartDelay(600);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(this, "tiltX", new float[]{-0.7f, 0});
        animator2.setDuration(400);
        animator2.setStartDelay(200);

        // setProgress stores the absolute value, so -0.7 shows as a 0.7 fill while angleY goes to
        // -31.5 degrees.
        ObjectAnimator animator5 = ObjectAnimator.ofFloat(this, "progress", new float[]{0, -0.7f});
        animator5.setDuration(400);
        animator5.setStartDelay(600);
        ObjectAnimator animator6 = ObjectAnimator.ofFloat(this, "progress", new float[]{-0.7f, 0});
        animator6.setDuration(400);
        animator6.setStartDelay(200);

        ObjectAnimator animator7 = ObjectAnimator.ofFloat(this, "tiltY", new float[]{0, 0.7f});
        animator7.setDuration(400);
        animator7.setStartDelay(600);
        ObjectAnimator animator8 = ObjectAnimator.ofFloat(this, "tiltY", new float[]{0.7f, 0});
        animator8.setDuration(400);
        animator8.setStartDelay(200);

        animatorSet = new AnimatorSet();
        animatorSet.playSequentially(animator1, animator2, animator5, animator6, animator7, animator8);
        // The listener restarts the set whenever it ends, unless it was cancelled first.
        animatorSet.addListener(new LoopListener());
        animatorSet.start();
    }

    /**
     * Ratios are capped at 1 but not floored, so negative inputs tilt the other way. With maxAngle
     * 0 the float division gives Infinity, which is capped to 1, or NaN when the input is also 0.
     */
    public void showAngles(int x, int y, int z, int maxAngle, long time) {
        progress = 1.0f;
        float max = maxAngle;
        angleX = Math.min(x / max, 1) * 45;
        angleY = Math.min(y / max, 1) * 45;
        angleZ = Math.min(z / max, 1) * 45;
        invalidate();
    }

    @Override
    public void onReset() {

    }

    /**
     * Besides the fill, this writes angleY, so the animated "progress" property also tilts the
     * card about the vertical axis.
     */
    public void setProgress(float value) {
        progress = Math.abs(value);
        angleY = value * 45;
        invalidate();
    }

    public void updateAngles(int x, int y, int z, int maxAngle, float progress) {
        // the first real progress stops the idle animation loop
        if (autoPlaying && animatorSet != null && progress > 0.1f) {
            autoPlaying = false;
            animatorSet.cancel();
        }
        if (autoPlaying) {
            return;
        }
        // Multiplying by 1.0f forces float division; e.g. x = 30 with maxAngle 60 gives 0.5, which
        // becomes 22.5 degrees.
        float x1 = x * 1.0f / maxAngle;
        x1 = Math.min(x1, 1);
        float y1 = y * 1.0f / maxAngle;
        y1 = Math.min(y1, 1);
        float z1 = z * 1.0f / maxAngle;
        z1 = Math.min(z1, 1);
        angleX = x1 * 45;
        angleY = y1 * 45;
        angleZ = z1 * 45;
        // Angles are stored on every call, but a redraw is only requested when progress moves by
        // more than 0.01, so angle-only changes appear at the next redraw.
        if (Math.abs(this.progress - progress) > 0.01f) {
            this.progress = progress;
            invalidate();
        }

    }

    /**
     * Clears the drawing state only; it neither restarts the idle loop nor changes autoPlaying.
     */
    public void reset() {
        progress = 0;
        angleX = 0;
        angleY = 0;
        angleZ = 0;
        invalidate();
    }

    public void setTiltX(float value) {
        progress = Math.abs(value);
        angleX = value * 45;
        invalidate();
    }


    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // This is the projected half-height of a circle of radius center tilted by the angle; at
        // 45 degrees and center 102 it is about 72.1.
        float offsetX = center * (float) Math.sin(Math.toRadians(angleX));
        float offsetY = center * (float) Math.sin(Math.toRadians(angleY));

        canvas.save();
        paint.setColor(0xFFB4B7BB);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        canvas.drawCircle(center, center, innerRadius, paint);
        if (!autoPlaying) {
            paint.setColor(0xFFffffff);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStrokeWidth(strokeWidth);
            // The arc is symmetric about the top: progress 0.5 starts at -180 and sweeps 180
            // degrees from left over the top to right, and progress 1 closes the circle.
            canvas.drawArc(ringRect, -90 - progress * 180, progress * 180 * 2, false, paint);
        }
        paint.setColor(0x40ffffff);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(center, center, radius, paint);
        canvas.restore();

        // draw frame
        paint.setColor(0x7fffffff);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(thinWidth);
        // The ovals' minor half-axes are offsetX and offsetY, so they flatten to lines as the tilt
        // approaches zero.
        horizontalOval.left = strokeWidth;
        horizontalOval.top = center - offsetX;
        horizontalOval.right = edge;
        horizontalOval.bottom = center + offsetX;
        verticalOval.left = center - offsetY;
        verticalOval.top = strokeWidth;
        verticalOval.right = center + offsetY;
        verticalOval.bottom = center + radius;
        // This pass draws the half of each oval that lies behind the card before the card itself;
        // below API 26 it is skipped, and the later pass draws each whole oval over the card.
        if (android.os.Build.VERSION.SDK_INT >= 26) {
            // When the oval would be thinner than the line width it is replaced by the straight
            // axis line drawn at the end.
            if (Math.abs(offsetX) >= thinWidth) {
                canvas.save();
                canvas.rotate(-angleZ, center, center);
                canvas.clipRect(offsetX > 0 ? (topHalf) : (leftHalf));
                canvas.drawOval(horizontalOval, paint);
                canvas.restore();
            }
            if (Math.abs(offsetY) >= thinWidth) {
                canvas.save();
                canvas.rotate(-angleZ, center, center);
                canvas.clipRect(offsetY > 0 ? (bottomHalf) : (rightHalf));
                canvas.drawOval(verticalOval, paint);
                canvas.restore();
            }
        }

        // Translating to center first makes the Camera rotation pivot on the view centre.
        // camera.save/restore keep rotations from piling up across frames.
        canvas.save();
        canvas.translate(center, center);
        camera.save();
        camera.rotateX(-angleX);
        camera.rotateY(angleY);
        camera.rotateZ(angleZ);
        camera.setLocation(0, 0, cameraDepth);
        camera.applyToCanvas(canvas);
        camera.restore();
        canvas.translate(-center, -center);

        paint.setColor(0xffffffff);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        canvas.drawRoundRect(trackRect, strokeWidth + inset, strokeWidth + inset, paint);

        paint.setColor(0xFFB4B7BB);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRoundRect(fillRect, strokeWidth, strokeWidth, paint);

        paint.setColor(0x7fffffff);
        paint.setStyle(Paint.Style.FILL);
        barRect.left = bandLeft;
        // The bar grows upward from fillBottom; progress 1 raises it by 120 units to 42, exactly
        // bandTop, and 0.7 reaches 162 - 84 = 78.
        barRect.top = fillBottom - progress * gaugeHeight;
        barRect.right = fillRight;
        barRect.bottom = fillBottom;
        canvas.drawRoundRect(barRect, 0, 0, paint);

        paint.setColor(0xffffffff);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(tickStrokeWidth);
        canvas.drawLine(handleLeft, tickY, tickEnd, tickY, paint);
        canvas.restore();

        paint.setColor(0x7fffffff);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(thinWidth);
        // These clips pick the opposite halves from the first pass, so these halves cover the
        // card.
        if (Math.abs(offsetX) >= thinWidth) {
            canvas.save();
            canvas.rotate(-angleZ, center, center);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                canvas.clipRect(offsetX > 0 ? (leftHalf) : (topHalf));
            canvas.drawOval(horizontalOval, paint);
            canvas.restore();
        }
        if (Math.abs(offsetY) >= thinWidth) {
            canvas.save();
            canvas.rotate(-angleZ, center, center);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                canvas.clipRect(offsetY > 0 ? (rightHalf) : (bottomHalf));
            canvas.drawOval(verticalOval, paint);
            canvas.restore();
        }

        canvas.save();
        canvas.rotate(-angleZ, center, center);
        paint.setColor(0x7fffffff);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(thinWidth);
        // Axis lines stand in for ovals too flat to draw, using the same thinWidth threshold as
        // the oval passes.
        if (Math.abs(offsetY) < thinWidth) {
            canvas.drawLine(center, strokeWidth, center, edge, paint);
        }
        if (Math.abs(offsetX) < thinWidth) {
            canvas.drawLine(strokeWidth, center, edge, center, paint);
        }
        canvas.restore();
    }


    /**
     * Although named for Y, this writes angleZ, so the third animated pair spins the card in its
     * own plane and rotates the orbit ovals.
     */
    public void setTiltY(float value) {
        progress = Math.abs(value);
        angleZ = value * 45;
        invalidate();
    }


    public static class LoopListener extends AnimatorListenerAdapter {
        /**
         * Cleared by a cancel so that the end callback that follows it does not restart the set.
         */
        public boolean running = true;

        @Override
        public void onAnimationCancel(Animator animation) {
            running = false;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            if (running) {
                // Restarting runs the whole set again from the first animator, including its 600
                // ms delay.
                animation.start();
            }
        }

    }

}
