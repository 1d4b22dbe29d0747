package com.vivo.mobilead.antifraud.dfp;

import android.util.Base64;

/**
 * Opens an id the SDK stored sealed with a key: the stored text is Base64 of the id's bytes XORed
 * with the key's bytes (repeated). Text that is not sealed so is handed back as it is.
 */
public final class SMSDK {
    private SMSDK() {
    }

    public static String xx6(String sealed, String key) {
        if (sealed == null || key == null || key.length() == 0) {
            return sealed;
        }
        try {
            byte[] data = Base64.decode(sealed, Base64.NO_WRAP);
            byte[] keyBytes = key.getBytes("UTF-8");
            for (int i = 0; i < data.length; i++) {
                data[i] = (byte) (data[i] ^ keyBytes[i % keyBytes.length]);
            }
            return new String(data, "UTF-8");
        } catch (Exception e) {
            return sealed;
        }
    }
}
