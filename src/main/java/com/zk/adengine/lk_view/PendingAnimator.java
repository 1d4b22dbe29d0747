package com.zk.adengine.lk_view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import com.zk.adengine.lk_expression.Expression2;
import com.zk.adengine.lk_interfaces.AdViewHandle;
import com.zk.adengine.lk_sdk.SdkContext;

import org.xmlpull.v1.XmlPullParser;

/**
 * The Mask child of an image: the image is kept only where the mask image is opaque. The mask sits
 * at its x and y inside the image; with mode 1 it stays put on screen, so it moves against the
 * image by the image's own x and y.
 */
public class PendingAnimator {
    public SdkContext context;
    public PlayerListener image;
    public AdViewHandle maskImage;
    public Expression2 xExpression;
    public Expression2 yExpression;
    public int mode;
    public Bitmap result;
    public Canvas canvas;
    public Paint maskPaint;

    public PendingAnimator(SdkContext context, PlayerListener image) {
        this.context = context;
        this.image = image;
        maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
    }

    /**
     * Reads src, x, y and mode, then on to the end tag named tagName. Returns false without src,
     * at the end of the document or on a parse error.
     */
    public boolean parseMask(XmlPullParser parser, String tagName) {
        try {
            String src = parser.getAttributeValue(null, "src");
            if (src == null) {
                return false;
            }
            maskImage = context.loadImage(src, image, 3);
            xExpression = new Expression2(context, null, parser.getAttributeValue(null, "x"), 0, null, true);
            yExpression = new Expression2(context, null, parser.getAttributeValue(null, "y"), 0, null, true);
            String m = parser.getAttributeValue(null, "mode");
            if (m != null) {
                mode = Integer.parseInt(m);
            }
            while (true) {
                int type = parser.next();
                if (type == XmlPullParser.END_DOCUMENT) {
                    return false;
                }
                if (type == XmlPullParser.END_TAG && parser.getName().equals(tagName)) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public int getMode() {
        return mode;
    }

    // Composes the image with the mask into the result, at the image's size.
    public void prepare() {
        Bitmap source = image.getBitmap();
        if (source == null) {
            return;
        }
        if (result == null || result.getWidth() != source.getWidth() || result.getHeight() != source.getHeight()) {
            result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
            canvas = new Canvas(result);
        }
        result.eraseColor(0);
        Bitmap mask = maskImage != null ? maskImage.getBitmap() : null;
        if (mask == null) {
            canvas.drawBitmap(source, 0, 0, null);
        } else {
            float x = xExpression.getValue();
            float y = yExpression.getValue();
            if (mode == 1) {
                x -= image.xExpression.getValue();
                y -= image.yExpression.getValue();
            }
            canvas.save();
            canvas.clipRect(x, y, x + mask.getWidth(), y + mask.getHeight());
            canvas.drawBitmap(source, 0, 0, null);
            canvas.restore();
            canvas.drawBitmap(mask, x, y, maskPaint);
        }
    }

    public Bitmap getResult() {
        return result;
    }
}
