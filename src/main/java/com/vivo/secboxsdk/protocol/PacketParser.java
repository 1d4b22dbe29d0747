package com.vivo.secboxsdk.protocol;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

/**
 * 解析 {@link CryptoPacket} 布局的数据包；包不完整时文件头和内容为null
 */
public class PacketParser {
    private int magicNumber;
    private int version;
    private int packetType;
    private CryptoHeader header;
    private byte[] body;
    private byte[] iv;
    private byte[] encryptedKey;

    public PacketParser(byte[] content) {
        try {
            parse(content);
        } catch (RuntimeException e) {
            //长度字段越界：包不完整
            header = null;
            body = null;
            iv = null;
            encryptedKey = null;
        }
    }

    private void parse(byte[] content) {
        ByteBuffer buffer = ByteBuffer.wrap(content);
        magicNumber = buffer.getInt();
        version = buffer.getShort() & 0xffff;
        int length = buffer.getInt();
        packetType = buffer.getShort() & 0xffff;
        if (length != content.length) {
            return;
        }
        int keyVersion = buffer.getShort() & 0xffff;
        int encryptType = buffer.getShort() & 0xffff;
        String keyToken = new String(readBlock(buffer, buffer.getShort() & 0xffff), StandardCharsets.UTF_8);
        byte[] packetIv = readBlock(buffer, buffer.getShort() & 0xffff);
        byte[] packetKey = readBlock(buffer, buffer.getShort() & 0xffff);
        byte[] packetBody = readBlock(buffer, buffer.getInt());
        header = new CryptoHeader(keyToken, keyVersion, encryptType);
        iv = packetIv;
        encryptedKey = packetKey;
        body = packetBody;
    }

    private static byte[] readBlock(ByteBuffer buffer, int size) {
        byte[] block = new byte[size];
        buffer.get(block);
        return block;
    }

    public CryptoHeader getHeader() {
        return header;
    }

    public byte[] getBody() {
        return body;
    }

    public byte[] getIv() {
        return iv;
    }

    public byte[] getEncryptedKey() {
        return encryptedKey;
    }

    public int getMagicNumber() {
        return magicNumber;
    }

    public int getVersion() {
        return version;
    }

    public int getPacketType() {
        return packetType;
    }
}
