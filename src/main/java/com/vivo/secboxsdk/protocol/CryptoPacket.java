package com.vivo.secboxsdk.protocol;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

/**
 * 加密数据包
 * <p>
 * 布局（大端序）：魔数(4) 版本(2) 包总长(4) 包类型(2)，共12字节；
 * 然后是文件头：密钥版本(2) 加密类型(2) 密钥标识长度(2)+密钥标识(UTF-8)；
 * 然后是 iv长度(2)+iv、加密密钥长度(2)+加密密钥、内容长度(4)+内容。
 */
public class CryptoPacket {
    //加密数据包的包类型，解密时只接受此类型
    public static final int PACKET_TYPE_CRYPTO = 500;
    //魔数、版本、包总长、包类型的长度，包类型位于偏移10处
    public static final int PREFIX_LENGTH = 12;

    private final CryptoHeader header;
    private final byte[] body;
    private final byte[] iv;
    private final byte[] encryptedKey;
    private int magicNumber;
    private int version;
    private int packetType = PACKET_TYPE_CRYPTO;

    public CryptoPacket(String keyToken, int keyVersion, int encryptType, byte[] body, byte[] iv, byte[] encryptedKey) {
        this.header = new CryptoHeader(keyToken, keyVersion, encryptType);
        this.body = body;
        this.iv = iv;
        this.encryptedKey = encryptedKey;
    }

    public void setMagicNumber(int magicNumber) {
        this.magicNumber = magicNumber;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public void setPacketType(int packetType) {
        this.packetType = packetType;
    }

    public byte[] getBody() {
        return body;
    }

    public byte[] getIv() {
        return iv;
    }

    /**
     * 按包布局序列化
     */
    public byte[] toBytes() {
        byte[] token = header.getKeyToken().getBytes(StandardCharsets.UTF_8);
        int length = PREFIX_LENGTH + 6 + token.length + 2 + iv.length + 2 + encryptedKey.length + 4 + body.length;
        ByteBuffer buffer = ByteBuffer.allocate(length);
        buffer.putInt(magicNumber)
                .putShort((short) version)
                .putInt(length)
                .putShort((short) packetType);
        buffer.putShort((short) header.getKeyVersion())
                .putShort((short) header.getEncryptType())
                .putShort((short) token.length)
                .put(token);
        buffer.putShort((short) iv.length).put(iv);
        buffer.putShort((short) encryptedKey.length).put(encryptedKey);
        buffer.putInt(body.length).put(body);
        return buffer.array();
    }
}
