package com.zk.adengine.lk_view;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.zk.adengine.lk_expression.Expression;
import com.zk.adengine.lk_sdk.SdkContext;

import org.xmlpull.v1.XmlPullParser;

/**
 * A line of text. "text" is a string expression ('literal', #variable, a + b, ifelse(...)), so the
 * text follows the variables it names; "color" (#rrggbb or #aarrggbb) and "size" (scaled by the
 * density) style it. Without w and h the element takes the size of its text.
 */
public class TextElement extends BaseView implements Expression.Callback2 {
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Expression textExpression;
    public String text = "";

    public TextElement(SdkContext context) {
        super(context);
    }

    public boolean parse(XmlPullParser parser, String tagName) {
        parseBaseAttributes(parser);
        try {
            String color = parser.getAttributeValue(null, "color");
            paint.setColor(color != null ? Color.parseColor(color) : Color.BLACK);
            String size = parser.getAttributeValue(null, "size");
            paint.setTextSize((size != null ? Float.parseFloat(size) : 14f) * context.density);
            String source = parser.getAttributeValue(null, "text");
            textExpression = new Expression(context, source != null ? source : "", this);
            onResult(textExpression.getValue());
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return parseChildren(parser, tagName);
    }

    @Override
    public void onResult(String result) {
        text = result != null ? result : "";
        if (widthExpression.getValue() == 0 || heightExpression.getValue() == 0) {
            Paint.FontMetrics metrics = paint.getFontMetrics();
            setSize((int) Math.ceil(paint.measureText(text)), (int) Math.ceil(metrics.descent - metrics.ascent));
        }
        invalidate();
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        canvas.drawText(text, 0, -paint.getFontMetrics().ascent, paint);
    }
}
