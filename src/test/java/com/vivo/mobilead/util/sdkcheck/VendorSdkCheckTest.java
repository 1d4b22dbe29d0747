package com.vivo.mobilead.util.sdkcheck;

import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VendorSdkCheckTest {

    @Test
    public void vendorSdksWithoutTheExpectedVersionAreReportedAbsent() {
        assertFalse(TtSdkCheck.isSdkAvailable());
        assertFalse(KsSdkCheck.isSdkAvailable());
        assertFalse(GdtSdkCheck.isSdkAvailable());
    }
}
