/*
 * Asks the host app's listener for a value through onEvent and reports whether it equals the given
 * integer in decimal form.
 */
package ad.net.util;

import ad.net.sdk.mediation.core.app.AppHolder;
import ad.text.codec.bytes.decode.ByteDecoder;
import ad.text.codec.bytes.decode.StringDecoder;

public class EventLogger {

    public final static String configKey = ByteDecoder.decode(new byte[]{}, 212);

    public static boolean logEvent(String eventTag, int eventData) {

        String value = AppHolder.getInstance().getListener().onEvent(ByteDecoder.decode(new byte[]{}, 142), eventTag, StringDecoder.decode(new byte[]{}, 248));
        // For example, 5 matches only "5", and a null reply never matches.
        return String.valueOf(eventData).equals(value);

    }
}
