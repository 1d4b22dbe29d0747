package ad.net.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class WeakListMapTest {
    private final WeakListMap<String, Object> map = new WeakListMap<>();

    @Test
    public void getAllReturnsTheValuesAddedUnderThatKey() {
        Object a = new Object();
        Object b = new Object();
        Object c = new Object();
        map.add("pos1", a);
        map.add("pos1", b);
        map.add("pos2", c);

        assertEquals(Arrays.asList(a, b), new ArrayList<>(map.getAll("pos1")));
        assertEquals(Collections.singletonList(c), new ArrayList<>(map.getAll("pos2")));
        assertTrue(map.getAll("pos3").isEmpty());
    }

    @Test
    public void collectedValuesAreDroppedAndTheirKeyForgotten() throws Exception {
        Object value = new Object();
        WeakReference<Object> probe = new WeakReference<>(value);
        map.add("pos", value);
        value = null;
        for (int i = 0; i < 100 && probe.get() != null; i++) {
            System.gc();
            Thread.sleep(10);
        }
        assertNull("value was not collected", probe.get());

        assertTrue(map.getAll("pos").isEmpty());
        assertFalse(map.refsByKey.containsKey("pos"));
    }

    @Test
    public void removeDropsOnlyThatValue() {
        Object a = new Object();
        Object b = new Object();
        map.add("pos", a);
        map.add("pos", b);

        map.remove("pos", a);

        assertEquals(Collections.singletonList(b), new ArrayList<>(map.getAll("pos")));
    }
}
