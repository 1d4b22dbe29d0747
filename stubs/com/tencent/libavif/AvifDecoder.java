/*
 * Stand-in for Tencent's libavif binding (com.tencent.libavif, native, not on any registry this
 * project reaches). No AVIF decoding is faked: every image reports that it cannot be decoded.
 */
package com.tencent.libavif;

public class AvifDecoder {

    public static AvifDecoder fromByteArray(byte[] data) {
        return new AvifDecoder();
    }

    /** A non-zero result: no image could be decoded. */
    public int nextImage() {
        return 1;
    }

    public String getDiag() {
        return "libavif is not available";
    }

    public int getWidth() {
        return 0;
    }

    public int getHeight() {
        return 0;
    }

    public AvifImage getScaledImage(int width, int height) {
        return new AvifImage();
    }

    public void reset() {
    }

    public void destroy() {
    }
}
