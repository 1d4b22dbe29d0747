package com.vivo.mobilead.util;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.vivo.mobilead.unified.base.AdItem;
import com.vivo.mobilead.unified.base.AdParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdUtils2Test {

    @Test
    public void destroyAllUnlinksEveryAdOfAMapKeyedBySource() {
        // MultiAdLoader keys its items by source type; the winner has already been taken out
        HashMap<Integer, AdItem> ads = new HashMap<>();
        for (int source : new int[]{2, 3, 4}) {
            AdItem item = new AdItem(RuntimeEnvironment.getApplication(), new AdParams.Builder("pos").build(), 9);
            item.setResponseListener(response -> { });
            ads.put(source, item);
        }
        List<AdItem> all = new ArrayList<>(ads.values());

        AdUtils2.destroyAll(ads);

        assertTrue(ads.isEmpty());
        for (AdItem item : all) {
            assertNull(item.adListener);
        }
    }
}
