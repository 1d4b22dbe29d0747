package app.imageloader.cache;

import android.graphics.Bitmap;

/**
 * The image loader's callback type.
 */
public interface ImageLoader2 {

    /**
     * Told the result of one load. Its two callbacks are written under the obfuscated names
     * (OOooOO0, OOo0o0O) by some listeners and under readable names (onBitmapLoaded, onTextLoaded)
     * by others: each name forwards to the other, so a listener overrides one name of each pair.
     */
    interface LoadListener {
        default void OOooOO0(String url, Bitmap bitmap) {
            onBitmapLoaded(url, bitmap);
        }

        default void OOo0o0O(String url, String text) {
            onTextLoaded(url, text);
        }

        default void onBitmapLoaded(String url, Bitmap bitmap) {
            OOooOO0(url, bitmap);
        }

        default void onTextLoaded(String url, String text) {
            OOo0o0O(url, text);
        }
    }
}
