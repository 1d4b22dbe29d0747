/*
 * Turns a resource name into its runtime id through Resources.getIdentifier, always looked up in
 * this app's own package. Each method passes a different decoded resource-type string.
 * getIdentifier returns 0 when no resource matches, so callers should check for 0 before using an
 * id.
 */
package app.device;

import android.content.Context;

import app.protect.strings.codec.core.ByteDecoder;
import app.protect.strings.codec.core.StringDecoder;

public class ResourceIdHelper {

    public static int getStyleId(Context context, String style) {
        // The style parameter is the plain entry name. A name that is not found yields 0 rather
        // than an exception.
        return context.getResources().getIdentifier(style, ByteDecoder.decode(new byte[]{}, 116), context.getPackageName());
    }
    public static int getStringId(Context context, String str) {
        return context.getResources().getIdentifier(str, ByteDecoder.decode(new byte[]{}, 24), context.getPackageName());
    }

    public static int getDrawableId(Context context, String drawable) {
        return context.getResources().getIdentifier(drawable, StringDecoder.decode(new byte[]{}, 174), context.getPackageName());
    }

    public static int getLayoutId(Context context, String layout) {
        return context.getResources().getIdentifier(layout, ByteDecoder.decode(new byte[]{}, 61), context.getPackageName());
    }

    public static int getId(Context context, String id) {
        return context.getResources().getIdentifier(id, ByteDecoder.decode(new byte[]{}, 203), context.getPackageName());
    }

    public static int getColorId(Context context, String color) {
        return context.getResources().getIdentifier(color, ByteDecoder.decode(new byte[]{}, 69), context.getPackageName());
    }

    /**
     * Same lookup as the other methods; only the decoded type argument differs.
     */
    public static int getRawId(Context context, String raw){
        return context.getResources().getIdentifier(raw, ByteDecoder.decode(new byte[]{}, 140), context.getPackageName());
    }
}
