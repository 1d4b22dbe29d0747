package com.vivo.mobilead.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdConfig2;
import com.vivo.ad.model.AdMaterialInfo;
import com.vivo.ad.card.ImageUtils;
import com.vivo.mobilead.model.GalbeTecError;
import com.vivo.mobilead.unified.base.ad.AdBadgeView;
import com.vivo.mobilead.unified.base.ad.IconSpan;
import com.vivo.mobilead.util.image.loader.ImageLoader;
import com.vivo.mobilead.util.image.loader.callback.ImageLoadCallback;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import protect.strings.codec.core.cipher.ByteDecoder;
import protect.strings.codec.core.cipher.StringDecoder;

public class AdViewUtils {
    /**
     * Delegates with no preset icon, so the icon is loaded from the bundled asset chosen by
     * getLabelByType.
     */
    private static Bitmap createAdBitmap(Context context, View backgroundView, float radius, AdMaterialInfo itemInfo, int needFrom) {
        return createAdBitmapWithIcon(context, backgroundView, radius, itemInfo, null, needFrom);
    }

    // Draws the background drawable at the view's size and places the label icon in the top-right corner.
    // The icon is always recycled afterwards; on OutOfMemoryError the partial result is recycled too.
    private static Bitmap createAdBitmapWithIcon(Context context, View backgroundView, float radius, AdMaterialInfo itemInfo, Bitmap preIcon, int needFrom) {
        if (context == null || itemInfo == null || backgroundView == null) {
            return null;
        }
        Bitmap result = null;
        Drawable drawable = null;
        Canvas canvas = null;
        Bitmap icon = preIcon;
        try {
            int length = backgroundView.getWidth();
            int height = backgroundView.getHeight();
            // A view that has not been laid out yet reports a size of 0, and then nothing is drawn
            // and null is returned.
            if (length > 0 && height > 0) {
                drawable = ImageUtils.createBackgroundDrawable(context, radius, itemInfo.getIds(), length, height);
                result = Bitmap.createBitmap(length, height, Bitmap.Config.ARGB_8888);
                canvas = new Canvas(result);
                drawable.setBounds(0, 0, length, height);
                drawable.draw(canvas);
                // A caller-supplied icon wins; otherwise the asset for this ad type and source is
                // loaded.
                if (icon == null) {
                    String labelUrl = getLabelByType(itemInfo, needFrom);
                    icon = AssetDrawableLoader.loadBitmap(context, labelUrl);
                }
                if (icon != null && !icon.isRecycled()) {
                    int[] iconOffsets = getIconSize(context, itemInfo, needFrom);
                    // The icon is right-aligned with the offsets from getIconSize. For example, a
                    // 600px-wide view, a 200px icon and an x offset of 60px draw it at x = 340 and
                    // y = the second offset.
                    canvas.drawBitmap(icon, length - icon.getWidth() - iconOffsets[0], iconOffsets[1], null);
                }
                return result;
            }
        } catch (OutOfMemoryError ignored) {
            releaseResources(drawable, canvas, result, icon);
            System.gc();
        } finally {
            // Runs on success too, so the icon (including a caller's preIcon) is always recycled;
            // result is passed as null here so the returned bitmap survives.
            releaseResources(drawable, canvas, null, icon);
        }
        return null;
    }


    /**
     * Returns the same instance when the size already matches; otherwise it returns a new bitmap
     * scaled independently on each axis. For example, 100x50 to 200x100 uses factors 2 and 2.
     * Callers pair this with recycleIfDifferent to free the source.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, float width, float height) {
        int realWidth = bitmap.getWidth();
        int realHeight = bitmap.getHeight();
        if (((float) realWidth) == width && ((float) realHeight) == height) {
            return bitmap;
        }
        float resizeWidth = width / ((float) realWidth);
        Matrix matrix = new Matrix();
        matrix.postScale(resizeWidth, height / ((float) realHeight));
        return Bitmap.createBitmap(bitmap, 0, 0, realWidth, realHeight, matrix, true);
    }

    public static SpannableStringBuilder buildIconText(Context context, String text, Bitmap icon, float width, float height, float marginLeft, float marginTop) {
        return buildSpannableIcon(context, text, icon, width, height, marginLeft, marginTop);
    }

    /**
     * Looks up a material by its map key: 1 for text, 2 for the icon background, 3 for the end
     * badge. It returns null when the config, control info or map is missing or empty.
     */
    private static AdMaterialInfo getItemByType(AdConfig adConfig, int showType) {
        HashMap<Integer, AdMaterialInfo> itemMap = getItemMap(adConfig);
        if (itemMap == null || itemMap.size() == 0) {
            return null;
        }
        return itemMap.get(showType);
    }

    /**
     * Picks the asset name for the corner icon. Only ad types 1 and 2 combined with a source of 0,
     * 1 or 2 give a name; any other combination returns an empty string.
     */
    private static String getLabelByType(AdMaterialInfo itemInfo, int needType) {
        if (itemInfo.getAdType() == 2) {
            if (2 == needType) {
                return ByteDecoder.decode(new byte[]{}, 142);
            } else if (1 == needType || needType == 0) {
                return StringDecoder.decode(new byte[]{}, 119);
            }
        } else if (itemInfo.getAdType() == 1) {
            if (2 == needType) {
                return ByteDecoder.decode(new byte[]{}, 11);
            } else if (1 == needType || needType == 0) {
                return StringDecoder.decode(new byte[]{}, 91);
            }
        }
        return "";
    }

    private static HashMap<Integer, AdMaterialInfo> getItemMap(AdConfig adConfig) {
        if (adConfig == null) {
            return null;
        }
        AdConfig2 info = adConfig.getControlInfo();
        if (info == null) {
            return null;
        }
        return info.getMaterialMap();
    }

    public static void showIcon(Context context, AdConfig config, View backgroundView) {
        showIconItem(context, getItemByType(config, 2), backgroundView);
    }

    public static void showTextLabel(Context context, AdConfig config, TextView textView, String adFlag) {
        showTextItem(context, getItemByType(config, 1), textView, adFlag);
    }

    public static void showScaledTextLabel(Context context, AdConfig config, TextView textView, String adFlag, float scale) {
        loadTextItem(context, getItemByType(config, 1), textView, adFlag, scale);
    }

    public static void showAllItems(Context context, AdConfig config, TextView textView, String adFlag, AdBadgeView adBadgeView, View backgroundView) {
        // Uses the full rounded-corner style and image source 1.
        showAllItemsAtPosition(context, config, textView, adFlag, adBadgeView, backgroundView, ImageUtils.AdPosition.ALL, 1);
    }

    public static void showAllItemsAtPosition(Context context, AdConfig config, TextView textView, String adFlag, AdBadgeView adBadgeView, View backgroundView, ImageUtils.AdPosition position, int imageSrc) {
        // isMapEmpty is true only for a present but empty map; a null config or map passes here
        // and is caught by the null check below.
        if (context == null || isMapEmpty(config)) {
            return;
        }
        HashMap<Integer, AdMaterialInfo> itemMap = getItemMap(config);
        if (itemMap == null || itemMap.size() == 0) {
            return;
        }
        // Entries are handled in key order 1, 2, 3. Each is dispatched by its own show type, and
        // only the entry under key 2 receives the caller's position and image source.
        showItemByType(context, itemMap.get(1), textView, adFlag, adBadgeView, backgroundView, null, 0);
        showItemByType(context, itemMap.get(2), textView, adFlag, adBadgeView, backgroundView, position, imageSrc);
        showItemByType(context, itemMap.get(3), textView, adFlag, adBadgeView, backgroundView, null, 0);
    }

    public static void showEndIcon(Context context, AdConfig config, AdBadgeView adBadgeView) {
        loadEndItem(context, getItemByType(config, 3), adBadgeView);
    }

    public static void showIconItem(Context context, AdMaterialInfo itemInfo, View backgroundView) {
        loadIconBackground(context, itemInfo, backgroundView, ImageUtils.AdPosition.ALL, 1);
    }

    public static void showIconItemWithBitmap(Context context, AdMaterialInfo itemInfo, View backgroundView, Bitmap preIcon, float radius, ImageUtils.AdPosition position, int imageSrc) {
        applyBitmapBackground(context, itemInfo, backgroundView, preIcon, radius, position, imageSrc);
    }

    public static void applyIconItem(Context context, AdMaterialInfo itemInfo, View backgroundView, ImageUtils.AdPosition position, int imageSrc) {
        applyIconBackground(context, itemInfo, backgroundView, position, imageSrc);
    }

    public static void showTextItem(Context context, AdMaterialInfo itemInfo, TextView textView, String adFlag) {
        loadTextItem(context, itemInfo, textView, adFlag, 1.0f);
    }

    public static void showScaledTextItem(Context context, AdMaterialInfo itemInfo, TextView textView, String adFlag, float scale) {
        applyTextItem(context, itemInfo, textView, adFlag, scale);
    }

    private static void showItemByType(Context context, AdMaterialInfo itemInfo, TextView textView, String adFlag, AdBadgeView adBadgeView, View backgroundView, ImageUtils.AdPosition position, int imageSrc) {
        if (itemInfo == null) {
            return;
        }
        if (itemInfo.getShowType() == 1) {
            showTextItem(context, itemInfo, textView, adFlag);
        } else if (itemInfo.getShowType() == 2) {
            loadIconBackground(context, itemInfo, backgroundView, position, imageSrc);
        } else if (itemInfo.getShowType() == 3) {
            loadEndItem(context, itemInfo, adBadgeView);
        }
    }

    public static void showEndItem(Context context, AdMaterialInfo itemInfo, AdBadgeView adBadgeView) {
        applyEndItem(context, itemInfo, adBadgeView);
    }

    public static void recycleBitmap(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    /**
     * If scaling produced a new bitmap, the original is recycled. When both are the same instance,
     * nothing is recycled because that bitmap is still in use.
     */
    public static void recycleIfDifferent(Bitmap scaledBitmap, Bitmap originalBitmap) {
        if (scaledBitmap != originalBitmap) {
            recycleBitmap(originalBitmap);
        }
    }

    /**
     * Detaches the drawable's callback and recycles the given bitmaps; null arguments are skipped.
     */
    private static void releaseResources(Drawable drawable, Canvas canvas, Bitmap result, Bitmap preIcon) {
        if (drawable != null) {
            drawable.setCallback(null);
        }
        if (result != null) {
            recycleBitmap(result);
        }
        if (preIcon != null) {
            recycleBitmap(preIcon);
        }
    }

    public static void setTextIfNotEmpty(TextView textView, CharSequence text) {
        setTextSafely(textView, text);
    }

    /**
     * Writes two entries into infoMap, which must be non-null: the joined show types and the ad
     * type. Nothing is written when the config holds no non-null materials.
     */
    public static void putAdInfo(AdConfig adConfig, Map<String, String> infoMap) {
        String[] dataArray = collectAdInfo(adConfig);
        if (dataArray == null) {
            return;
        }
        String valueStr = dataArray[0];
        infoMap.put(StringDecoder.decode(new byte[]{}, 189), valueStr);
        String valueInt = dataArray[1];
        infoMap.put(StringDecoder.decode(new byte[]{}, 88), valueInt);
    }

    /**
     * Replaces a null or zero-length ids array with a fresh empty one, so getIds() is non-null for
     * the drawable code that follows.
     */
    private static void ensureSizeArray(AdMaterialInfo itemInfo) {
        int[] sizeArray = itemInfo.getIds();
        if (sizeArray == null || sizeArray.length == 0) {
            itemInfo.setIds(new int[]{});
        }
    }

    private static void loadImageWithCallback(String imageUrl, ImageLoadCallback callback) {
        ImageLoader.getInstance().loadImageWithCallback(imageUrl, callback);
    }

    /**
     * Despite the name, these values are pixel offsets from the right and top edges, converted
     * from dp for the current density. Any unmatched ad type or source gives {0, 0}, which puts
     * the icon flush in the top-right corner.
     */
    private static int[] getIconSize(Context context, AdMaterialInfo itemInfo, int imageSrc) {
        int[] iconSize = new int[2];
        if (itemInfo.getAdType() == 2) {
            if (2 == imageSrc) {
                iconSize[0] = DensityUtils.dip2px(context, 30.0f);
                iconSize[1] = DensityUtils.dip2px(context, 23.0f);
            } else if (1 == imageSrc || imageSrc == 0) {
                iconSize[0] = DensityUtils.dip2px(context, 20.79f);
                iconSize[1] = DensityUtils.dip2px(context, 11.04f);
            }
        } else if (itemInfo.getAdType() == 1) {
            if (2 == imageSrc) {
                iconSize[0] = DensityUtils.dip2px(context, 25.0f);
                iconSize[1] = DensityUtils.dip2px(context, 24.0f);
            } else if (1 == imageSrc || imageSrc == 0) {
                iconSize[0] = DensityUtils.dip2px(context, 20.77f);
                iconSize[1] = DensityUtils.dip2px(context, 11.0f);
            }
        }
        return iconSize;
    }


    private static SpannableStringBuilder buildSpannableIcon(Context context, String text, Bitmap icon, float width, float height, float marginLeft, float marginTop) {
        // Returns null on bad input; setTextSafely ignores null, so the view keeps whatever text
        // it already shows.
        if (context == null || TextUtils.isEmpty(text) || icon == null || icon.isRecycled() || width <= 0.0f || height <= 0.0f) {
            return null;
        }
        // The decoded prefix sits before text, and the span below covers index 0 to 1, so the icon
        // replaces the first character of that prefix.
        SpannableStringBuilder sb = new SpannableStringBuilder(ByteDecoder.decode(new byte[]{}, 16) + text);
        Bitmap scaledBitmap = scaleBitmap(icon, DensityUtils.dp2px(context, width), DensityUtils.dp2px(context, height));
        // From here on, the caller's icon may be recycled; only scaledBitmap is safe to use.
        recycleIfDifferent(scaledBitmap, icon);
        // 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text typed at either edge does not extend the
        // icon span.
        sb.setSpan(new IconSpan(context, scaledBitmap, DensityUtils.dp2px(context, marginLeft), DensityUtils.dp2px(context, marginTop)), 0, 1, 33);
        return sb;
    }


    private static void applyBitmapBackground(Context context, AdMaterialInfo itemInfo, View backgroundView, Bitmap preIcon, float radius, ImageUtils.AdPosition position, int imageSrc) {
        if (context == null || backgroundView == null || preIcon == null || preIcon.isRecycled() || radius < 0.0f) {
            return;
        }
        // Gives the fixed target size, in raw pixels, for a downloaded icon; for example, ad type
        // 2 with source 2 gives 285x127.
        int[] iconOffSets = getIconOffset(itemInfo, imageSrc);
        Bitmap scaledIcon = scaleBitmap(preIcon, (float) iconOffSets[0], (float) iconOffSets[1]);
        recycleIfDifferent(scaledIcon, preIcon);
        ensureSizeArray(itemInfo);
        // The background is rounded all round only for ALL; for other positions it is drawn
        // square, then the chosen corners are clipped at 16dp below.
        float actualRadius = position == ImageUtils.AdPosition.ALL ? radius : 0.0f;
        Bitmap bitmap = createAdBitmapWithIcon(context, backgroundView, actualRadius, itemInfo, scaledIcon, imageSrc);
        if (bitmap != null) {
            Bitmap cornerResult;
            if (position == ImageUtils.AdPosition.ALL || position == ImageUtils.AdPosition.NONE) {
                cornerResult = bitmap;
            } else {
                cornerResult = ImageUtils.clipCorners(bitmap, DensityUtils.dip2px(context, 16.0f), position);
                // clipCorners produced a separate bitmap, so the square intermediate is freed.
                recycleBitmap(bitmap);
            }
            backgroundView.setBackground(new BitmapDrawable(cornerResult));
        }
    }

    /**
     * A non-empty title is treated as an icon URL. A download success draws that bitmap with
     * radius 16, and a failure falls back to the bundled asset via applyIconItem.
     */
    public static void loadIconBackground(Context context, AdMaterialInfo itemInfo, View backgroundView, ImageUtils.AdPosition position, int imageSrc) {
        if (itemInfo == null || context == null || backgroundView == null) {
            return;
        }
        if (TextUtils.isEmpty(itemInfo.getTitle())) {
            applyIconBackground(context, itemInfo, backgroundView, position, imageSrc);
        } else {
            loadImageWithCallback(itemInfo.getTitle(), new ImageLoadCallback() {
                @Override
                public void onFailed(GalbeTecError galbeTecError) {
                    AdViewUtils.applyIconItem(context, itemInfo, backgroundView, position, imageSrc);
                }

                @Override
                public void onSuccess(String str, Bitmap bitmap) {
                    AdViewUtils.showIconItemWithBitmap(context, itemInfo, backgroundView, bitmap, 16.0f, position, imageSrc);
                }
            });
        }
    }

    /**
     * Without a view or a label this does nothing.
     */
    public static void loadTextItem(Context context, AdMaterialInfo itemInfo, TextView textView, String adFlag, float scale) {
        if (textView == null || TextUtils.isEmpty(adFlag)) {
            return;
        }
        // The plain label is set first, so text shows while the download is pending or if every
        // icon path fails; a later spannable result replaces it.
        setTextSafely(textView, adFlag);
        if (itemInfo == null) {
            return;
        }
        if (TextUtils.isEmpty(itemInfo.getTitle())) {
            applyTextItem(context, itemInfo, textView, adFlag, scale);
        } else {
            loadImageWithCallback(itemInfo.getTitle(), new ImageLoadCallback() {
                @Override
                public void onSuccess(String str, Bitmap bitmap) {
                    // The icon is 31dp wide for ad type 2 and 27.34dp otherwise, and 15dp tall,
                    // all multiplied by scale. At scale 2, ad type 2 gives 62x30dp.
                    AdViewUtils.setTextIfNotEmpty(textView, AdViewUtils.buildIconText(context, adFlag, bitmap, (itemInfo.getAdType() == 2 ? 31.0f : 27.34f) * scale, 15.0f * scale, 0.0f, 4.0f));
                }

                @Override
                public void onFailed(GalbeTecError galbeTecError) {
                    AdViewUtils.showScaledTextItem(context, itemInfo, textView, adFlag, scale);
                }
            });
        }
    }

    /**
     * A downloaded badge image is used as-is on success; on failure, or with no title, the bundled
     * asset from applyEndItem is used instead.
     */
    public static void loadEndItem(Context context, AdMaterialInfo itemInfo, AdBadgeView adBadgeView) {
        if (itemInfo == null || adBadgeView == null) {
            return;
        }
        if (TextUtils.isEmpty(itemInfo.getTitle())) {
            applyEndItem(context, itemInfo, adBadgeView);
            return;
        }
        loadImageWithCallback(itemInfo.getTitle(), new ImageLoadCallback() {
            @Override
            public void onSuccess(String str, Bitmap bitmap) {
                adBadgeView.setBadge(itemInfo.getAdType(), bitmap);
                adBadgeView.invalidate();
            }

            @Override
            public void onFailed(GalbeTecError galbeTecError) {
                AdViewUtils.showEndItem(context, itemInfo, adBadgeView);
            }
        });
    }

    /**
     * Ignores a null view and null or empty text, leaving the current text unchanged.
     */
    private static void setTextSafely(TextView input, CharSequence value) {
        if (input != null && !TextUtils.isEmpty(value)) {
            input.setText(value);
        }
    }

    /**
     * Any unmatched ad type or source returns {0, 0}.
     */
    private static int[] getIconOffset(AdMaterialInfo itemInfo, int imageSrc) {
        int[] intArray = new int[2];
        if (itemInfo.getAdType() == 2) {
            if (2 == imageSrc) {
                intArray[0] = 285;
                intArray[1] = 127;
            } else if (1 == imageSrc || imageSrc == 0) {
                intArray[0] = 206;
                intArray[1] = 90;
            }
        } else if (itemInfo.getAdType() == 1) {
            if (2 == imageSrc) {
                intArray[0] = 285;
                intArray[1] = 127;
            } else if (1 == imageSrc || imageSrc == 0) {
                intArray[0] = 207;
                intArray[1] = 90;
            }
        }
        return intArray;
    }

    /**
     * Joins the show type of every non-null material in the map's iteration order, each followed
     * by a decoded separator. The second value is the ad type of the first non-null material only.
     * Returns null when no non-null material exists.
     */
    private static String[] collectAdInfo(AdConfig adConfig) {
        StringBuilder sbShowType = new StringBuilder();
        StringBuilder sbActType = new StringBuilder();
        if (!(adConfig == null || adConfig.getControlInfo() == null || adConfig.getControlInfo().getMaterialMap() == null)) {
            Iterator<AdMaterialInfo> iterator = adConfig.getControlInfo().getMaterialMap().values().iterator();
            while (iterator.hasNext()) {
                AdMaterialInfo item = iterator.next();
                if (item != null) {
                    sbShowType.append(item.getShowType()).append(StringDecoder.decode(new byte[]{}, 198));
                    if (sbActType.length() == 0) {
                        sbActType.append(item.getAdType());
                    }
                }
            }
            if (sbShowType.length() != 0) {
                // Drops the separator appended after the last entry.
                sbShowType.deleteCharAt(sbShowType.length() - 1);
            }
        }
        return sbShowType.length() != 0 ? new String[]{sbShowType.toString(), sbActType.toString()} : null;
    }

    private static void applyIconBackground(Context context, AdMaterialInfo itemInfo, View backgroundView, ImageUtils.AdPosition position, int imageSrc) {
        if (context == null || itemInfo == null || backgroundView == null) {
            return;
        }
        ensureSizeArray(itemInfo);
        // Only ALL gets a 16 radius from the drawable itself; other positions are clipped
        // afterwards.
        float radius = position == ImageUtils.AdPosition.ALL ? 16.0f : 0.0f;
        Bitmap bitmap = createAdBitmap(context, backgroundView, radius, itemInfo, imageSrc);
        if (bitmap == null) {
            return;
        }
        Bitmap cornerResult;
        if (position == ImageUtils.AdPosition.ALL || position == ImageUtils.AdPosition.NONE) {
            cornerResult = bitmap;
        } else {
            cornerResult = ImageUtils.clipCorners(bitmap, DensityUtils.dip2px(context, 16.0f), position);
            recycleBitmap(bitmap);
        }
        backgroundView.setBackground(new BitmapDrawable(cornerResult));
    }

    private static void applyTextItem(Context context, AdMaterialInfo itemInfo, TextView textView, String adFlag, float scale) {
        if (itemInfo == null) {
            return;
        }
        // Ad types other than 1 and 2 leave the plain label set by loadTextItem untouched.
        if (itemInfo.getAdType() == 1 || itemInfo.getAdType() == 2) {
            // The bundled asset depends on the ad type; its size rule matches the download path,
            // so the fallback icon lines up with a downloaded one.
            setTextSafely(textView, buildSpannableIcon(context, adFlag, AssetDrawableLoader.loadBitmap(context, itemInfo.getAdType() == 1 ? ByteDecoder.decode(new byte[]{}, 206) : ByteDecoder.decode(new byte[]{}, 176)), (itemInfo.getAdType() == 2 ? 31.0f : 27.34f) * scale, 15.0f * scale, 0.0f, 4.0f));
        }
    }

    private static void applyEndItem(Context context, AdMaterialInfo itemInfo, AdBadgeView adBadgeView) {
        if (itemInfo == null || adBadgeView == null) {
            return;
        }
        // The badge is only set, and the view only redrawn, for ad types 1 and 2.
        if (itemInfo.getAdType() == 1 || itemInfo.getAdType() == 2) {
            adBadgeView.setBadge(itemInfo.getAdType(), AssetDrawableLoader.loadBitmap(context, itemInfo.getAdType() == 1 ? ByteDecoder.decode(new byte[]{}, 218) : StringDecoder.decode(new byte[]{}, 230)));
            adBadgeView.invalidate();
        }
    }

    private static boolean isMapEmpty(AdConfig adConfig) {
        if (adConfig == null || adConfig.getControlInfo() == null || adConfig.getControlInfo().getMaterialMap() == null || adConfig.getControlInfo().getMaterialMap().size() != 0) {
            return false;
        }
        return true;
    }
}
