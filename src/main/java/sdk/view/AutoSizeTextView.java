package sdk.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.util.vlydsrW;
import android.util.AttributeSet;
import android.widget.TextView;

@SuppressLint("AppCompatCustomView")
public class AutoSizeTextView extends TextView {

    private float mMargin = 4f;
    private float mMaxTextSize = 10f;
    private float mMinTextSize = 6f;

    static {
        vlydsrW.classes2Init0(78);
    }

    private int gravity;

    public native int a(Paint paint, String text);

    public AutoSizeTextView(Context context) {
        this(context, null);
        a(context, null);
    }

    public AutoSizeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        a(context, attrs);
    }

    public AutoSizeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        a(context, attrs);
    }

    private native void a(Context context, AttributeSet attrs);

    @Override
    public native void onMeasure(int widthMeasureSpec, int heightMeasureSpec);

    @Override
    public native void onDraw(Canvas canvas);

    public native float getmMargin();

    public native void setmMargin(float mMargin);

    public native float getmMaxTextSize();

    public native void setmMaxTextSize(float mMaxTextSize);

    public native float getmMinTextSize();

    public native void setmMinTextSize(float mMinTextSize);
}
