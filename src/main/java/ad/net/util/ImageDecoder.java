/*
 * Decodes image files into bitmaps sized for a target ImageView, with AVIF handled by a native
 * AVIF decoder and GIF decoded into an animated Movie. Callers usually enter through loadFile or
 * loadImage, which read the file header with isAvifFile and route either to decodeFileScaled (a
 * two-pass BitmapFactory decode) or to decodeAvif. Both decode paths share computeTargetSize to
 * pick output dimensions from the view or the screen, calculateInSampleSize to choose an integer
 * downsampling factor, and scaleBitmap for an exact final resize. The AdGate singleton is checked
 * before AVIF decoding and is notified after decodes succeed or fail.
 */
package ad.net.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Movie;
import android.os.Build;
import android.widget.ImageView;

import com.tencent.libavif.AvifDecoder;
import com.tencent.libavif.AvifImage;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import adsdk.core.base.storage.cache.file.Cached;
import adsdk.core.base.storage.cache.file.check.CacheDirValidator;
import ad.net.sdk.mediation.core.app.AppHolder;
import adsdk.strings.codec.runtime.impl.ByteDecoder;
import adsdk.strings.codec.runtime.impl.StringDecoder;

/**
 * 图片解码工具 - 解码、缩放、AVIF 支持
 */
public class ImageDecoder {

    /**
     * Result of computeTargetSize: the pixel size to decode toward, plus needsScale, which is set
     * only when one layout side is wrap_content and the image is larger than the view along the
     * fixed side, meaning the decoded bitmap must afterwards be resized to exactly width by
     * height.
     */
    public static class TargetSize {
        public int width;
        public int height;
        public boolean needsScale;

        public final int getHeight() {
            return height;
        }

        public final int getWidth() {
            return width;
        }
    }

    /**
     * Decodes in two passes: the first, with inJustDecodeBounds, reads only outWidth and outHeight
     * without allocating pixels, and the second decodes with the computed inSampleSize. RGB_565
     * uses half the memory of ARGB_8888 but keeps no alpha channel. An unreadable file leaves the
     * bounds at -1, the real decode returns null, and scaleBitmap passes null through, so the
     * method returns null.
     */
    public static Bitmap decodeFileScaled(String filePath, ImageView imageView) {
        System.currentTimeMillis();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        BitmapFactory.decodeFile(filePath, options);
        int imgWidth = options.outWidth;
        int imgHeight = options.outHeight;
        TargetSize target = computeTargetSize(imageView, imgWidth, imgHeight);
        // BitmapFactory rounds inSampleSize down to a power of two, so a computed value of 3
        // decodes at half size.
        options.inSampleSize = calculateSampleSize(options, target.getWidth(), target.getHeight());
        options.inJustDecodeBounds = false;
        Bitmap result = BitmapFactory.decodeFile(filePath, options);
        // Sampling only shrinks by integer factors, so when one view side is wrap_content the
        // bitmap is resized to the exact computed size.
        if (target.needsScale) {
            result = scaleBitmap(result, target.getWidth(), target.getHeight());
        }
        if (result != null) {
            // The gate is notified only when a bitmap was actually produced.
            AdGate gate = AdGate.getInstance();
            gate.onBitmapDecoded();
            return result;
        }
        return result;
    }

    /**
     * When forceBitmapDecode is true, or the header identifies AVIF, the native AVIF decoder is
     * tried first; every other file goes straight to decodeFileScaled. The result is null only
     * when the AVIF path yields nothing and either the platform is below API 31 or the preference
     * is non-zero.
     */
    public static Bitmap loadImage(File file, ImageView imageView, boolean forceBitmapDecode) {
        if (!forceBitmapDecode && !isAvifFile(file)) {
            return decodeFileScaled(file.getAbsolutePath(), imageView);
        }
        LogUtil.logInfo(StringDecoder.decode(new byte[]{}, 113), StringDecoder.decode(new byte[]{}, 132));
        Bitmap avifResult = decodeAvif(file, imageView);
        if (avifResult != null) {
            return avifResult;
        }
        // Reached after decodeAvif returned null, which also happens when the gate refused to run
        // it.
        if (Build.VERSION.SDK_INT >= 31) {
            AppHolder holder = AppHolder.getInstance();
            String prefKey = StringDecoder.decode(new byte[]{}, 50);
            // Android 12 起系统解码器可解 AVIF，开关未关闭（0）时交给它
            if (holder.getPreferences().getPreference(prefKey, 0) == 0) {
                return decodeFileScaled(file.getAbsolutePath(), imageView);
            }
        }
        return null;
    }

    /**
     * Reads the whole file into memory in 1 KB chunks and passes the bytes to
     * Movie.decodeByteArray. Only files whose header passes isGifFile are read at all; anything
     * else returns null. Any Throwable during reading or decoding is logged and leaves the result
     * null.
     */
    public static Movie decodeMovie(File file) {
        long startTime = System.currentTimeMillis();
        Movie result = null;
        if (isGifFile(file)) {
            FileInputStream inputStream = null;
            ByteArrayOutputStream byteArrayOutputStream = null;
            try {
                inputStream = new FileInputStream(file);
                byteArrayOutputStream = new ByteArrayOutputStream(1024);
                byte[] buffer = new byte[1024];
                int len;
                // The loop stops at end of stream, when read returns -1.
                while ((len = inputStream.read(buffer)) > 0) {
                    byteArrayOutputStream.write(buffer, 0, len);
                }
                byteArrayOutputStream.flush();
                byte[] bytes = byteArrayOutputStream.toByteArray();
                result = Movie.decodeByteArray(bytes, 0, bytes.length);
            } catch (Throwable t) {
                String errMsg = StringDecoder.decode(new byte[]{}, 225);
                LogUtil.logException(errMsg + t.getMessage(), t);
            } finally {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (Exception e) {
                        LogUtil.logException(e.getMessage(), e);
                    }
                }
                if (byteArrayOutputStream != null) {
                    try {
                        byteArrayOutputStream.close();
                    } catch (Exception e) {
                        LogUtil.logException(e.getMessage(), e);
                    }
                }
            }
            if (result != null) {
                long endTime = System.currentTimeMillis();
                // Size is converted to kilobytes as a float, so a 1536-byte file gives 1.5.
                float sizeKb = file.length() / 1024.0f;
                int movieWidth = result.width();
                int movieHeight = result.height();
                int duration = result.duration();
                long time = endTime - startTime;
                String movieInfoLog = ByteDecoder.decode(new byte[]{}, 179);
                String sizeMessage = String.format(movieInfoLog, sizeKb, movieWidth, movieHeight, duration, time, file.getAbsoluteFile());
                LogUtil.logWarning(sizeMessage);
                // A Movie with zero width or height is discarded, so callers get null instead of
                // an empty animation.
                if (movieWidth == 0 || movieHeight == 0) {
                    String errorMessage = StringDecoder.decode(new byte[]{}, 21);
                    LogUtil.logDebug(errorMessage + movieWidth + StringDecoder.decode(new byte[]{}, 17) + movieHeight);
                    return null;
                }
            }
        }
        return result;
    }

    /**
     * Returns true only for an existing file of at least 6 bytes whose first six bytes match the
     * GIF87a or GIF89a signature. A null, missing or short file, or a read error, is logged and
     * gives false.
     */
    public static boolean isGifFile(File file) {
        if (file == null) {
            String message = ByteDecoder.decode(new byte[]{}, 157);
            LogUtil.logDebug(message);
            return false;
        } else if (!file.exists()) {
            StringBuilder sb = new StringBuilder();
            sb.append(file.getAbsolutePath());
            String message = StringDecoder.decode(new byte[]{}, 144);
            sb.append(message);
            LogUtil.logDebug(sb.toString());
            return false;
        } else if (file.length() < 6) {
            StringBuilder sb = new StringBuilder();
            sb.append(file.getAbsolutePath());
            String message = StringDecoder.decode(new byte[]{}, 85);
            sb.append(message);
            sb.append(file.length());
            LogUtil.logDebug(sb.toString());
            return false;
        } else {
            boolean isGif = false;
            FileInputStream is = null;
            try {
                is = new FileInputStream(file);
                byte[] buffer = new byte[6];
                // A single read may return fewer bytes than requested; in that case the file is
                // reported as not GIF instead of reading again.
                int read = is.read(buffer);
                if (read < 6) {
                    StringBuilder sb = new StringBuilder();
                    sb.append(file.getAbsolutePath());
                    String message = ByteDecoder.decode(new byte[]{}, 142);
                    sb.append(message);
                    sb.append(read);
                    String endMessage = ByteDecoder.decode(new byte[]{}, 37);
                    sb.append(endMessage);
                    LogUtil.logDebug(sb.toString());
                } else {
                    // "GIF87a" / "GIF89a"
                    if (buffer[0] == 71 && buffer[1] == 73 && buffer[2] == 70) {
                        if (buffer[3] == 56 && (buffer[4] == 55 || buffer[4] == 57) && buffer[5] == 97) {
                            isGif = true;
                        }
                    }
                }
            } catch (Exception e) {
                LogUtil.logException(e.getMessage(), e);
            } finally {
                if (is != null) {
                    try {
                        is.close();
                    } catch (Exception e) {
                        LogUtil.logException(e.getMessage(), e);
                    }
                }
            }
            return isGif;
        }
    }

    /**
     * Returns input unchanged when it is null, when either target dimension is zero, or when it
     * already has the target size. Otherwise it creates a new bitmap using independent X and Y
     * factors with filtering, so the aspect ratio is not kept: 400x300 scaled to 200x200 uses
     * factors 0.5 and about 0.667. The input bitmap is not recycled here.
     */
    public static Bitmap scaleBitmap(Bitmap input, int width, int height) {
        if (input != null && width != 0 && height != 0) {
            int srcWidth = input.getWidth();
            int srcHeight = input.getHeight();
            if (srcWidth == width && height == srcHeight) {
                return input;
            }
            float scaleX = width / (float) srcWidth;
            float scaleY = height / (float) srcHeight;
            Matrix matrix = new Matrix();
            matrix.postScale(scaleX, scaleY);
            return Bitmap.createBitmap(input, 0, 0, srcWidth, srcHeight, matrix, true);
        }
        return input;
    }

    /**
     * Reads the entire file into a byte array through a 16 KB buffer. The input stream is closed
     * in finally even when reading throws, and the IOException reaches the caller. Memory use
     * grows with file size, so the AVIF path holds the whole compressed file at once.
     */
    public static byte[] readFileBytes(File file) throws IOException {
        BufferedInputStream in = new BufferedInputStream(new FileInputStream(file));
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[16384];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            out.close();
            return out.toByteArray();
        } finally {
            in.close();
        }
    }

    /**
     * Starts from the view's measured size, falls back to positive layout-param sizes when the
     * view is not yet measured, and finally uses the screen size for any side still not positive.
     * When exactly one side is wrap_content and the other is known, the wrap side is derived from
     * the image aspect ratio. Example: a 1000x500 image in a view 300 wide with wrap_content
     * height gives height round(500*300/1000.0) = 150, and needsScale is true because 1000 > 300.
     */
    public static TargetSize computeTargetSize(ImageView imageView, int imgWidth, int imgHeight) {
        int targetWidth = 0;
        int targetHeight = 0;
        TargetSize target = new TargetSize();
        // A null view goes straight to the screen-size fallback.
        if (imageView != null) {
            targetWidth = imageView.getWidth();
            targetHeight = imageView.getHeight();
            android.view.ViewGroup.LayoutParams params = imageView.getLayoutParams();
            if (params != null) {
                if (targetWidth <= 0 && params.width > 0) {
                    targetWidth = params.width;
                }
                if (targetHeight <= 0 && params.height > 0) {
                    targetHeight = params.height;
                }
                if (imgWidth > 0 && imgHeight > 0) {
                    // -2 is ViewGroup.LayoutParams.WRAP_CONTENT. The first branch keeps the width
                    // and derives the height, the second the reverse; if both sides or neither are
                    // wrap_content, nothing is derived and needsScale stays false.
                    if (targetWidth > 0 && params.width != -2 && params.height == -2) {
                        targetHeight = Math.round(imgHeight * targetWidth / (float) imgWidth);
                        target.needsScale = imgWidth > targetWidth;
                    } else if (targetHeight > 0 && params.height != -2 && params.width == -2) {
                        targetWidth = Math.round(imgWidth * targetHeight / (float) imgHeight);
                        target.needsScale = imgHeight > targetHeight;
                    }
                }
            }
        }
        AppHolder holder = AppHolder.getInstance();
        Context ctx = holder.getContext();
        // Any side still zero or negative, such as an unmeasured MATCH_PARENT (-1) view, falls
        // back to the screen size taken from the context held by AppHolder.
        if (targetWidth <= 0) {
            targetWidth = ViewUtils.getScreenWidth(ctx);
        }
        if (targetHeight <= 0) {
            targetHeight = ViewUtils.getScreenHeight(ctx);
        }
        target.width = targetWidth;
        target.height = targetHeight;
        return target;
    }

    /**
     * Expects options filled by a bounds-only decode and reads just outWidth and outHeight from
     * it.
     */
    public static int calculateSampleSize(BitmapFactory.Options options, int targetWidth, int targetHeight) {
        int width = options.outWidth;
        int height = options.outHeight;
        return calculateInSampleSize(width, height, targetWidth, targetHeight);
    }

    /**
     * Requires an existing file of at least 12 bytes and inspects the first 12: bytes 4 to 7 must
     * be the ASCII box type ftyp, and the brand bytes that follow are then checked. A null,
     * missing, short or unreadable file is logged and gives false.
     */
    public static boolean isAvifFile(File file) {
        if (file == null) {
            String message = StringDecoder.decode(new byte[]{}, 126);
            LogUtil.logDebug(message);
            return false;
        } else if (!file.exists()) {
            StringBuilder sb = new StringBuilder();
            sb.append(file.getAbsolutePath());
            String message = StringDecoder.decode(new byte[]{}, 217);
            sb.append(message);
            LogUtil.logDebug(sb.toString());
            return false;
        } else if (file.length() < 12) {
            StringBuilder sb = new StringBuilder();
            sb.append(file.getAbsolutePath());
            String message = StringDecoder.decode(new byte[]{}, 222);
            sb.append(message);
            sb.append(file.length());
            LogUtil.logDebug(sb.toString());
            return false;
        } else {
            boolean isAvif = false;
            FileInputStream is = null;
            try {
                is = new FileInputStream(file);
                byte[] buffer = new byte[12];
                int read = is.read(buffer);
                // A short single read is treated as not AVIF, as in isGifFile.
                if (read < 12) {
                    StringBuilder sb = new StringBuilder();
                    sb.append(file.getAbsolutePath());
                    String message = StringDecoder.decode(new byte[]{}, 163);
                    sb.append(message);
                    sb.append(read);
                    String endMessage = StringDecoder.decode(new byte[]{}, 11);
                    sb.append(endMessage);
                    LogUtil.logDebug(sb.toString());
                } else {
                    // 检查 ftyp 盒子类型
                    if (buffer[4] == 102 && buffer[5] == 116 && buffer[6] == 121 && buffer[7] == 112) {
                        // ftyp 后 4 字节是品牌，字节 8-11 应该是 "avif"
                        if ((buffer[8] == 97 || buffer[9] == 118) && buffer[10] == 105 && buffer[11] == 102) {
                            isAvif = true;
                        }
                    }
                }
            } catch (Exception e) {
                LogUtil.logException(e.getMessage(), e);
            } finally {
                if (is != null) {
                    try {
                        is.close();
                    } catch (Exception e) {
                        LogUtil.logException(e.getMessage(), e);
                    }
                }
            }
            return isAvif;
        }
    }

    /**
     * Returns null without decoding when the gate is disabled or its threshold is reached.
     * Otherwise reads the whole file, decodes the first frame, asks the decoder for an image
     * already reduced by the integer sample size, and optionally resizes it exactly. A decode
     * error or exception calls gate.increment, a null bitmap calls gate.resetCounter, and a
     * success calls gate.verifyToken, each before returning.
     */
    public static Bitmap decodeAvif(File file, ImageView imageView) {
        AdGate gate = AdGate.getInstance();
        if (!gate.isEnabled() || gate.isThresholdReached()) {
            return null;
        }

        LogUtil.logInfo(StringDecoder.decode(new byte[]{}, 147), ByteDecoder.decode(new byte[]{}, 139));
        System.currentTimeMillis();
        AvifDecoder decoder = null;
        AvifImage avifImage = null;
        try {
            byte[] fileBytes = readFileBytes(file);
            decoder = AvifDecoder.fromByteArray(fileBytes);
            // The code treats any non-zero result from nextImage as a failed first frame and
            // appends the decoder's diagnostic text to the log.
            int nextResult = decoder.nextImage();
            if (nextResult != 0) {
                String errMsg = StringDecoder.decode(new byte[]{}, 205);
                String diag = decoder.getDiag();
                LogUtil.logInfo(ByteDecoder.decode(new byte[]{}, 71), errMsg + diag);
                gate.increment();
                return null;
            }
            int imgWidth = decoder.getWidth();
            int imgHeight = decoder.getHeight();
            TargetSize target = computeTargetSize(imageView, imgWidth, imgHeight);
            int targetWidth = target.getWidth();
            int targetHeight = target.getHeight();
            // Example: a 4000x3000 image with a 1080x1920 target gives round(3.70) = 4 and
            // round(1.56) = 2, so the sample size is 4 and 1000x750 is requested.
            int sampleSize = calculateInSampleSize(imgWidth, imgHeight, targetWidth, targetHeight);
            // Keeps the divisor below at least 1 so the requested size can never be a division by
            // zero.
            if (sampleSize < 1) {
                sampleSize = 1;
            }
            // Integer division truncates, so a width of 1001 with sample size 4 requests 250.
            avifImage = decoder.getScaledImage(imgWidth / sampleSize, imgHeight / sampleSize);
            Bitmap result = avifImage.getBitmap(true);
            if (target.needsScale) {
                result = scaleBitmap(result, target.getWidth(), target.getHeight());
            }
            if (result == null) {
                String errMsg = ByteDecoder.decode(new byte[]{}, 105);
                String tag = StringDecoder.decode(new byte[]{}, 166);
                LogUtil.logInfo(tag, errMsg);
                gate.resetCounter();
                return null;
            }

            gate.verifyToken();
            return result;
        } catch (Exception e) {
            String errMsg = StringDecoder.decode(new byte[]{}, 88);
            String tag = ByteDecoder.decode(new byte[]{}, 214);
            LogUtil.logInfo(tag, errMsg + e);
            gate.increment();
            return null;
        } finally {
            if (decoder != null) {
                decoder.reset();
                decoder.destroy();
            }
            if (avifImage != null) {
                avifImage.destroy();
            }
        }
    }

    /**
     * Returns 1 when the image fits within the request on both axes; otherwise the larger of the
     * two rounded ratios. Rounding instead of flooring means a ratio of 1.6 gives 2, so the decode
     * can end up smaller than requested. Example: 3000x2000 into 1000x1000 gives max(3, 2) = 3.
     */
    public static int calculateInSampleSize(int width, int height, int reqWidth, int reqHeight) {
        if (width > reqWidth || height > reqHeight) {
            int halfWidth = Math.round(1.0F * width / reqWidth);
            int halfHeight = Math.round(1.0F * height / reqHeight);
            return Math.max(halfWidth, halfHeight);
        }
        return 1;
    }

    /**
     * Callers must handle null, which is returned when the directory is missing or fails
     * CacheDirValidator.
     */
    public static Cached getCachedFile(File cacheDir, String fileName) {
        if (cacheDir != null && cacheDir.exists() && CacheDirValidator.isValid(cacheDir)) {
            return Cached.open(cacheDir, fileName);
        }
        return null;
    }

    /**
     * Default entry point: the file header alone decides between the AVIF and BitmapFactory paths.
     */
    public static Bitmap loadFile(File file, ImageView imageView) {
        return loadImage(file, imageView, false);
    }

    /**
     * Decodes at full size with no sampling. Null or empty input returns null before BitmapFactory
     * is called, and undecodable data also comes back as null.
     */
    public static Bitmap decodeByteArray(byte[] bytes) {
        if (bytes != null && bytes.length > 0) {
            try {
                return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            } catch (Exception e) {
                LogUtil.logException(e.getMessage(), e);
                return null;
            }
        }
        return null;
    }

    /**
     * Resource ids are positive, so zero or negative ids return null before the context is used; a
     * null context throws inside the try and is likewise logged and returned as null.
     */
    public static Bitmap decodeResource(Context context, int resId) {
        if (resId <= 0) {
            return null;
        }
        try {
            Resources resources = context.getResources();
            return BitmapFactory.decodeResource(resources, resId);
        } catch (Exception e) {
            LogUtil.logException(e.getMessage(), e);
            return null;
        }
    }
}
