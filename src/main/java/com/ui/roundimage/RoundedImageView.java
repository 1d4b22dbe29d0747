package com.ui.roundimage;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.util.vlydsrW;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.yq.mmmjgd.vivo.R;

/**
 * @desc: 圆角图片
 */
public class RoundedImageView extends AppCompatImageView {

    /**
     * Default corner radius in pixels. Every constructor overwrites it from the styled attribute,
     * so it ends up 0 unless the layout or theme sets that attribute.
     */
    private int radius = 10;

    private Paint paint;
    private BitmapShader shader;
    private Matrix matrix = new Matrix();

    static {
        // Native setup for this class
        vlydsrW.classes2Init0(243);
    }

    public RoundedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        paint = new Paint();
        paint.setAntiAlias(true);
        // Below API 18 this view always draws through a software layer. Newer releases keep the
        // default layer type.
        if (Build.VERSION.SDK_INT < 18) {
            setLayerType(LAYER_TYPE_SOFTWARE, null);
        }

        // The array requested holds just this one attribute, which is why it is read back at index
        // 0.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{R.attr.x3o});
        radius = a.getDimensionPixelOffset(0, 0);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundedImageView(Context context) {
        this(context,null);
    }

    public native void OOooOO0(int radius);

    private native Bitmap OOo0o0O(Drawable drawable);

    @Override
    public native void onDraw(Canvas canvas);
}
