/*
 * A BaseAdView that also implements S8View, holding three text fields set from decoded constants.
 * It adds nothing beyond the inherited constructor, and no member here reads those fields.
 */
package com.vivo.mobilead.smallcard;

import android.content.Context;

import com.vivo.mobilead.lookup.BaseAdView;
import com.vivo.mobilead.nnative.viewcallback.S8View;

import stringcodec.runtime.decoder.core.impl.ByteDecoder;
import stringcodec.runtime.decoder.core.impl.StringDecoder;

public class SmallCardView2 extends BaseAdView implements S8View {
    private String primaryText = StringDecoder.decode(new byte[]{}, 76);
    private String secondaryText = StringDecoder.decode(new byte[]{}, 78);
    private String tertiaryText = ByteDecoder.decode(new byte[]{59}, 14);

    public SmallCardView2(Context context) {
        super(context);
    }

}
