package com.vivo.advv.vaf.virtualview.view.text;

import android.text.SpannableStringBuilder;

import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.advv.vaf.virtualview.core.ViewBase;
import com.vivo.advv.vaf.virtualview.core.ViewCache;

/**
 * Stand-in for the VirtualView renderer's text view (com.vivo.advv): it keeps its text.
 */
public class NativeText extends ViewBase {
    protected String mText;

    public NativeText(VafContext context, ViewCache viewCache) {
        super(context, viewCache);
    }

    public void setText(String text) {
        this.mText = text;
    }

    public String getText() {
        return mText;
    }

    /** Text with a fixed line height. */
    public static class VVLineHeightSpannableStringBuilder extends SpannableStringBuilder {
        private float lineHeight;

        public void setContent(CharSequence text, float lineHeight) {
            clear();
            append(text);
            this.lineHeight = lineHeight;
        }
    }
}
