/*
 * Loads images from the app's assets and turns them into drawables. openAsset opens a path through
 * an AssetManager cached from the first non-null context. loadBitmap decodes that stream and
 * closes it. loadDrawable wraps the bitmap as a nine-patch or a plain drawable, depending on
 * whether it carries a nine-patch chunk, and createStateDrawable separately combines two drawables
 * into a state list. Exceptions are logged and become null results instead of propagating.
 */
package com.vivo.mobilead.util;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;

import java.io.InputStream;

import obfuscation.strings.runtime.codec.decoder.StringDecoder;
import obfuscation.strings.runtime.codec.decoder.ByteDecoder;

public class AssetDrawableLoader {
    /**
     * Application-level asset manager, cached after the first lookup and reused whichever context
     * is passed later.
     */
    private static AssetManager assetManager;

    private static AssetManager getAssetManager(Context context) {
        AssetManager assets;
        // Using the application context avoids holding onto an activity; a null context with
        // nothing cached leaves the result null.
        if (assetManager == null && context != null) {
            assets = context.getApplicationContext().getAssets();
        } else {
            assets = assetManager;
        }
        assetManager = assets;
        return assetManager;
    }

    public static Bitmap loadBitmap(Context context, String str) {
        if (context == null || TextUtils.isEmpty(str)) {
            return null;
        }
        // A path that starts with the checked prefix has its first eight characters dropped, and
        // the rest is used as the asset path; other paths are used as given.
        if (str.startsWith(StringDecoder.decode(new byte[]{}, 197))) {
            str = str.substring(8);
        }
        InputStream openAsset = null;
        Bitmap decodeStream;
        try {
            // openAsset returns null instead of throwing when the asset cannot be opened, so the
            // decode step receives that null.
            openAsset = AssetDrawableLoader.openAsset(context, str);
            decodeStream = BitmapFactory.decodeStream(openAsset);
        } catch (Exception e2) {
            try {
                VADLog.e(StringDecoder.decode(new byte[]{}, 239), ByteDecoder.decode(new byte[]{}, 232), e2);
            } catch (Throwable th) {
                if (openAsset != null) {
                    try {
                        openAsset.close();
                    } catch (Exception e4) {
                        StringBuilder sb3 = new StringBuilder(ByteDecoder.decode(new byte[]{}, 115));
                        sb3.append(e4.getMessage());
                        VADLog.e(ByteDecoder.decode(new byte[]{}, 197), sb3.toString());
                    }
                }
                throw th;
            }
            if (openAsset != null) {
                try {
                    openAsset.close();
                    return null;
                } catch (Exception e3) {
                    StringBuilder sb2 = new StringBuilder(StringDecoder.decode(new byte[]{}, 94));
                    sb2.append(e3.getMessage());
                    VADLog.e(ByteDecoder.decode(new byte[]{}, 136), sb2.toString());
                    return null;
                }
            }
            return null;
        } catch (Throwable th) {
            if (openAsset != null) {
                try {
                    openAsset.close();
                } catch (Exception e4) {
                    StringBuilder sb3 = new StringBuilder(ByteDecoder.decode(new byte[]{}, 115));
                    sb3.append(e4.getMessage());
                    VADLog.e(ByteDecoder.decode(new byte[]{}, 197), sb3.toString());
                }
            }
            throw th;
        }
        // On success the stream is closed, and the decoded bitmap is returned even when closing
        // fails.
        if (openAsset == null) {
            return decodeStream;
        }
        try {
            openAsset.close();
            return decodeStream;
        } catch (Exception e) {
            StringBuilder sb = new StringBuilder(ByteDecoder.decode(new byte[]{}, 165));
            sb.append(e.getMessage());
            VADLog.e(StringDecoder.decode(new byte[]{}, 194), sb.toString());
            return decodeStream;
        }
    }

    public static StateListDrawable createStateDrawable(Context context, Drawable drawable, Drawable drawable2) {
        StateListDrawable stateListDrawable = new StateListDrawable();
        // StateListDrawable uses the first entry whose state set matches. The two drawable2
        // entries must therefore come before the drawable entry, and the empty set last makes
        // drawable the fallback for any other state.
        stateListDrawable.addState(new int[]{16842913}, drawable2);
        stateListDrawable.addState(new int[]{16842919}, drawable2);
        stateListDrawable.addState(new int[]{16842910}, drawable);
        stateListDrawable.addState(new int[0], drawable);
        return stateListDrawable;
    }

    public static Drawable loadDrawable(Context context, String str) {
        Bitmap loadBitmap = loadBitmap(context, str);
        if (loadBitmap != null) {
            // A non-empty chunk marks the bitmap as a nine-patch, which is then drawn stretchable
            // with an empty padding rect; otherwise it is drawn as a plain bitmap.
            byte[] ninePatchChunk = loadBitmap.getNinePatchChunk();
            if (ninePatchChunk == null || ninePatchChunk.length <= 0) {
                StringBuilder sb = new StringBuilder(StringDecoder.decode(new byte[]{}, 24));
                sb.append(loadBitmap.getWidth());
                sb.append(ByteDecoder.decode(new byte[]{}, 184));
                sb.append(loadBitmap.getHeight());
                sb.append(StringDecoder.decode(new byte[]{}, 67));
                sb.append(str);
                VADLog.d(ByteDecoder.decode(new byte[]{}, 24), sb.toString());
                return new BitmapDrawable(loadBitmap);
            }
            StringBuilder sb2 = new StringBuilder(StringDecoder.decode(new byte[]{}, 210));
            sb2.append(ninePatchChunk.length);
            sb2.append(ByteDecoder.decode(new byte[]{}, 121));
            sb2.append(str);
            VADLog.d(ByteDecoder.decode(new byte[]{}, 52), sb2.toString());
            return new NinePatchDrawable(loadBitmap, ninePatchChunk, new Rect(), null);
        }
        // Null is returned whenever loadBitmap yields nothing, including for an empty path or a
        // null context.
        return null;
    }

    /**
     * Returns null for a null context, an empty path or any open failure, which is logged; the
     * caller must close a returned stream.
     */
    public static InputStream openAsset(Context context, String str) {
        if (context == null || TextUtils.isEmpty(str)) {
            return null;
        }
        try {
            return getAssetManager(context).open(str);
        } catch (Exception e) {
            VADLog.e(StringDecoder.decode(new byte[]{}, 121), StringDecoder.decode(new byte[]{}, 182), e);
            return null;
        }
    }
}
