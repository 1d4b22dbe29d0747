package oaid.callback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.bytedance.sdk.openadsdk.ats.ATSApi;
import com.bytedance.sdk.openadsdk.ats.ATSMethod;
import com.reyun.plugin.oaid.IRegisterCallback;

import org.junit.Test;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import logging.ats.AtsLogger;

/**
 * Jobs 24 and 25 of the engine map, against the vendor stand-ins: the OAID callback's default
 * shims, and the "alog" plugin interface's method numbers.
 */
public class VendorShimsTest {

    @Test
    public void oaidDefaultShims() {
        final List<Object[]> calls = new ArrayList<>();
        IRegisterCallback callback = (oaid, exception) -> calls.add(new Object[]{oaid, exception});
        // The one-argument shim completes with an empty OAID and no error.
        OaidCallbacks.$default$onComplete(callback);
        assertEquals(1, calls.size());
        assertEquals("", calls.get(0)[0]);
        assertNull(calls.get(0)[1]);
        // The three-argument shim ignores its result.
        OaidCallbacks.$default$onComplete(callback, "oaid", new Exception());
        assertEquals(1, calls.size());
    }

    @Test
    public void atsLoggerNumbers() {
        assertEquals("alog", AtsLogger.class.getAnnotation(ATSApi.class).value());
        Set<Integer> numbers = new HashSet<>();
        for (Method m : AtsLogger.class.getDeclaredMethods()) {
            assertTrue(m.getName(), numbers.add(m.getAnnotation(ATSMethod.class).value()));
        }
        assertEquals(15, numbers.size());
        for (int n = 1; n <= 17; n++) {
            assertEquals("number " + n, n != 2 && n != 12, numbers.contains(n));
        }
    }
}
