/*
 * A CharacterStyle span that keeps underline, font size, background, stroke and shadow settings in
 * fields. Its behaviour, including how updateDrawState applies those settings to a TextPaint, is
 * native, and the static block runs when the class loads, before any native method can be called.
 */
package com.vivo.mobilead.util.span;

import android.support.util.vlydsrW;
import android.text.TextPaint;
import android.text.style.CharacterStyle;

public class TextStyle extends CharacterStyle {
    private boolean underline;
    private int fontSize;
    private int backgroundColor;
    private int strokeColor;
    /**
     * The three shadow values start at zero, as the int colours and the font size do by default.
     */
    private float shadowRadius = 0.f;
    private float shadowDx = 0.f;
    private float shadowDy = 0.f;
    private int shadowColor;

    static {
        vlydsrW.classes3Init0(68);
    }

    // The method bodies are provided by native code.
    public native TextStyle a(boolean underline);

    public native TextStyle a(int color);

    public native TextStyle a(float r, float dx, float dy, int color);

    @Override
    public native void updateDrawState(TextPaint tp);
}
