/*
 * Keeps a touch gesture inside this container when sliding is enabled. On ACTION_DOWN it asks its
 * ancestors not to intercept the following events, and on ACTION_UP it lifts that request.
 * Dispatch always continues to the superclass, so the view's own handling is unchanged. The flag
 * is off by default, and setSlideEnable switches it.
 */
package com.vivo.mobilead.unified.base.clickview;

import android.content.Context;
import android.view.MotionEvent;

import com.vivo.mobilead.nnative.viewcallback.S14View;
import com.vivo.mobilead.unified.base.annotation.NonNull;
import com.vivo.mobilead.widget.AdContainerView;

import protect.strings.codec.runtime.impl.StringDecoder;
import protect.strings.codec.runtime.impl.ByteDecoder;

public class SlideDisallowView extends AdContainerView implements S14View {
    /**
     * Defaults to false, so touch dispatch is left untouched until setSlideEnable(true) is called.
     */
    private boolean slideEnable;

    private String titleText = StringDecoder.decode(new byte[]{}, 193);

    private String codeText  = ByteDecoder.decode(new byte[]{-60}, 247);

    private String descText  = StringDecoder.decode(new byte[]{}, 249);

    public SlideDisallowView(@NonNull Context context) {
        super(context);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The null check guards getAction; with the flag off, only the superclass call runs.
        if (slideEnable && ev != null) {
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                // The request travels up the parent chain, so a scrolling ancestor will not take
                // over the gesture partway through.
                requestDisallowInterceptTouchEvent(true);
            } else if (ev.getAction() == MotionEvent.ACTION_UP) {
                // Lifting the request at the end of the gesture lets parents intercept the next
                // one as usual.
                requestDisallowInterceptTouchEvent(false);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    public void setSlideEnable(boolean enable) {
        this.slideEnable = enable;
    }
}
