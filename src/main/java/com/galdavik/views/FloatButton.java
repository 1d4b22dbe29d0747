/*
 * Inflates a layout and shows it as a window added through the WindowManager at a given position,
 * which the user can drag around or tap. The constructor must run first: it caches the status bar
 * height, inflates the view and makes this object the touch listener of the image inside it. show
 * adds the view and hide removes it. Drag updates in onTouch rewrite that same window's layout
 * params, so they rely on show having been called. A gesture counts as a tap only if no move went
 * past the 10-pixel threshold, and a tap goes to the listener given to setOnClickListener.
 */
package com.galdavik.views;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import app.imageloader.util.Logger;
import app.text.codec.string.decode.ByteDecoder;
import app.text.codec.string.decode.StringDecoder;

public class FloatButton implements View.OnTouchListener {
    private WindowManager mWindowManager;
    private Context mContext;
    /**
     * Raw screen coordinates of the last ACTION_DOWN. Drag distance is measured from this point,
     * not from the previous move event.
     */
    private float mLastX, mLastY;
    private int mStatusBarHeight;
    private ImageView mImageView;
    private View mFloatView;
    private View.OnClickListener mClickListener;
    /**
     * Set once any move in the current gesture passes the threshold. It is cleared on each down,
     * so the up handler can tell a drag from a tap.
     */
    private boolean isMove;
    private String TAG = ByteDecoder.decode(new byte[] { }, 219);

    public FloatButton(Context paramContext, int paramInt1, int paramInt2) {
        this.mContext = paramContext;
        this.mWindowManager = ((WindowManager)paramContext.getSystemService(StringDecoder.decode(new byte[] { }, 94)));
        this.mStatusBarHeight = getStatusBarHeight();
        this.mFloatView = LayoutInflater.from(this.mContext).inflate(paramInt1, null);
        this.mImageView = (ImageView)this.mFloatView.findViewById(paramInt2);
        this.mImageView.setOnTouchListener(this);
    }

    private int getStatusBarHeight() {
        // Looks up a platform dimension resource by name. An id of 0 or less means not found, so
        // the height falls back to 0.
        int i = this.mContext.getResources().getIdentifier(StringDecoder.decode(new byte[] { }, 244), StringDecoder.decode(new byte[] { }, 134), StringDecoder.decode(new byte[] { }, 215));
        return (i > 0) ? this.mContext.getResources().getDimensionPixelSize(i) : 0;
    }

    private void updateViewPosition(int paramInt1, int paramInt2) {
        // Reuses the params attached by show, so the cast and the update assume the view is
        // already in the window.
        WindowManager.LayoutParams layoutParams = (WindowManager.LayoutParams)this.mFloatView.getLayoutParams();
        layoutParams.x = paramInt1;
        layoutParams.y = paramInt2;
        this.mWindowManager.updateViewLayout(this.mFloatView, layoutParams);
    }

    public ImageView getmImageView() {
        return this.mImageView;
    }

    public void hide() {
        this.mWindowManager.removeView(this.mFloatView);
    }

    public boolean onTouch(View paramView, MotionEvent paramMotionEvent) {
        int i = paramMotionEvent.getAction();
        // Action codes 0, 1 and 2 are MotionEvent ACTION_DOWN, ACTION_UP and ACTION_MOVE. Other
        // actions do nothing here but are still consumed by returning true.
        if (i != 0) {
            if (i != 1) {
                if (i == 2) {
                    int j = (int)paramMotionEvent.getRawX();
                    // y is shifted up by the status bar height because raw coordinates include it.
                    // Example: raw y 300 with a 60-pixel bar places the window at y 240.
                    i = (int)paramMotionEvent.getRawY() - this.mStatusBarHeight;
                    float f1 = paramMotionEvent.getRawX() - this.mLastX;
                    float f2 = paramMotionEvent.getRawY() - this.mLastY;
                    // Example: a move 6 px right and 8 px down from the down point leaves the
                    // window still, while 12 px right moves it and marks the gesture as a drag.
                    if (Math.abs(f1) > 10.0F || Math.abs(f2) > 10.0F) {
                        updateViewPosition(j, i);
                        this.isMove = true;
                    }
                }
            } else {
                this.mImageView.setAlpha(1.0F);
                if (!this.isMove)
                    this.mClickListener.onClick(paramView);
            }
        } else {
            this.mLastX = paramMotionEvent.getRawX();
            this.mLastY = paramMotionEvent.getRawY();
            // Half transparent while pressed; the up branch restores full opacity.
            this.mImageView.setAlpha(0.5F);
            this.isMove = false;
        }
        return true;
    }

    public void setOnClickListener(View.OnClickListener paramOnClickListener) {
        this.mClickListener = paramOnClickListener;
    }

    public void show(int paramInt1, int paramInt2) {
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        String str = Build.MODEL;
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(StringDecoder.decode(new byte[] { }, 188));
        stringBuilder.append(str);
        Logger.logDebug(this.TAG, stringBuilder.toString());
        // Only a case-insensitive match of the model name gets window type 2038
        // (TYPE_APPLICATION_OVERLAY); every other model gets type 2 (TYPE_APPLICATION).
        if (str.equalsIgnoreCase(StringDecoder.decode(new byte[] { }, 111))) {
            layoutParams.type = 2038;
        } else {
            layoutParams.type = 2;
        }
        layoutParams.format = 1;
        // Flag 8 is FLAG_NOT_FOCUSABLE, so key input goes to windows behind. Gravity 51 is
        // TOP|LEFT, which makes x and y offsets from the top-left corner, and the -2 sizes are
        // WRAP_CONTENT.
        layoutParams.flags = 8;
        layoutParams.gravity = 51;
        layoutParams.x = paramInt1;
        layoutParams.y = paramInt2;
        layoutParams.width = -2;
        layoutParams.height = -2;
        this.mWindowManager.addView(this.mFloatView, layoutParams);
    }
}
