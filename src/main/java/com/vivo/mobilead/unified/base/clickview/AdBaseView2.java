/*
 * A container view with the usual three Android view constructors. Each shorter constructor
 * delegates to the next, adding null attributes and then a zero style, so every path ends in the
 * superclass's three-argument constructor.
 */
package com.vivo.mobilead.unified.base.clickview;

import android.content.Context;
import android.util.AttributeSet;

import com.vivo.mobilead.nnative.viewcallback.S7View;
import com.vivo.mobilead.unified.base.annotation.NonNull;
import com.vivo.mobilead.unified.base.annotation.Nullable;
import com.vivo.mobilead.lookup.NonTrackableContainer;

import protect.strings.codec.runtime.impl.StringDecoder;
import protect.strings.codec.runtime.impl.ByteDecoder;

public class AdBaseView2 extends NonTrackableContainer implements S7View {
    private String titleText = StringDecoder.decode(new byte[]{}, 184);

    private String descText  = StringDecoder.decode(new byte[]{}, 123);

    private String ctaText   = ByteDecoder.decode(new byte[]{120}, 77);

    public AdBaseView2(@NonNull Context context) {
        // Creating the view from code with no attributes reaches the same constructor as inflation
        // from XML.
        this(context, null);
    }

    public AdBaseView2(@NonNull Context context, @Nullable AttributeSet attrs) {
        // A defStyleAttr of 0 means no default style attribute is looked up in the theme.
        this(context, attrs, 0);
    }

    public AdBaseView2(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
