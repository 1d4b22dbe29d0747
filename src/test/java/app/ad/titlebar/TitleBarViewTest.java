package app.ad.titlebar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.RelativeLayout;

import com.qq.e.ads.hybrid.HybridADSetting;
import com.yq.mmmjgd.vivo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A hybrid-ad title bar built from a filled setting and laid out at a phone's width.
 */
@RunWith(RobolectricTestRunner.class)
public class TitleBarViewTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private static void layOut(View view, int width, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
    }

    @Test
    public void barIsLaidOutFromTheSetting() {
        HybridADSetting setting = new HybridADSetting().title("Offer").titleSize(16)
                .titleColor(Color.BLACK).titleBarColor(Color.WHITE).separatorColor(Color.GRAY)
                .backSeparatorLength(20);
        TitleBarView bar = new TitleBarView(context, setting);
        layOut(bar, 720, 100);

        float density = context.getResources().getDisplayMetrics().density;
        assertEquals(Color.WHITE, ((ColorDrawable) bar.getBackground()).getColor());

        // The back button is the embedded 88 px image at half the density, at the left edge.
        View back = bar.findViewById(R.string.os9);
        assertEquals(bar.getBackButton(), back);
        assertEquals(0, back.getLeft());
        assertEquals((int) (88 * density / 2), back.getWidth());

        // The separator sits right of the back button and the close button right of the separator.
        View separator = bar.findViewById(R.string.l40);
        assertEquals(bar.getBackSeparator(), separator);
        assertEquals(back.getRight(), separator.getLeft());
        assertEquals(Math.round(density), separator.getWidth());
        assertEquals(Math.round(20 * density), separator.getHeight());
        View close = bar.findViewById(R.string.zz9);
        assertEquals(bar.getCloseButton(), close);
        assertEquals(separator.getRight(), close.getLeft());
        assertEquals(View.INVISIBLE, separator.getVisibility());
        assertEquals(View.INVISIBLE, close.getVisibility());

        // The title is centred in the whole bar.
        assertEquals("Offer", bar.getTitleView().getText().toString());
        assertEquals(Color.BLACK, bar.getTitleView().getCurrentTextColor());
        assertEquals(360, (bar.getTitleView().getLeft() + bar.getTitleView().getRight()) / 2, 1);

        // The last child is the 1 dp rule along the bottom.
        View rule = bar.getChildAt(bar.getChildCount() - 1);
        assertEquals(100, rule.getBottom());
        assertEquals(720, rule.getWidth());
        assertEquals(Math.round(density), rule.getHeight());
    }

    @Test
    public void imageNamesThatResolveToNoBitmapFallBackToTheEmbeddedImages() {
        HybridADSetting setting = new HybridADSetting().backButtonImage("no_such_back")
                .closeButtonImage("no_such_close");
        TitleBarView bar = new TitleBarView(context, setting);

        assertNotNull(bar.getBackButton().getDrawable());
        assertNotNull(bar.getCloseButton().getDrawable());
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) bar.getCloseButton().getLayoutParams();
        float density = context.getResources().getDisplayMetrics().density;
        assertEquals((int) (88 * density / 2), lp.width);
        assertTrue(lp.getRules()[RelativeLayout.RIGHT_OF] == R.string.l40);
    }
}
