package com.zk.adengine.lk_view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import com.zk.adengine.lk_sdk.SdkContext;

import org.xmlpull.v1.XmlPullParser;

/**
 * The Paint child of an image: a scratch-off layer. The image is copied into a layer that touch
 * strokes erase; once the erased share reaches "threshold" (0–1, 0.5 by default) the scratch is
 * done and the image hides. "width" is the stroke width (20 by default, scaled by the density).
 */
public class StrokeDrawer {
    public SdkContext context;
    public PlayerListener image;
    public float strokeWidth = 20;
    public float threshold = 0.5f;
    public Bitmap bitmap;
    public Canvas canvas;
    public Paint paint;
    public boolean done;

    public StrokeDrawer(SdkContext context) {
        this.context = context;
    }

    public boolean parse(XmlPullParser parser) {
        try {
            String width = parser.getAttributeValue(null, "width");
            if (width != null) {
                strokeWidth = Float.parseFloat(width);
            }
            String t = parser.getAttributeValue(null, "threshold");
            if (t != null) {
                threshold = Float.parseFloat(t);
            }
            while (true) {
                int type = parser.next();
                if (type == XmlPullParser.END_DOCUMENT) {
                    return false;
                }
                if (type == XmlPullParser.END_TAG && parser.getName().equals("Paint")) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public void attachTo(PlayerListener image) {
        this.image = image;
    }

    // The stroke paint clears what it covers.
    public void init() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeWidth(strokeWidth * context.density);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    /**
     * Counts the erased pixels, on a grid of every 4th pixel, and marks the scratch done once
     * their share reaches the threshold.
     */
    public void commit() {
        Bitmap b = getBitmap();
        if (b == null) {
            return;
        }
        int total = 0;
        int clear = 0;
        for (int y = 0; y < b.getHeight(); y += 4) {
            for (int x = 0; x < b.getWidth(); x += 4) {
                total++;
                if ((b.getPixel(x, y) >>> 24) == 0) {
                    clear++;
                }
            }
        }
        if (total > 0 && (float) clear / total >= threshold) {
            done = true;
        }
    }

    public boolean isDone() {
        return done;
    }

    public Canvas getCanvas() {
        getBitmap();
        return canvas;
    }

    public Paint getPaint() {
        return paint;
    }

    // The layer is made from the image on first use, once the image has loaded.
    public Bitmap getBitmap() {
        if (bitmap == null) {
            Bitmap source = image.getBitmap();
            if (source == null) {
                return null;
            }
            bitmap = source.copy(Bitmap.Config.ARGB_8888, true);
            canvas = new Canvas(bitmap);
        }
        return bitmap;
    }

    public void recycle() {
        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }
    }
}
