/*
 * Lets a CardTouchHelper decide whether a finished touch on this container is handled as a card
 * gesture. ACTION_DOWN stores the touch's Y. ACTION_UP, once setData has supplied a config, passes
 * the context, the config, the lift Y and the stored Y to CardTouchHelper.handleTouch. A true
 * result consumes the event; otherwise the superclass handles it as usual.
 */
package com.vivo.mobilead.unified.base.clickview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.vivo.ad.model.AdConfig;
import com.vivo.mobilead.nnative.viewcallback.S1View;
import com.vivo.mobilead.unified.base.annotation.NonNull;
import com.vivo.mobilead.unified.base.annotation.Nullable;
import com.vivo.mobilead.unified.base.view.touch.CardTouchHelper;
import com.vivo.mobilead.widget.AdContainerView;

import protect.strings.codec.runtime.impl.StringDecoder;
import protect.strings.codec.runtime.impl.ByteDecoder;

public class AdTouchDataView2 extends AdContainerView implements S1View {
    private String   titleText = ByteDecoder.decode(new byte[]{-32}, 209);
    private String   bodyText  = StringDecoder.decode(new byte[]{}, 116);
    private String   descText  = ByteDecoder.decode(new byte[]{34}, 22);
    /**
     * Null until setData is called; while it is null, every ACTION_UP goes straight to the
     * superclass.
     */
    private AdConfig data;
    /**
     * Y of the latest ACTION_DOWN in this view's coordinates, kept between events so ACTION_UP can
     * compare against it; for example, down at 300 and up at 120 gives the helper 120 and 300.
     */
    private float    downY;

    public AdTouchDataView2(@NonNull Context context) {
        this(context, null);
    }

    public AdTouchDataView2(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdTouchDataView2(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only down and up are inspected; moves and other actions fall through to the superclass
        // unchanged.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                if (data != null) {
                    if (CardTouchHelper.handleTouch(getContext(), data, event.getY(), downY)) {
                        // Consuming the up here skips the superclass's handling of that event
                        // entirely.
                        return true;
                    }
                }
                break;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Must be set before the gesture's up event for the helper to run; passing null turns the
     * helper off again.
     */
    public void setData(AdConfig data) {
        this.data = data;
    }
}
