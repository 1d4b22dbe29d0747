/*
 * Drives a countdown overlay built from virtual views. bindViews or bindCountdownViews finds
 * children of a container by name, sets each found one to visibility 2 and keeps a reference.
 * updateTime, finish, showState and reset then move the kept views between visibility values 1 and
 * 2 and write the remaining count as text. The disabled flag makes those four methods do nothing,
 * and alternateMode switches to the plain countdown and the compact state. Any reference may stay
 * null, and each step checks for it.
 */
package com.vivo.mobilead.unified.base.ad.card.overlay;

import com.vivo.advv.vaf.virtualview.core.ViewBase;
import com.vivo.advv.vaf.virtualview.view.line.NativeLine;
import com.vivo.advv.vaf.virtualview.view.text.NativeText;

import secure.strings.codec.text.decode.StringDecoder;
import secure.strings.codec.text.decode.ByteDecoder;

public class AdOverlayController {
    private ViewBase rootView;
    private NativeText textView;
    private NativeLine dividerLine;
    private ViewBase countdownView;
    /**
     * When true, updateTime, finish, showState and reset return at once, while setText, hideAll
     * and the show and hide helpers still act.
     */
    private boolean disabled = false;
    /**
     * Selects updateCountdown and showCompactState instead of the formatted countdown and
     * showAllVisible.
     */
    private boolean alternateMode = false;

    /**
     * Writes max minus position as plain digits; for example, 30 and 12 give "18". Negative inputs
     * are ignored, but a position past max writes a negative number. The divider is set to 1 only
     * when a countdown view is bound.
     */
    private void updateCountdown(long browseMax, long browsePosition) {
        if (browseMax >= 0 && browsePosition >= 0) {
            setText(String.valueOf(browseMax - browsePosition));
            if (countdownView != null) {
                countdownView.setVisibility(1);
                if (dividerLine != null && dividerLine.getVisibility() != 1) {
                    dividerLine.setVisibility(1);
                }
            }
        }
    }

    /**
     * String.format receives one long, so textFormat needs a matching specifier such as %d. With
     * max 5 and position 7 the remaining count is -2, and this switches to showEndState. The
     * divider is raised to 1 only if the countdown view already has visibility 1.
     */
    private void updateCountdownFormatted(long browseMax, long browsePosition, String textFormat) {
        if (browseMax < 0 || browsePosition < 0) return;
        long remaining = browseMax - browsePosition;
        if (remaining < 0) { showEndState(); return; }
        setText(String.format(textFormat, remaining));
        if (countdownView == null || dividerLine == null || countdownView.getVisibility() != 1) return;
        if (dividerLine.getVisibility() != 1) {
            dividerLine.setVisibility(1);
        }
    }

    /**
     * Text and divider go to 2 and the countdown view to 1; each view is written only when its
     * value differs.
     */
    private void showEndState() {
        if (textView != null && textView.getVisibility() != 2) {
            textView.setVisibility(2);
        }
        if (dividerLine != null && dividerLine.getVisibility() != 2) {
            dividerLine.setVisibility(2);
        }
        if (countdownView != null && countdownView.getVisibility() != 1) {
            countdownView.setVisibility(1);
        }
    }

    /**
     * The text view is left as it is. The divider follows it to 1 only if the text view already
     * has visibility 1.
     */
    private void showCompactState() {
        if (countdownView != null && countdownView.getVisibility() != 1) {
            countdownView.setVisibility(1);
        }
        if (textView != null && textView.getVisibility() == 1 && dividerLine != null) {
            if (dividerLine.getVisibility() != 1) {
                dividerLine.setVisibility(1);
            }
        }
    }

    private void showAllVisible() {
        if (textView != null && textView.getVisibility() != 1) {
            textView.setVisibility(1);
        }
        if (dividerLine != null && dividerLine.getVisibility() != 1) {
            dividerLine.setVisibility(1);
        }
        if (countdownView != null && countdownView.getVisibility() != 1) {
            countdownView.setVisibility(1);
        }
    }

    /**
     * Unlike the other helpers, this writes every view unconditionally and replaces the text with
     * a string from StringDecoder.
     */
    private void resetViews() {
        if (textView != null) {
            textView.setText(StringDecoder.decode(new byte[]{},118));
            textView.setVisibility(1);
        }
        if (dividerLine != null) {
            dividerLine.setVisibility(1);
        }
        if (countdownView != null) {
            countdownView.setVisibility(1);
        }
        if (rootView != null && rootView.getVisibility() != 1) {
            rootView.setVisibility(1);
        }
    }

    /**
     * Does not check disabled and leaves rootView unchanged.
     */
    public void hideAll() {
        if (countdownView != null) countdownView.setVisibility(2);
        if (textView != null) textView.setVisibility(2);
        if (dividerLine != null) dividerLine.setVisibility(2);
    }

    /**
     * Called with the maximum and current position; rootView is set to 1 even when negative inputs
     * changed nothing else.
     */
    public void updateTime(long browseMax, long browsePosition, String textFormat) {
        if (disabled) return;
        if (alternateMode) {
            updateCountdown(browseMax, browsePosition);
        } else {
            updateCountdownFormatted(browseMax, browsePosition, textFormat);
        }
        if (rootView != null && rootView.getVisibility() != 1) {
            rootView.setVisibility(1);
        }
    }

    /**
     * containerView must not be null. A found divider or text view is kept only if it is a
     * NativeLine or NativeText. Otherwise it is neither hidden nor stored, and any earlier
     * reference remains.
     */
    public void bindViews(ViewBase containerView) {
        ViewBase counter = containerView.findViewBaseByName(StringDecoder.decode(new byte[]{},4));
        if (counter != null) {
            counter.setVisibility(2);
            countdownView = counter;
        }

        ViewBase divider = containerView.findViewBaseByName(ByteDecoder.decode(new byte[]{},63));
        if (divider instanceof NativeLine) {
            divider.setVisibility(2);
            dividerLine = (NativeLine) divider;
        }

        ViewBase text = containerView.findViewBaseByName(StringDecoder.decode(new byte[]{},34));
        if (text instanceof NativeText) {
            text.setVisibility(2);
            textView = (NativeText) text;
        }
    }

    /**
     * Null text is ignored. The text view is set to 1 before writing, so every countdown update
     * also reveals the text.
     */
    public void setText(String text) {
        if (text == null) return;
        if (textView != null) {
            if (textView.getVisibility() != 1) textView.setVisibility(1);
            textView.setText(text);
        }
        if (rootView != null && rootView.getVisibility() != 1) {
            rootView.setVisibility(1);
        }
    }

    public void setCountdownClickable(boolean clickable) {
        if (countdownView != null && countdownView.getNativeView() != null) {
            countdownView.getNativeView().setClickable(clickable);
        }
    }

    public void hideTextView() {
        if (textView != null) {
            textView.setVisibility(2);
        }
    }

    /**
     * Uses the same decode call as bindViews' divider lookup, but stores the result of any type as
     * the countdown view and leaves dividerLine untouched. The text view comes from its own decode
     * call.
     */
    public void bindCountdownViews(ViewBase containerView) {
        ViewBase divider = containerView.findViewBaseByName(ByteDecoder.decode(new byte[]{},63));
        if (divider != null) {
            divider.setVisibility(2);
            countdownView = divider;
        }

        ViewBase text = containerView.findViewBaseByName(StringDecoder.decode(new byte[]{},64));
        if (text instanceof NativeText) {
            text.setVisibility(2);
            textView = (NativeText) text;
        }
    }

    /**
     * True only when a countdown view is bound and its visibility is 1.
     */
    public boolean isCountdownVisible() {
        return countdownView != null && countdownView.getVisibility() == 1;
    }

    public void finish() {
        if (disabled) return;
        showEndState();
        if (rootView != null && rootView.getVisibility() != 1) {
            rootView.setVisibility(1);
        }
    }

    /**
     * In alternate mode rootView is left unchanged; the default path also sets it to 1.
     */
    public void showState() {
        if (disabled) return;
        if (alternateMode) {
            showCompactState();
        } else {
            showAllVisible();
            if (rootView != null && rootView.getVisibility() != 1) {
                rootView.setVisibility(1);
            }
        }
    }

    public void showTextView() {
        if (textView != null) {
            textView.setVisibility(1);
        }
    }

    /**
     * Unlike hideAll, this honours disabled.
     */
    public void reset() {
        if (disabled) return;
        resetViews();
    }
}
