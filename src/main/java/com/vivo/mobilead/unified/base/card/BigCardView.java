/*
 * Card view built on AdCardView that also declares View.OnClickListener and S2View. Each instance
 * decodes three text fields when it is created, and it offers only a context constructor.
 */
package com.vivo.mobilead.unified.base.card;

import android.content.Context;
import android.view.View;

import com.vivo.mobilead.nnative.viewcallback.S2View;
import com.vivo.mobilead.unified.base.ad.AdCardView;

import guard.text.codec.core.strings.StringCipher;
import guard.text.codec.core.strings.StringDecoder;

public class BigCardView extends AdCardView implements View.OnClickListener,
    S2View {

  private String hintText = StringDecoder.decode(new byte[]{-82}, 159);
  private String promptText = StringCipher.decode(new byte[]{}, 2);
  private String tipText = StringCipher.decode(new byte[]{}, 79);

  public BigCardView(Context context) {
    super(context);
  }
}
