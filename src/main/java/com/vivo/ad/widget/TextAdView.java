/*
 * Builds a BaseAdView through its one-argument constructor and adds three strings, description,
 * button and title, each set once from StringDecoder when the fields are initialized.
 */
package com.vivo.ad.widget;

import android.content.Context;

import com.vivo.mobilead.lookup.BaseAdView;
import com.vivo.mobilead.nnative.viewcallback.S14View;

import encoded.strings.codec.runtime.decoder.StringDecoder;

public class TextAdView extends BaseAdView implements S14View {

    private String descText = StringDecoder.decode(new byte[]{},227);
    private String buttonText = StringDecoder.decode(new byte[]{},95);
    private String titleText = StringDecoder.decode(new byte[]{},48);

    public TextAdView(Context context) {
        super(context);
    }

}
