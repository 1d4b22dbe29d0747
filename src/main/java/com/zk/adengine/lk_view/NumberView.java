/*
 * Renders an integer, evaluated from an expression, as a row of per-digit bitmaps drawn left to
 * right. Parsing builds one image name per digit from the "src" name split at its last dot,
 * requests those images and binds the expression to this view. Later evaluations of the expression
 * drive both sizing and drawing. Setting the "number" attribute re-measures the view: its width
 * becomes the sum of the digit image widths and its height the tallest one. Alpha goes through a
 * lazily created paint that every digit draw uses.
 */
package com.zk.adengine.lk_view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;

import com.zk.adengine.lk_expression.Expression2;
import com.zk.adengine.lk_interfaces.AdViewHandle;
import com.zk.adengine.lk_sdk.SdkContext;

import org.xmlpull.v1.XmlPullParser;

public class NumberView extends BaseView {
	private Paint paint = null;
	/**
	 * Indexed by digit value 0-9; a slot stays null if its image load threw.
	 */
	private AdViewHandle[] digitImages = new AdViewHandle[10];
	private Expression2 numberExpression;
	private String prefix, suffix;
	
	public NumberView(SdkContext context) {
		super(context);
	}

	private void measureDigits() {
		try {
			int width = 0;
			int height = 0;

			// The cast truncates toward zero, so 42.9 becomes "42"; each character then selects
			// its digit image by subtracting '0'.
			String numberStr = (int) numberExpression.evaluate() + "";
			for (int i = 0; i < numberStr.length(); i++) {
				AdViewHandle img = digitImages[numberStr.charAt(i) - '0'];
				width += img.getWidth();
				if (height < img.getHeight()) {
					height = img.getHeight();
				}
			}

			// For "42" with digit images of 10x20 and 12x18, the size becomes 22x20.
			setSize(width, height);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void setAttribute(String name, float value) {
		// The passed value is ignored; the new size comes from re-evaluating the expression.
		if (name.equals("number")) {
			measureDigits();
		}
		else {
			super.setAttribute(name, value);
		}
	}

	public boolean parseNumberView(XmlPullParser parser, String tagName) {
		parseBaseAttributes(parser);

		try {
			String src = parser.getAttributeValue(null, "src");
			int dot = src.lastIndexOf('.');
			// For "num.png", prefix is "num" and suffix ".png", so digit 7 loads "num_7.png".
			prefix = src.substring(0, dot);
			suffix = src.substring(dot);
			
			numberExpression = new Expression2(sdkContext, "number",
					parser.getAttributeValue(null, "number"), 0, null, false);

			// digit images are named <prefix>_<digit><suffix>; stop at the first one that fails to load
			for (int i = 0; i <= 9; i++) {
				try {
					digitImages[i] = sdkContext.loadImage(prefix + "_" + i + suffix, this, 3);
				} catch (Exception e) {
					break;
				}
			}

			numberExpression.bind(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// Children are still parsed when attribute parsing failed, because that exception is
		// caught above.
		return parseChildren(parser, tagName);
	}

	@Override
	public void draw(Canvas canvas) {
		try {
			int x = 0;
			String numberStr = (int) numberExpression.evaluate() + "";
			for (int i = 0; i < numberStr.length(); i++) {
				AdViewHandle img = digitImages[numberStr.charAt(i) - '0'];
				Bitmap bmp = img.getBitmap();
				if (bmp != null) {
					canvas.drawBitmap(bmp, x, 0, paint);
					// x advances only by bitmaps that are present, so a digit whose bitmap is not
					// ready takes no space and later digits shift left.
					x += bmp.getWidth();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public boolean onSetAlpha(int alpha) {
        // On API 19 and below, returning false leaves alpha handling to the framework.
        if (Build.VERSION.SDK_INT <= 19) {
            return false;
        }
        if (paint == null)
        {
            paint = new Paint();
            paint.setAntiAlias(true);
        }
        // Clamps to the 0-255 range Paint accepts, so 300 becomes 255 and -5 becomes 0.
        if(alpha < 0)
        {
             alpha = 0;
        }
        if (alpha > 255)
            alpha = 255;
        paint.setAlpha(alpha);
        return true;
    }
}
