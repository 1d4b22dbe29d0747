package com.zk.adengine.bitmap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BitmapHolderTest {
    private final BitmapHolder holder = new BitmapHolder("img/a.png", 2f);

    @Test
    public void takesItsSizeFromTheBitmapAndKeepsItAfterRecycle() {
        assertFalse(holder.hasSize());
        Bitmap bitmap = Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888);

        holder.setBitmap(bitmap);
        holder.recycle();

        assertTrue(bitmap.isRecycled());
        assertNull(holder.getBitmap());
        assertEquals(4, holder.getWidth());
        assertEquals(3, holder.getHeight());
        assertTrue(holder.hasSize());

        holder.recycle(); // nothing left to recycle
        holder.setBitmap(null);
        assertEquals(4, holder.getWidth());
    }

    @Test
    public void sizeIsKnownOnlyWhenBothSidesAreSet() {
        holder.setSize(10, -1);
        assertFalse(holder.hasSize());
        holder.setSize(-1, 10);
        assertFalse(holder.hasSize());
    }

    @Test
    public void tellsEachListenerOnceWithPathAndScale() {
        List<String> calls = new ArrayList<>();
        BitmapListener a = (path, scale, ok) -> calls.add("a " + path + " " + scale + " " + ok);
        BitmapListener b = (path, scale, ok) -> calls.add("b " + path + " " + scale + " " + ok);

        holder.addListener(a);
        holder.addListener(a);
        holder.addListener(b);
        holder.notifyListeners(true);

        calls.sort(null);
        assertEquals(List.of("a img/a.png 2.0 true", "b img/a.png 2.0 true"), calls);
    }

    @Test
    public void collectedListenersAreSkippedAndPurged() {
        List<String> calls = new ArrayList<>();
        BitmapListener kept = (path, scale, ok) -> calls.add("kept");
        BitmapListener gone = (path, scale, ok) -> calls.add("gone");
        holder.addListener(kept);
        holder.addListener(gone);
        // What the collector does to a listener nobody holds any more.
        for (WeakReference<BitmapListener> ref : holder.listeners) {
            if (ref.get() == gone) ref.clear();
        }

        holder.notifyListeners(false);
        assertEquals(List.of("kept"), calls);
        assertEquals(1, holder.purgeListeners());
        assertEquals(1, holder.listeners.size());
    }
}
