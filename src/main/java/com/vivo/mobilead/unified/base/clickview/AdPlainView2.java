/*
 * A base-view subclass with the three standard Android view constructors, all ending in the
 * superclass's three-argument form. It adds no behaviour beyond declaring S1View.
 */
package com.vivo.mobilead.unified.base.clickview;

import android.content.Context;
import android.util.AttributeSet;

import com.vivo.mobilead.nnative.viewcallback.S1View;
import com.vivo.mobilead.unified.base.annotation.Nullable;
import com.vivo.mobilead.widget.AdBaseView;

import protect.strings.codec.runtime.impl.ByteDecoder;

public class AdPlainView2 extends AdBaseView implements S1View {
    private String titleText = ByteDecoder.decode(new byte[]{-39}, 232);
    private String   bodyText = ByteDecoder.decode(new byte[]{69}, 119);
    private String   descText = ByteDecoder.decode(new byte[]{-20}, 216);

    public AdPlainView2(Context context) {
        // Null attributes, then a zero style in the next constructor, give creation from code the
        // same path as inflation from XML.
        this(context, null);
    }

    public AdPlainView2(Context context, @Nullable AttributeSet attrs) {
        // 0 means no default style attribute is applied.
        this(context, attrs, 0);
    }

    public AdPlainView2(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
