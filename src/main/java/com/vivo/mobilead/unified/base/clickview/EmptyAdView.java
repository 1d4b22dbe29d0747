/*
 * A container with a single context constructor that adds no behaviour of its own, relying on
 * NonTrackableContainer and declaring S1View.
 */
package com.vivo.mobilead.unified.base.clickview;

import android.content.Context;

import com.vivo.mobilead.nnative.viewcallback.S1View;
import com.vivo.mobilead.lookup.NonTrackableContainer;

import protect.strings.codec.runtime.impl.StringDecoder;
import protect.strings.codec.runtime.impl.ByteDecoder;

public class EmptyAdView extends NonTrackableContainer implements S1View {
    private String titleText = ByteDecoder.decode(new byte[]{123}, 74);
    private String   bodyText = StringDecoder.decode(new byte[]{}, 81);
    private String   descText = StringDecoder.decode(new byte[]{}, 7);

    public EmptyAdView(Context context) {
        // Only the context form exists, so this view cannot be inflated from XML with attributes.
        super(context);
    }
}
