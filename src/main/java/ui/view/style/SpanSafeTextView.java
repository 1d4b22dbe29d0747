/*
 * TextView that routes drawing, measuring, visibility changes and background colour through an
 * optional BaseWidget delegate, and falls back to plain TextView behaviour without one. setText
 * catches IndexOutOfBoundsException and retries with spaces around metric-affecting spans, and the
 * same exception from setTypeface is swallowed.
 */
package ui.view.style;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.MetricAffectingSpan;
import android.util.Pair;
import android.view.View;
import android.widget.TextView;

import app.ui.view.base.BaseWidget;
import app.layout.core.LayoutBase;
import app.view.gesture.overlay.OverlayLayer;

public class SpanSafeTextView extends TextView {
  private BaseWidget delegate;

  public SpanSafeTextView(Context context) {
    super(context);

    getPaint().setAntiAlias(true);

    setIncludeFontPadding(false);
  }

  // Retries setting spanned text with spaces around metric-affecting spans
  private void insertSpanSpaces(final CharSequence text, final TextView.BufferType type) {
    // Only Spanned text is retried; plain text that threw is left unset.
    if (text instanceof Spanned) {
      final Spanned src = (Spanned) text;
      final SpannableStringBuilder editedText = new SpannableStringBuilder(src);

      final int srcLen = src.length();
      final MetricAffectingSpan[] spans = src.getSpans(0, srcLen, MetricAffectingSpan.class);

      if (spans != null && spans.length > 0) {
        for (MetricAffectingSpan span : spans) {
          // Positions are re-read from the builder after each insert, so earlier insertions shift
          // later spans correctly; with "ab" followed by a span on "cd", a space goes in before
          // "c" because "b" is not a space.
          int pos = editedText.getSpanStart(span);

          if (needsSpace(editedText, pos - 1)) {
            editedText.insert(pos, " ");
          }

          pos = editedText.getSpanEnd(span);

          if (needsSpace(editedText, pos)) {
            editedText.insert(pos, " ");
          }
        }
      }

      // This second attempt is not guarded, so a repeated exception reaches the caller.
      super.setText(editedText, type);
    }
  }

  private boolean needsSpace(final CharSequence editedText, final int pos) {
    // Text edges count as needing a space, so a span starting at index 0 gets a leading space.
    return (pos < 0 || pos >= editedText.length() || editedText.charAt(pos) != ' ');
  }

  public void setDelegate(final BaseWidget delegate) {
    this.delegate = delegate;
  }

  @Override
  public void draw(Canvas canvas) {
    final BaseWidget delegate = this.delegate;
    final OverlayLayer clipped = (delegate == null) ? null : delegate.getStyleEvaluator();

    if (clipped != null) {
      final int width = getWidth();
      final int height = getHeight();

      // The overlay clips the canvas before the text is drawn and paints on top afterwards, using
      // the view's current size.
      clipped.clip(canvas, width, height);

      super.draw(canvas);

      clipped.draw(canvas, width, height);
    } else {
      super.draw(canvas);
    }
  }

  @Override
  public void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
    final BaseWidget delegate = this.delegate;

    if (delegate == null) {
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
      return;
    }

    final LayoutBase wrapper = delegate.getWrapper();
    final Pair<Integer, Integer> constrained = wrapper.measureWithRatio(widthMeasureSpec, heightMeasureSpec);

    // The wrapper's adjusted specs replace the incoming ones, and when computeRatioSpecs returns
    // non-null its sizes override the measured result.
    super.onMeasure(constrained.first, constrained.second);

    final Pair<Integer, Integer> extended = wrapper.computeRatioSpecs(widthMeasureSpec, heightMeasureSpec);

    if (extended != null) {
      final int width = MeasureSpec.getSize(extended.first);
      final int height = MeasureSpec.getSize(extended.second);

      super.setMeasuredDimension(width, height);
    }
  }

  @Override
  public void onVisibilityChanged(final View changedView, final int visibility) {
    final BaseWidget delegate = this.delegate;

    // When a delegate is set, visibility changes are passed only to it.
    if (delegate != null) {
      delegate.notifyVisibilityChanged(changedView, visibility);
    }
  }

  @Override
  public void setBackgroundColor(final int color) {
    // With a delegate, the colour goes to the delegate's onFlagsChanged and this view's own
    // background is not set here; without one, the view's own background is set.
    final BaseWidget delegate = this.delegate;

    if (delegate == null) {
      super.setBackgroundColor(color);
      return;
    }

    delegate.onFlagsChanged(color);
  }

  @Override
  public void setText(final CharSequence text, final TextView.BufferType type) {
    try {
      super.setText(text, type);
    } catch (final IndexOutOfBoundsException ioobEx) {
      // Recovers by retrying with spaces around the spans.
      insertSpanSpaces(text, type);
    }
  }

  @Override
  public void setTypeface(final Typeface tf) {
    try {
      // An IndexOutOfBoundsException here is swallowed, so the call returns normally.
      super.setTypeface(tf);
    } catch (final IndexOutOfBoundsException ignored) {}
  }
}
