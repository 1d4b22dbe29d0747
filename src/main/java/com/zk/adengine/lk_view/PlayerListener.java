/*
 * A view element, configured from XML attributes, that shows an image taken from a resolved source
 * path and can swap that path when an expression reports a new value. parseElement reads
 * attributes and children, then applySrc and reloadSource get an image handle from the context.
 * drawContent draws the image in one of three ways: through a mask, composited over the parent's
 * images with an xfermode, or directly. loadImage decodes files on a background HandlerThread into
 * decodedBitmap, which draw shows ahead of everything else; the instance itself is the lock shared
 * by that thread and draw. With a stroke drawer attached, onPress and onDown build a Path that
 * draw paints until the drawer reports done, and then the view is hidden.
 */
package com.zk.adengine.lk_view;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;

import com.zk.adengine.lk_expression.Expression;
import com.zk.adengine.lk_expression.Expression2;
import com.zk.adengine.lk_interfaces.AdViewHandle;
import com.zk.adengine.lk_sdk.SdkContext;
import com.zk.adengine.lk_sdk.interfaces.TouchListener;
import com.zk.adengine.lk_util.XfermodeUtil;

public class PlayerListener extends BaseView implements Expression.Callback2, TouchListener {
    public String src;
    public Bitmap srcBitmap;
    public String xfermode;
    public PendingAnimator maskView;
    /**
     * Stroke path in coordinates relative to originX/originY; onPress starts a subpath with moveTo
     * and onDown extends it with lineTo.
     */
    private Path path;
    private StrokeDrawer strokeDrawer;
    /**
     * Captured once in attachStrokeDrawer from the x/y expressions and subtracted from every touch
     * coordinate, so later position changes do not move the stroke origin.
     */
    private float originX;
    private float originY;
    /**
     * The press point or the end of the last added segment; onDown measures its movement threshold
     * from here.
     */
    private float lastX;
    private float lastY;

    /**
     * Set from src in applySrc, from src plus an index suffix in onPropertyChanged, or replaced
     * outright in onResult; each time it is passed to createHandle.
     */
    public String resolvedSrc; //实际使用的地址
    public AdViewHandle imageSource;
    public ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener;

    /**
     * Created lazily by the first loadImage call and bound to decodeThread's looper, which both
     * then live for the rest of this instance.
     */
    public Handler decodeHandler;
    public HandlerThread decodeThread;
    public BitmapFactory.Options decodeOptions;
    /**
     * Allocated once, at the pixel size of the first file whose bounds can be read, and set as
     * inBitmap so later decodes reuse its memory.
     */
    public Bitmap reusableBitmap;
    /**
     * Written on the decode thread while holding the lock on this; draw reads it under the same
     * lock and, once it is non-null, draws only this bitmap.
     */
    public Bitmap decodedBitmap;
    /**
     * When true, loadImage returns without queuing a decode.
     */
    public boolean released;

    /**
     * Last non-null bitmap drawn directly; used as a fallback while getBitmap returns null, as
     * long as it has not been recycled.
     */
    public Bitmap lastBitmap = null;
    /**
     * Stays null unless an xfermode attribute is present or onSetAlpha runs on API 20 or later; a
     * null paint draws with default settings.
     */
    public Paint paint = null;
    /**
     * Passed to createHandle; a non-numeric forceLoad attribute is ignored and the value stays 3.
     */
    public int forceLoad = 3;

    public PlayerListener(SdkContext context) {
        super(context);
    }

    /**
     * Returns false on any failed step or exception, and true when the element and its Mask or
     * Paint child parse.
     */
    public boolean parseElement(XmlPullParser parser, String elementType) {
        parseBaseAttributes(parser);

        boolean ret = true;
        try {
            src = parser.getAttributeValue(null, "src");

            String viewlistener = parser.getAttributeValue(null, "viewlistener");
            registerLayoutListener(viewlistener);

            xfermode = parser.getAttributeValue(null, "xfermode");
            if (!TextUtils.isEmpty(xfermode)) {
                paint = new Paint();
                paint.setAntiAlias(true);
            }

            // An empty src makes charAt throw, and the outer catch turns that into a false result.
            if (src != null) {
                //如果设置了背景图片,加载
                if (src.charAt(0) == '@') {
                    // A leading '@' means the rest is resolved through the context resources, so
                    // "@bg.png" becomes resolvePath("bg.png").
                    src = context.resources.resolvePath(src.substring(1));
                }

                String extSrc = parser.getAttributeValue(null, "srcid");
                if (extSrc != null) {
                    // No image is loaded at this point; loading is left to onPropertyChanged,
                    // which handles the "srcid" path by building an indexed file name from src.
                    new Expression2(context, "srcid", extSrc, 0, this, false);
                } else {
                    if (!applySrc(parser))
                        return false;
                }
            } else {
                //如果没设置背景图片，可能是表达式设置的
                String srcExp = parser.getAttributeValue(null, "srcExp");
                if (srcExp != null) {
                    // With no src at all, new source paths arrive through onResult, which reloads
                    // the handle.
                    new Expression(context, srcExp, this);
                }
            }

            String strForceLoad = parser.getAttributeValue(null, "forceLoad");
            if (!TextUtils.isEmpty(strForceLoad)) {
                try {
                    forceLoad = Integer.parseInt(strForceLoad);
                } catch (Throwable e) {
                }
            }

            // Once the base children are read, the parser's current element name decides whether a
            // mask or a stroke paint is attached; any other name attaches neither.
            if (!parseBaseChildren(parser, elementType)) {
                return false;
            }

            if (parser.getName().equals("Mask")) {
                maskView = new PendingAnimator(context, this);
                ret = maskView.parseMask(parser, "Mask");
                if (!ret)
                    return false;
            } else if (parser.getName().equals("Paint")) {
                if (!parsePaint(parser))
                    return false;
            }

            return ret;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * The drawer must parse before it is attached and initialized; attachStrokeDrawer then
     * captures the stroke origin and registers this view, and a parse failure makes parseElement
     * fail.
     */
    private boolean parsePaint(XmlPullParser parser) {
        StrokeDrawer d = new StrokeDrawer(context);
        if (d.parse(parser)) {
            d.attachTo(this);
            d.init();
            attachStrokeDrawer(d);

            return true;
        } else {
            return false;
        }
    }

    /**
     * Only the exact value "1" registers a listener, and that listener is one-shot.
     */
    private void registerLayoutListener(String viewlistener) {
        try {
            if (!TextUtils.isEmpty(viewlistener)) {
                if ("1".equals(viewlistener)) {
                    globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {

                        @Override
                        public void onGlobalLayout() {
                            try {
                                if (context != null && context.engine != null) {
                                    Map<String, String> attrs = new HashMap<>();
                                    if (!TextUtils.isEmpty(name))
                                        attrs.put("name", name);
                                    attrs.put("type", "onGlobalLayout");
                                    // The event carries type "onGlobalLayout" and, when this view
                                    // has a non-empty name, that name.
                                    context.engine.dispatch(PlayerListener.this, attrs);
                                    // The listener removes itself and clears the field, so the
                                    // event is dispatched at most once per registration.
                                    getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
                                    globalLayoutListener = null;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    };
                    getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The parser argument is not read; src becomes resolvedSrc, and the reloadSource result
     * decides whether parseElement goes on.
     */
    private boolean applySrc(XmlPullParser parser) {
        boolean ret = true;
        {
            resolvedSrc = src;

            ret = reloadSource();
        }
        return ret;
    }

    //设置图片,如果设置了内容,不会去加载src属性的文件.
    public void setBitmap(String src, Bitmap bitmap) {
        // srcBitmap takes priority in getBitmap, and it alone is enough for draw to proceed when
        // imageSource is null.
        this.src = src;
        this.srcBitmap = bitmap;
        invalidate();
    }


    /**
     * With both srcBitmap and imageSource null this throws; draw only reaches it after checking
     * that one of the two exists.
     */
    public Bitmap getBitmap() {
        if (srcBitmap != null) {
            return srcBitmap;
        } else
            return imageSource.getBitmap();
    }

    @Override
    public boolean onSetAlpha(int alpha) {
        if (Build.VERSION.SDK_INT <= 19) {
            return false;
        } else {
            if (paint == null) {
                paint = new Paint();
                paint.setAntiAlias(true);
            }
            if (alpha < 0)
                alpha = 0;
            if (alpha > 255)
                alpha = 255;
            paint.setAlpha(alpha);
            return true;
        }
    }

    @Override
    public void setTranslationX(float translationX) {
        // While an xfermode layer is used, the view keeps a zero translation because drawMasked
        // positions its image through getOffsetRect from the x/y expressions.
        super.setTranslationX(needsLayer() ? 0 : translationX);
        // A mask in mode 1 is redrawn on every translation change.
        if (maskView != null && maskView.getMode() == 1)
            invalidate();
    }

    @Override
    public void setTranslationY(float translationY) {
        super.setTranslationY(needsLayer() ? 0 : translationY);
        if (maskView != null && maskView.getMode() == 1)
            invalidate();
    }

    @Override
    public boolean needsLayer() {
        // True only when the view has a parent and a non-empty xfermode; this selects drawMasked
        // and zeroes translation.
        return parent != null && !TextUtils.isEmpty(xfermode);
    }

    public String getSrc() {
        return this.src;
    }

    public String getXfermode() {
        return this.xfermode;
    }

    //动态设置属性
    @Override
    public void onPropertyChanged(String xPath, float exp) {
        if (xPath == null)
            return;

        if (xPath.equals("srcid")) {
            // src must contain a '.'; the integer part of the value goes before the extension, so
            // "img/a.png" with 2.7 gives "img/a_2.png".
            int pos = src.lastIndexOf('.');
            String prefix = src.substring(0, pos);
            String suffix = src.substring(pos);

            resolvedSrc = prefix + "_" + (int) exp + suffix;
            reloadSource();
        } else {
            super.onPropertyChanged(xPath, exp);
        }
    }

    @Override
    public void onResult(String newSrc) {
        // The value replaces resolvedSrc whole, with no suffix derivation as in the srcid case.
        resolvedSrc = newSrc;
        reloadSource();
    }

    @Override
    public boolean isListenerEnabled() {
        return false;
    }

    @Override
    public void reset() {

    }

    @Override
    public void finish() {

    }

    /**
     * Builds a fresh handle on every call; the handle's size is applied only while the width or
     * height expression is 0, and any failure yields false.
     */
    public boolean reloadSource() {
        try {
            imageSource = context.createHandle(resolvedSrc, this, forceLoad);
            if (widthExpression.getValue() == 0 || heightExpression.getValue() == 0)
                setSize(imageSource.getWidth(), imageSource.getHeight());
            invalidate();
            return true;
        } catch (Exception e) {
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }

    public void attachStrokeDrawer(StrokeDrawer drawer) {
        strokeDrawer = drawer;
        path = new Path();

        originX = xExpression.getValue();
        originY = yExpression.getValue();

        // Registers this view in the context's view list once a stroke drawer is attached.
        context.views.add(this);
    }

    @Override
    public void onScroll(float x, float y) {
        // Each scroll callback commits the stroke drawer while the view is visible.
        if (strokeDrawer != null && getVisibility() == View.VISIBLE) {
            strokeDrawer.commit();
        }
    }

    @Override
    public void onDown(float x, float y) {
        if (strokeDrawer != null && getVisibility() == View.VISIBLE) {
            // Example: last point (10,10), touch at (12,14) gives dx 2 and dy 4, so a segment is
            // added and (12,14) becomes the new last point.
            final float dx = Math.abs(x - lastX);
            final float dy = Math.abs(y - lastY);
            // A segment is added only after moving more than 3 px on either axis. Smaller moves
            // keep lastX/lastY, so slow drags add a segment once they pass the threshold.
            if (dx > 3 || dy > 3) {
                path.lineTo(x - originX, y - originY);
                lastX = x;
                lastY = y;
            }

            // Invalidates on every call, even when no segment was added.
            invalidate();
        }
    }

    @Override
    public boolean onTouch(float x, float y) {
        return true;
    }

    @Override
    public void onPress(float x, float y) {
        if (strokeDrawer != null && getVisibility() == View.VISIBLE) {
            // Resetting the last point here keeps the first onDown from being measured against a
            // previous stroke.
            lastX = x;
            lastY = y;
            path.moveTo(x - originX, y - originY);

        }
    }

    @Override
    public void onMove(float x, float y) {

    }

    @Override
    public void draw(Canvas canvas) {
        try {
            synchronized (this) {
                // A decoded file bitmap wins over every other mode and ends drawing here.
                if (decodedBitmap != null) {
                    canvas.drawBitmap(decodedBitmap, null, bounds, paint);
                    return;
                }
            }

            if (imageSource != null || srcBitmap != null) {
                // Stroke mode needs an image handle; a view with only srcBitmap and a stroke
                // drawer draws its content instead.
                if (imageSource != null && strokeDrawer != null) {
                    if (!strokeDrawer.isDone()) {
                        // The whole path is redrawn onto the drawer's own canvas each frame, then
                        // the drawer's bitmap is copied at (0,0) without a paint.
                        strokeDrawer.getCanvas().drawPath(path, strokeDrawer.getPaint());
                        canvas.drawBitmap(strokeDrawer.getBitmap(), 0, 0, null);
                    } else {
                        // Once the drawer reports done, it is recycled and dropped and the view
                        // hidden, so later draws fall back to drawContent while visible.
                        strokeDrawer.recycle();
                        strokeDrawer = null;
                        setVisibility(GONE);

                    }
                } else {
                    drawContent(canvas);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void drawContent(Canvas canvas) {
        // The order is: mask, then the xfermode layer, then the bitmap drawn directly, then the
        // last bitmap drawn.
        if (maskView != null) {
            //播放遮罩效果
            maskView.prepare();

            // prepare runs before getResult so the mask result is current for this frame.
            canvas.drawBitmap(maskView.getResult(), null, bounds, null);
        } else {
            Bitmap bitmap = getBitmap();
            if (needsLayer())
                drawMasked(canvas, bitmap);
            else {
                if (bitmap != null) {
                    canvas.drawBitmap(bitmap, null, bounds, paint);
                    lastBitmap = bitmap;
                } else {
                    //如果没有图片加载,使用旧的图片
                    if (lastBitmap != null && !lastBitmap.isRecycled()) {
                        canvas.drawBitmap(lastBitmap, null, bounds, paint);
                    }
                }
            }
        }
    }

    private void drawMasked(Canvas canvas, Bitmap bitmap) {
        if (bitmap != null) {
            // Everything below is drawn into a screen-sized offscreen layer; restoring it merges
            // the layer back using paint, so its alpha applies to the whole composite.
            int saveCount = canvas.saveLayer(0, 0, SdkContext.screenWidth, SdkContext.screenHeight, paint, Canvas.ALL_SAVE_FLAG);
            if (parent != null && parent.getImages().size() > 0) {
                // The parent's images go down first as the destination that the xfermode combines
                // with.
                for (PlayerListener image : parent.getImages()) {
                    Bitmap b = image.getBitmap();
                    Rect r = image.getOffsetRect();
                    if (b != null)
                        canvas.drawBitmap(b, null, r, null);
                }
            }

            // paint is not null here, since needsLayer requires a non-empty xfermode and
            // parseElement created paint for one.
            if (!TextUtils.isEmpty(xfermode))
                paint.setXfermode(XfermodeUtil.parseXfermode(xfermode));

            //对图像进行绘制
            if (bitmap != null)
                canvas.drawBitmap(bitmap, null, getOffsetRect(), paint);

            // Clearing the xfermode keeps later direct draws that use paint free of the blend.
            paint.setXfermode(null);

            canvas.restoreToCount(saveCount);
        }
    }

    /**
     * Copies bounds shifted by the x/y expression values; bounds (0,0,100,50) with x 20.7 and y 10
     * give (20,10,120,60), because each compound addition truncates back to int.
     */
    private Rect getOffsetRect() {
        Rect rect = new Rect(bounds);
        float x = xExpression.getValue();
        float y = yExpression.getValue();

        rect.left += x;
        rect.top += y;
        rect.right += x;
        rect.bottom += y;

        return rect;
    }

    @Override
    public void loadImage(final String filePath) {
        try {
            synchronized (this) {
                if (released)
                    return;

                // With no size set, the file's bounds size the view and the reuse buffer is
                // created with density scaling turned off; with a size set, only the buffer is
                // created, once.
                if (widthExpression.getValue() == 0 || heightExpression.getValue() == 0) {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    //设置这个标志位true，表示decodes之后bitmap是null,但是可以得到这个bitmap的宽和高等信息options.outWidth和options.outHeight等。
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(context.basePath + filePath, options);
                    if (options.outWidth > 0 && options.outHeight > 0) {
                        // File pixels are scaled by density and rounded: 101 px at density 1.5
                        // gives (int)(151.5 + 0.5) = 152.
                        setSize((int) (options.outWidth * context.density + 0.5f), (int) (options.outHeight * context.density + 0.5f));
                        requestLayout();
                    }

                    // The buffer is made only once, so a later file with other dimensions relies
                    // on the inBitmap fallback in the decode handler.
                    if (reusableBitmap == null && options.outWidth > 0 && options.outHeight > 0) {
                        reusableBitmap = Bitmap.createBitmap(options.outWidth, options.outHeight, Bitmap.Config.ARGB_8888);

                        decodeOptions = new BitmapFactory.Options();
                        //inDensity是用来设置当前位图的像素密度，等于0说明inDensity被忽略
                        decodeOptions.inDensity = 0;
                        //inScaled属性表示你想针对特定密度对bitmap进行缩放，如果inScaled是true和inDensity不为0，bitmap在加载到内存当中时会缩放到inTargetDensity的大小。
                        // 如果你想要自己处理bitmap，想要在处理bitmap图片之前加载原始bitmap这个方法是较好的。
                        decodeOptions.inScaled = false;
                        //inMutable=true的bitmap可以修改大小和像素
                        decodeOptions.inMutable = true;
                        decodeOptions.inSampleSize = 1;
                        decodeOptions.inBitmap = reusableBitmap;
                    }
                } else {
                    if (reusableBitmap == null) {
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        //设置这个标志位true，表示decodes之后bitmap是null但是可以得到这个bitmap的宽和高等信息参考setJustDecodeBounds
                        options.inJustDecodeBounds = true;
                        BitmapFactory.decodeFile(context.basePath + filePath, options);

                        if (options.outWidth > 0 && options.outHeight > 0) {
                            reusableBitmap = Bitmap.createBitmap(options.outWidth, options.outHeight, Bitmap.Config.ARGB_8888);

                            decodeOptions = new BitmapFactory.Options();
                            //inMutable=true的bitmap可以修改大小和像素
                            decodeOptions.inMutable = true;
                            decodeOptions.inSampleSize = 1;
                            decodeOptions.inBitmap = reusableBitmap;
                        }
                    }
                }

                // One decode thread per instance, started by the first call and reused by every
                // later load.
                if (decodeThread == null) {
                    decodeThread = new HandlerThread("");
                    decodeThread.start();
                    decodeHandler = new Handler(decodeThread.getLooper()) {

                        @Override
                        public void handleMessage(Message msg) {
                            try {
                                synchronized (PlayerListener.this) {

                                    try {
                                        // If no file bounds could be read, decodeOptions is still
                                        // null, and decodeFile then decodes with default options.
                                        decodedBitmap = BitmapFactory.decodeFile(context.basePath + msg.obj, decodeOptions);
                                    } catch (IllegalArgumentException e) {
                                        // The file does not fit the reused bitmap, so it is decoded into a new one.
                                        decodeOptions.inBitmap = null;
                                        decodedBitmap = BitmapFactory.decodeFile(context.basePath + msg.obj, decodeOptions);
                                    }
                                }
                                // Called outside the lock so the UI thread is asked to redraw
                                // after decodedBitmap is set.
                                postInvalidate();
                            } catch (Throwable e) {

                            }
                        }
                    };
                }

                Message msg = Message.obtain();
                msg.what = 0;
                // Only the relative path travels in the message; the decode thread prepends
                // basePath.
                msg.obj = filePath;
                decodeHandler.sendMessage(msg);
            }

        } catch (Throwable e) {

        }
    }
}
