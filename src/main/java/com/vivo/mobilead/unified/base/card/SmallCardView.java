/*
 * Card view built on AdCardView that declares S4View. It decodes three text fields when each
 * instance is created and has only a context constructor.
 */
package com.vivo.mobilead.unified.base.card;

import android.content.Context;

import com.vivo.mobilead.nnative.viewcallback.S4View;
import com.vivo.mobilead.unified.base.ad.AdCardView;

import guard.text.codec.core.strings.StringDecoder;

public class SmallCardView extends AdCardView implements S4View {

  private String nameText = StringDecoder.decode(new byte[]{-56}, 249);
  private String summaryText = StringDecoder.decode(new byte[]{5}, 55);
  private String linkText = StringDecoder.decode(new byte[]{-85}, 152);

  public SmallCardView(Context context) {
    super(context);
  }
}
