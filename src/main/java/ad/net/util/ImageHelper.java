/*
 * Chooses an image URL for an ImageView from four static key tables and passes it to the shared
 * ImageLoader, and also starts image loads for ads and converts fixed dp sizes to pixels. The ad
 * type picks the table and two boolean flags pick the column inside it.
 */
package ad.net.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import ad.net.sdk.core.common.model.AdEntry;
import ad.net.sdk.mediation.core.app.AppHolder;
import ad.net.sdk.core.common.image.ImageLoader;
import ad.codec.text.crypto.strings.StringDecoder;
import ad.codec.text.crypto.strings.ByteDecoder;

public class ImageHelper {
    public static final String[] primaryKeys = {};
    public static final String[] secondaryKeys = {};
    public static final String[] tertiaryKeys = {};
    public static final String[] fallbackKeys = {};

    /**
     * The flag is passed as the adSource argument with enableLogo false and ad type 0, so true
     * reads column 1 and false reads column 0.
     */
    public static void applyImageState(ImageView imageView, boolean enableLogo) {
        showImageForState(imageView, 0, false, enableLogo);
    }

    /**
     * Returns false and loads nothing when the ad is null or has an empty image URL; otherwise it
     * requests a load keyed by the ad id and returns true.
     */
    public static boolean submitRequest(AdEntry ad) {
        if (ad == null || TextUtils.isEmpty(ad.getImageUrl()))
            return false;

        AppHolder.getInstance().getImageLoader()
                .loadImage(ByteDecoder.decode(new byte[]{}, 26), ad.getAdId(), 0);
        return true;
    }

    public static void resetImage(ImageView imageView) {
        applyImageState(imageView, false);
    }

    /**
     * Converts 16 dp to pixels using the context held by AppHolder.
     */
    public static int getPrimarySetting() {
        Context context = AppHolder.getInstance().getContext();
        return ViewUtils.dpToPx(context, 16);
    }

    public static int getSecondarySetting() {
        Context context = AppHolder.getInstance().getContext();
        return ViewUtils.dpToPx(context, 44);
    }

    public static void showImageForState(ImageView imageView, int adType, boolean enableLogo, boolean adSource) {
        if (imageView == null)
            return;
        String url;
        int sourceType;

        // Column index into the key tables: 2 takes precedence over 1, otherwise 0
        if (enableLogo) {
            sourceType = 2;
        } else if (adSource) {
            sourceType = 1;
        } else {
            sourceType = 0;
        }

        // Any ad type outside 0 to 3 leaves the URL null, and that null is still passed to
        // displayImage.
        switch (adType) {
            case 0:
                url = primaryKeys[sourceType];
                break;
            case 1:
                url = secondaryKeys[sourceType];
                break;
            case 2:
                url = tertiaryKeys[sourceType];
                break;
            case 3:
                url = fallbackKeys[sourceType];
                break;
            default:
                url = null;
        }

        // The fourth argument is a bitmap built from a decoded Base64 string.
        ImageLoader.getInstance()
                .displayImage(url,
                        imageView,
                        null,
                        ResourceUtils.decodeBase64Bitmap(StringDecoder.decode(new byte[0], 219)));
    }
}
