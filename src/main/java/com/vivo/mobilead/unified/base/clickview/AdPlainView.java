/*
 * A BaseAdView subclass marked as an S8View, offering the three standard Android view constructors
 * and no behaviour of its own.
 */
package com.vivo.mobilead.unified.base.clickview;

import android.content.Context;
import android.util.AttributeSet;

import com.vivo.mobilead.nnative.viewcallback.S8View;
import com.vivo.mobilead.lookup.BaseAdView;

import strings.encryption.runtime.codec.decoder.StringDecoder;
import strings.encryption.runtime.codec.decoder.ByteDecoder;

public class AdPlainView extends BaseAdView implements S8View{


    private String titleText =ByteDecoder.decode(new byte[]{38},23) ;
    private String subtitleText =StringDecoder.decode(new byte[]{},39) ;
    private String buttonText =StringDecoder.decode(new byte[]{},16) ;


    /**
     * Instances created in code chain through the two-argument form with null attributes. That
     * form adds a default style attribute of 0, so every path ends in the three-argument
     * constructor.
     */
    public AdPlainView(Context context) {
        this(context, null);
    }

    public AdPlainView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdPlainView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }


}
