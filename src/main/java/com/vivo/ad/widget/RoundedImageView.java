package com.vivo.ad.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ImageDecoder;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.vivo.mobilead.model.AdModel;
import com.vivo.mobilead.model.click.ClickScene;
import com.vivo.mobilead.unified.base.bridge.AdWidgetClickListener;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * ImageView with rounded corners (one radius or eight corner radii) that shows images from cached
 * bytes or files, GIFs included, and takes clicks. It records the point of the last touch-up
 * (rawClickX, rawClickY, clickX, clickY: screen x/y, then view x/y, the order AdModel.create takes;
 * adType, adId, style, formatType hold the same point) and hands each click, as an AdModel, to its
 * AdWidgetClickListener.
 */
public class RoundedImageView extends ImageView implements View.OnClickListener {
    protected AdWidgetClickListener clickListener;
    protected int rawClickX;
    protected int rawClickY;
    protected int clickX;
    protected int clickY;
    protected int adType;
    protected int adId;
    protected int style;
    protected int formatType;

    private float[] radii;
    private int overlayColor;
    private final Path clipPath = new Path();
    private final RectF bounds = new RectF();
    private final Paint overlayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RoundedImageView(Context context) {
        this(context, 0);
    }

    public RoundedImageView(Context context, int radius) {
        super(context);
        setRadius(radius);
        setOnClickListener(this);
    }

    public RoundedImageView(Context context, float[] radii) {
        super(context);
        this.radii = radii;
        setOnClickListener(this);
    }

    public void setRadius(int radius) {
        radii = new float[8];
        for (int i = 0; i < radii.length; i++) {
            radii[i] = radius;
        }
        invalidate();
    }

    /** Rounds a GIF by painting this colour outside its rounded corners instead of clipping it. */
    public void setGifRoundWithOverlayColor(int color) {
        overlayColor = color;
        invalidate();
    }

    /** Shows the image from its cached bytes, or from the file when there are none. */
    public void setImageData(byte[] data, File file) {
        Bitmap bitmap = null;
        if (data != null) {
            bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
        } else if (file != null) {
            bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
        }
        setImageBitmap(bitmap);
    }

    public void a(byte[] data, File file) {
        setImageData(data, file);
    }

    public void loadImage(byte[] data, File file) {
        setImageData(data, file);
    }

    /** Shows a GIF from its bytes or file and starts it; a still image when it is not animated. */
    public void setGifData(byte[] data, File file) {
        ImageDecoder.Source source;
        if (data != null) {
            source = ImageDecoder.createSource(ByteBuffer.wrap(data));
        } else if (file != null) {
            source = ImageDecoder.createSource(file);
        } else {
            return;
        }
        Drawable drawable;
        try {
            drawable = ImageDecoder.decodeDrawable(source);
        } catch (IOException e) {
            setImageData(data, file);
            return;
        }
        setImageDrawable(drawable);
        if (drawable instanceof Animatable) {
            ((Animatable) drawable).start();
        }
    }

    public void setGifImage(byte[] data, File file) {
        setGifData(data, file);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        bounds.set(0, 0, getWidth(), getHeight());
        clipPath.reset();
        clipPath.addRoundRect(bounds, radii, Path.Direction.CW);
        if (overlayColor != 0) {
            super.onDraw(canvas);
            clipPath.setFillType(Path.FillType.INVERSE_WINDING);
            overlayPaint.setColor(overlayColor);
            canvas.drawPath(clipPath, overlayPaint);
            return;
        }
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            rawClickX = adType = (int) ev.getRawX();
            rawClickY = adId = (int) ev.getRawY();
            clickX = style = (int) ev.getX();
            clickY = formatType = (int) ev.getY();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onClick(View view) {
        if (clickListener != null) {
            clickListener.onWidgetClick(view, AdModel.create(rawClickX, rawClickY, clickX, clickY, false, ClickScene.scene).withView(view));
        }
    }

    public void setOnADWidgetClickListener(AdWidgetClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
