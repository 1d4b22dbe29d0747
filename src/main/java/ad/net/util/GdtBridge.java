/*
 * Initializes the shared bridge from AppHolder once, when the class loads, then forwards strings
 * through a single call.
 */
package ad.net.util;

import yaq.gdtadv;

import ad.codec.string.runtime.impl.StringDecoder;
import ad.net.sdk.mediation.core.app.AppHolder;

public class GdtBridge {

    static {
        AppHolder.getInstance()
				.getBridge()
				.init(StringDecoder.decode(new byte[] {
				}, 254),
					0);
    }

    public static String fetchResult(String in) throws BridgeException {
        // The reply is cast to String, so a reply of any other type throws ClassCastException.
        return (String) gdtadv.getobjresult(398, 1, in);
    }

    public static class BridgeException extends Exception {
    }

}
