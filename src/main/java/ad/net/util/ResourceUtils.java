/*
 * Looks up app resources by name in the calling context's package and decodes Base64 text into a
 * Bitmap, returning null instead of throwing when input is empty or decoding fails.
 */
package ad.net.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Base64;

import app.common.text.codec.decoder.ByteDecoder;
import app.common.text.codec.decoder.StringDecoder;

public class ResourceUtils {

    public static int getResourceId(Context context, String name) {
        // getIdentifier returns 0 when no resource of that name and type exists, so callers must
        // check for 0.
        return context.getResources().getIdentifier(name, StringDecoder.decode(new byte[]{}, 154), context.getPackageName());
    }

    public static Bitmap decodeBase64Bitmap(String base64) {
        if (!TextUtils.isEmpty(base64)) {
            try {
                // Flag 0 is Base64.DEFAULT; malformed input throws IllegalArgumentException, which
                // the catch below turns into null.
                byte[] decode = Base64.decode(base64, 0);
                if (decode != null && decode.length > 0) {
                    // BitmapFactory can still return null when the bytes are not a supported
                    // image.
                    return BitmapFactory.decodeByteArray(decode, 0, decode.length);
                }
                return null;
            } catch (Throwable th) {
                return null;
            }
        }
        return null;
    }

    public static Drawable getDrawable(Context context, String name) {
        if (context != null) {
            if (!TextUtils.isEmpty(name)) {
                Resources resources = context.getResources();
                if (resources == null) {
                    return null;
                }
                try {
                    // An unknown name yields id 0, which getDrawable rejects with
                    // Resources.NotFoundException, caught below.
                    return resources.getDrawable(resources.getIdentifier(name, ByteDecoder.decode(new byte[]{}, 102), context.getPackageName()));
                } catch (Exception exception) {
                    // The failure is logged as a warning and null is returned, the same result as
                    // a null context or empty name.
                    PendingAnimator.warn(ByteDecoder.decode(new byte[]{}, 105));
                    return null;
                }
            }
        }
        return null;
    }
}
