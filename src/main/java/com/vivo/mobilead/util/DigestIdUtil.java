/*
 * Builds identifier strings. digestHexBytes hashes bytes with a MessageDigest whose algorithm name
 * is decoded at runtime and writes each byte as hex, adding a decoded prefix to single-digit
 * values. generateHashedUuid and getShortId hash a random UUID. generateTimestampId joins the
 * current millisecond time to a UUID with matches of a decoded pattern removed.
 */
package com.vivo.mobilead.util;

import android.text.TextUtils;

import java.security.MessageDigest;
import java.util.UUID;

import stringdecode.runtime.internal.codec.util.ByteDecoder;
import stringdecode.runtime.internal.codec.util.StringDecoder;

public class DigestIdUtil {
   public static String generateTimestampId() {
      String id = System.currentTimeMillis() + ByteDecoder.decode(new byte[]{}, 171) + generateUuid();
      return id;
   }

   public static String digestHex(String originString) {
      // String.getBytes() encodes with the platform default charset.
      return digestHexBytes(originString.getBytes());
   }

   public static String digestHexBytes(byte[] originBytes) {
      StringBuffer stringBuffer = new StringBuffer();

      try {
         // If the algorithm is unavailable the exception is caught and an empty string is
         // returned.
         MessageDigest msgDigest = MessageDigest.getInstance(ByteDecoder.decode(new byte[]{}, 177));
         msgDigest.update(originBytes);
         byte[] newBytes = msgDigest.digest();

         for(int i = 0; i < newBytes.length; ++i) {
            // Masking with 255 treats the byte as unsigned, so -1 becomes "ff" rather than
            // "ffffffff".
            String hex = Integer.toHexString(255 & newBytes[i]);
            if (hex.length() < 2) {
               hex = ByteDecoder.decode(new byte[]{}, 151) + hex;
            }

            stringBuffer.append(hex);
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

      return stringBuffer.toString();
   }

   public static String generateHashedUuid() {
      String uuid = digestHex(UUID.randomUUID().toString());
      return uuid;
   }

   public static String getShortId() {
      String uuid = generateHashedUuid();
      if (!TextUtils.isEmpty(uuid)) {
         // Hashes of 16 or more characters are cut to their first 16.
         return uuid.length() < 16 ? uuid : uuid.substring(0, 16);
      } else {
         return uuid;
      }
   }

   public static String generateUuid() {
      return UUID.randomUUID().toString().replaceAll(StringDecoder.decode(new byte[]{}, 28), "");
   }
}
