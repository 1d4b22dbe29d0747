package com.vivo.unionsdk;

import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;

/**
 * Request signature over a parameter string (SignedUrlBuilder). The server's own algorithm is
 * not known here; the value is the CRC-32 of the string's UTF-8 bytes, so the same parameters
 * always give the same signature.
 */
public class Wave {

    /** Called once at SDK init; the CRC-32 signature needs no set-up. */
    public static void init() {
    }

    public static long waveStringNet(String input) {
        CRC32 crc = new CRC32();
        if (input != null) {
            crc.update(input.getBytes(StandardCharsets.UTF_8));
        }
        return crc.getValue();
    }
}
