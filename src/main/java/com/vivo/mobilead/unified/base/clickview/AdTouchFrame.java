/*
 * A NonTrackableContainer subclass marked as an S8View that offers the three usual Android view
 * constructors, all ending in the three-argument one.
 */
package com.vivo.mobilead.unified.base.clickview;

import android.content.Context;
import android.util.AttributeSet;

import com.vivo.mobilead.nnative.viewcallback.S8View;
import com.vivo.mobilead.unified.base.annotation.NonNull;
import com.vivo.mobilead.unified.base.annotation.Nullable;
import com.vivo.mobilead.lookup.NonTrackableContainer;

import strings.encryption.runtime.codec.decoder.StringDecoder;
import strings.encryption.runtime.codec.decoder.ByteDecoder;

public class AdTouchFrame extends NonTrackableContainer implements S8View{
    private String titleText =ByteDecoder.decode(new byte[]{-62},243) ;
    private String subtitleText =StringDecoder.decode(new byte[]{},154) ;
    private String buttonText =ByteDecoder.decode(new byte[]{-81},154) ;


    /**
     * Creating the frame in code gives null attributes and a default style attribute of 0, the
     * same as calling the three-argument constructor with those values.
     */
    public  AdTouchFrame(@NonNull Context context) {
        this(context, null);
    }

    public AdTouchFrame(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * All three constructors reach NonTrackableContainer only through this one, so setup added to
     * the class belongs here to run for every instance.
     */
    public AdTouchFrame(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

}
