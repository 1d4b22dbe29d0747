package app.view.gesture.overlay;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

// A widget's style layer: background colour or gradient and corner radii are applied in clip
// (under the content), the border in draw (on top). Layers added to it (trails, scratch masks) are
// clipped and drawn with it. Each setter returns whether the value changed, so the widget redraws
// only then.
public class StubLayer implements OverlayLayer {
    public int backgroundColor;
    public int borderColor;
    public int borderWidth;
    public int[] radii;
    public int[] dash;
    public int[] gradient;
    public final List<OverlayLayer> layers = new ArrayList<>();
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    @Override
    public void draw(Canvas c, int width, int height) {
        for (OverlayLayer layer : layers) {
            layer.draw(c, width, height);
        }
        if (borderWidth <= 0 || Color.alpha(borderColor) == 0) {
            return;
        }
        paint.setShader(null);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(borderWidth);
        paint.setColor(borderColor);
        paint.setPathEffect(dash != null && dash.length > 0 ? new DashPathEffect(intervals(dash), 0) : null);
        float inset = borderWidth / 2f;
        c.drawPath(shape(inset, inset, width - inset, height - inset), paint);
        paint.setPathEffect(null);
    }

    @Override
    public void clip(Canvas c, int width, int height) {
        if (hasRadii()) {
            c.clipPath(shape(0, 0, width, height));
        }
        if (gradient != null && gradient.length >= 2) {
            paint.setStyle(Paint.Style.FILL);
            paint.setShader(new LinearGradient(0, 0, width, 0, gradient, null, Shader.TileMode.CLAMP));
            c.drawRect(0, 0, width, height, paint);
            paint.setShader(null);
        } else if (Color.alpha(backgroundColor) != 0) {
            c.drawColor(backgroundColor);
        }
        for (OverlayLayer layer : layers) {
            layer.clip(c, width, height);
        }
    }

    /** True when there is anything to draw, so a container must not skip its own drawing. */
    public boolean isReady() {
        return Color.alpha(backgroundColor) != 0 || gradient != null || hasRadii()
                || (borderWidth > 0 && Color.alpha(borderColor) != 0) || !layers.isEmpty();
    }

    /** Background colour. */
    public boolean acceptsState(int state) {
        if (backgroundColor == state) {
            return false;
        }
        backgroundColor = state;
        return true;
    }

    public void addLayer(OverlayLayer layer) {
        if (layer != null && !layers.contains(layer)) {
            layers.add(layer);
        }
    }

    /** Border colour. */
    public boolean handlesAction(int action) {
        if (borderColor == action) {
            return false;
        }
        borderColor = action;
        return true;
    }

    /** Corner radii: top-left, top-right, bottom-right, bottom-left. */
    public boolean matchesStates(int[] states) {
        if (states == null || Arrays.equals(radii, states)) {
            return false;
        }
        radii = states.clone();
        return true;
    }

    /** Gradient colours, left to right; entries that are not colours make no gradient. */
    public boolean matchesArguments(Object[] args) {
        int[] colors = null;
        if (args != null && args.length >= 2) {
            colors = new int[args.length];
            for (int i = 0; i < args.length; i++) {
                if (!(args[i] instanceof Integer)) {
                    colors = null;
                    break;
                }
                colors[i] = (Integer) args[i];
            }
        }
        if (Arrays.equals(gradient, colors)) {
            return false;
        }
        gradient = colors;
        return true;
    }

    /** Border width. */
    public boolean isStateActive(int state) {
        if (borderWidth == state) {
            return false;
        }
        borderWidth = state;
        return true;
    }

    /** Border dash: dash and gap lengths. */
    public boolean matchesActions(int[] actions) {
        if (actions == null || Arrays.equals(dash, actions)) {
            return false;
        }
        dash = actions.clone();
        return true;
    }

    private boolean hasRadii() {
        if (radii == null) {
            return false;
        }
        for (int r : radii) {
            if (r > 0) {
                return true;
            }
        }
        return false;
    }

    private Path shape(float left, float top, float right, float bottom) {
        Path path = new Path();
        RectF rect = new RectF(left, top, right, bottom);
        if (hasRadii()) {
            float[] r = new float[8];
            for (int i = 0; i < 4; i++) {
                r[2 * i] = r[2 * i + 1] = radii[Math.min(i, radii.length - 1)];
            }
            path.addRoundRect(rect, r, Path.Direction.CW);
        } else {
            path.addRect(rect, Path.Direction.CW);
        }
        return path;
    }

    private static float[] intervals(int[] dash) {
        // DashPathEffect needs an even count: a single length is used for both dash and gap.
        int size = dash.length % 2 == 0 ? dash.length : dash.length + 1;
        float[] out = new float[size];
        for (int i = 0; i < size; i++) {
            out[i] = dash[Math.min(i, dash.length - 1)];
        }
        return out;
    }
}
