package oaid.callback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.reyun.plugin.oaid.IRegisterCallback;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/**
 * The OAID register callback's default shims.
 */
public class OaidCallbacksTest {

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
}
