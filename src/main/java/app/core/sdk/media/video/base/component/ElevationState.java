package app.core.sdk.media.video.base.component;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

/**
 * The play and pause icons of the player UI: white shapes on a transparent square of 46 dp.
 */
public class ElevationState {

    private static Bitmap newIcon(Context context) {
        int size = Math.round(46 * context.getResources().getDisplayMetrics().density);
        return Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
    }

    private static Paint whitePaint() {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
        return paint;
    }

    public static Bitmap getPlayBitmap(Context context) {
        Bitmap bitmap = newIcon(context);
        float size = bitmap.getWidth();
        // A triangle pointing right, in the middle half of the square.
        Path path = new Path();
        path.moveTo(size * 0.3F, size * 0.25F);
        path.lineTo(size * 0.75F, size * 0.5F);
        path.lineTo(size * 0.3F, size * 0.75F);
        path.close();
        new Canvas(bitmap).drawPath(path, whitePaint());
        return bitmap;
    }

    public static Bitmap getPauseBitmap(Context context) {
        Bitmap bitmap = newIcon(context);
        float size = bitmap.getWidth();
        // Two upright bars.
        Canvas canvas = new Canvas(bitmap);
        Paint paint = whitePaint();
        canvas.drawRect(size * 0.3F, size * 0.25F, size * 0.43F, size * 0.75F, paint);
        canvas.drawRect(size * 0.57F, size * 0.25F, size * 0.7F, size * 0.75F, paint);
        return bitmap;
    }
}
