/*
 * Holds one process-wide flag that starts off; code elsewhere sets enabled, and isEnabled reads
 * it.
 */
package ad.net.util;

import java.util.concurrent.atomic.AtomicBoolean;

public class SwitchState {
    public static final AtomicBoolean enabled = new AtomicBoolean(false);

    static {
        new AtomicBoolean(false);
    }

    public static boolean isEnabled() {
        return enabled.get();
    }
}
