/*
 * Makes a random yes/no decision. The host listener supplies the pass rate as a percentage, with
 * 10 as the value given to onMessage.
 */
package ad.net.util;

import java.util.Random;

import ad.net.sdk.mediation.core.app.AppHolder;
import ad.net.sdk.mediation.core.app.listener.HostListener;
import ad.text.codec.bytes.decode.ByteDecoder;

public class RetryGate {
    public static final Random random = new Random(System.currentTimeMillis());

    public static boolean tryDispatch() {
        HostListener listener = AppHolder.getInstance().getListener();
        if (listener != null) {
            int percent = listener.onMessage(ByteDecoder.decode(new byte[]{}, 103), 10);
            // nextInt(100) yields 0–99, so a percent of 10 passes about one time in ten, 0 never
            // passes, and 100 or more always passes.
            return random.nextInt(100) < percent;
        }

        // Without a host listener, the gate stays closed.
        return false;
    }
}
