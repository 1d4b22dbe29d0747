/*
 * Maps an ad type to an integer read from the app settings, using a per-type settings key with the
 * caller's string as the second lookup argument; types without a mapping get 50.
 */
package ad.net.util;

import ad.net.sdk.mediation.core.type.AdType;
import ad.net.sdk.mediation.core.app.AppHolder;
import app.common.text.codec.decoder.ByteDecoder;
import app.common.text.codec.decoder.StringDecoder;

/**
 * The ad type mapping
 */
public class AdTypeMapper {

    public static int getAdTypeCode(AdType adType, String str) {
        String mappedType;
        switch (adType) {
            case NATIVEEXPRESSAD:
                mappedType = ByteDecoder.decode(new byte[]{}, 76);
                break;
            case NATIVEUNIFIEDAD:
                mappedType = ByteDecoder.decode(new byte[]{}, 76);
                break;
            case UNIFIED_BANNER:
                mappedType = StringDecoder.decode(new byte[]{}, 128);
                break;
            case UNIFIED_INTERSTITIAL:
                mappedType = ByteDecoder.decode(new byte[]{}, 79);
                break;
            default:
                return 50;
        }
        // The same 50 is the settings fallback, so an unmapped type and a missing setting give the
        // same result.
        return AppHolder.getInstance().getSettings().getIntForKey(mappedType, str, 50);
    }
}
