/*
 * A TappableView subclass marked as an S5View; its one constructor forwards the context and the
 * autoAddTag flag unchanged, and TappableView decides what that flag does.
 */
package com.vivo.mobilead.unified.base.clickview;

import android.content.Context;

import com.vivo.mobilead.nnative.viewcallback.S5View;
import com.vivo.mobilead.widget.TappableView;

import strings.encryption.runtime.codec.decoder.ByteDecoder;

public class AdBoolView extends TappableView implements S5View {
    private String titleText = ByteDecoder.decode(new byte[]{-17}, 221);
    private String subtitleText = ByteDecoder.decode(new byte[]{86}, 98);
    private String buttonText = ByteDecoder.decode(new byte[]{39}, 18);

    public AdBoolView(Context context, boolean autoAddTag) {
        super(context, autoAddTag);
    }


}
