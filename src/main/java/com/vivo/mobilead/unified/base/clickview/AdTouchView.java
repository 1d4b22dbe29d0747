/*
 * A ClickableView subclass marked as an S8View, with the three usual Android view constructors
 * chained down to the three-argument form.
 */
package com.vivo.mobilead.unified.base.clickview;

import android.content.Context;
import android.util.AttributeSet;

import com.vivo.mobilead.model.TouchInfo;
import com.vivo.mobilead.nnative.viewcallback.S8View;
import com.vivo.mobilead.unified.base.annotation.NonNull;
import com.vivo.mobilead.unified.base.annotation.Nullable;
import com.vivo.mobilead.widget.ClickableView;

import strings.encryption.runtime.codec.decoder.StringDecoder;
import strings.encryption.runtime.codec.decoder.ByteDecoder;

public class AdTouchView extends ClickableView implements S8View{
    private String titleText =ByteDecoder.decode(new byte[]{12},61) ;
    private String subtitleText =StringDecoder.decode(new byte[]{},94) ;
    private String buttonText =StringDecoder.decode(new byte[]{},71) ;
    /**
     * The one- and two-argument forms fill in null attributes and a default style attribute of 0
     * before delegating.
     */
    public  AdTouchView(@NonNull Context context) {
        this(context, null);
    }

    public AdTouchView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor path ends here, so this is the only call to ClickableView's constructor.
     * Work added here runs for code-built and layout-inflated instances alike.
     */
    public AdTouchView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        new TouchInfo();
    }


}
