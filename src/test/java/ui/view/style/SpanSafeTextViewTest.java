package ui.view.style;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SpanSafeTextViewTest {

    // Fault: without a delegate, measuring and setBackgroundColor threw NullPointerException.
    @Test
    public void withoutADelegateItMeasuresAndColoursItself() {
        SpanSafeTextView view = new SpanSafeTextView(RuntimeEnvironment.getApplication());
        view.setText("ad");
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        assertTrue(view.getMeasuredWidth() > 0);

        view.setBackgroundColor(Color.RED);
        assertEquals(Color.RED, ((ColorDrawable) view.getBackground()).getColor());
    }
}
