package com.vivo.secboxsdk.protocol;

/**
 * 字节与整数转换（大端序）
 */
public final class ByteConverter {
    private ByteConverter() {
    }

    /**
     * 大端序字节转无符号整数，如包类型的2字节
     */
    public static int toInt(byte[] bytes) {
        int value = 0;
        for (byte b : bytes) {
            value = (value << 8) | (b & 0xff);
        }
        return value;
    }
}
