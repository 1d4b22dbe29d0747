package com.vivo.mobilead.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class IdentifierHelperTest {
    @After
    public void clearIds() {
        IdentifierHelper.primaryId = null;
        IdentifierHelper.secondaryId = null;
    }

    @Test
    public void fillIdParamsAddsBothIdsWithEmptyForAMissingOne() {
        IdentifierHelper.primaryId = "oaid-1";
        Map<String, String> params = new HashMap<>();

        IdentifierHelper.fillIdParams(params);

        assertEquals(Set.of("oaid-1", ""), new HashSet<>(params.values()));
        assertEquals(2, params.size());
    }

    @Test
    public void idsAreNullWhenTheIdProviderIsMissing() {
        Context context = RuntimeEnvironment.getApplication();

        assertNull(IdentifierHelper.queryProviderId(context, "app"));
        assertNull(IdentifierHelper.getOrFetchId(context, "app"));
    }
}
