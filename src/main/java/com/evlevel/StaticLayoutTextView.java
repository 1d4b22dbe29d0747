package com.evlevel;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.support.util.vlydsrW;
import android.text.StaticLayout;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

/**
 * TextView whose measure, layout and draw passes are all native. The fields below hold state
 * shared between those passes.
 */
public class StaticLayoutTextView extends TextView {

    private StaticLayout layout;
    private CharSequence sourceText;
    private String text;
    private int maxLines;
    private int lineHeight;
    private int textHeight;
    private int lineCount;
    private String ellipsis;
    private int ellipsisWidth;
    private int ellipsisStart;
    private float lineSpacingMultiplier = 0.0f;
    private int startLine = 0, endLine = 0;
    private int availableWidth;
    private int textWidth;
    private float textSize;

    static {
        // Native setup for this class
        vlydsrW.classes2Init0(322);
    }

    /**
     * The first three constructors only call super. The fields keep their defaults until a native
     * pass sets them.
     */
    public StaticLayoutTextView(Context context) {
        super(context);
    }

    public StaticLayoutTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StaticLayoutTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The four-argument TextView constructor exists only from API 21. Older releases must use one
     * of the other constructors.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public StaticLayoutTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public native void onLayout(boolean changed, int left, int top, int right, int bottom);

    @Override
    public native void onMeasure(int widthMeasureSpec, int heightMeasureSpec);

    /**
     * The overloads of a and b differ only by parameter list. Native code binds to these exact
     * names and signatures, so renaming or reordering parameters breaks the binding.
     */
    private native float a(String text, float spacingMultiplier, float spacingAddition);

    private native void a();

    @Override
    public native void onDraw(Canvas canvas);

    private native float a(Canvas canvas, String text, float x, int i, float width);

    private native void a(Canvas canvas, String text, float y);

    private native void b(Canvas canvas, String text, float y);

    private native boolean a(String source);

    private native boolean b(String source);

    private native boolean c(String source);

}
