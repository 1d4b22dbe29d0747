/*
 * Creates solid ShapeDrawables with rounded corners in a given colour and alpha, using either one
 * radius for all four corners or a separate radius per corner.
 */
package ad.net.util;

import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;

public class RoundedBackground {

    public static ShapeDrawable createUniformRoundRect(float radius, int backgroundColor, int alpha) {
        return createRoundRect(radius, radius, radius, radius, backgroundColor, alpha);
    }

    public static ShapeDrawable createRoundRect(float tLradius, float tRradius, float brRadius, float blRadius, int backgroundColor, int alpha) {
        // RoundRectShape takes eight values, an x and y radius per corner clockwise from top-left,
        // so each radius is repeated. The null inset and inner radii make the shape fully filled.
        final ShapeDrawable mDrawable = new ShapeDrawable(new RoundRectShape(new float[]{tLradius, tLradius, tRradius, tRradius,
                brRadius, brRadius, blRadius, blRadius}, null, null));
        mDrawable.getPaint().setColor(backgroundColor);
        // Alpha must come after setColor, because setColor also overwrites the paint's alpha with
        // the colour's own.
        mDrawable.getPaint().setAlpha(alpha);
        return mDrawable;
    }
}
