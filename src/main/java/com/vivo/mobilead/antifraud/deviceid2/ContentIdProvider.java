/*
 * Reads an identifier from a content provider: getId queries a fixed URI, takes one named column
 * from the first row of the cursor and closes it, and returns an empty string when there is no
 * resolver.
 */
package com.vivo.mobilead.antifraud.deviceid2;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import obfuscated.strings.codec.cipher.impl.StringCipher;
import obfuscated.strings.codec.cipher.impl.StringDecoder;

public final class ContentIdProvider extends IdProvider {
   private Context context;

   public ContentIdProvider(Context context) {
      this.context = context;
   }

   @Override
   public final String getId() {
      Uri uri = Uri.parse(StringCipher.decode(new byte[]{}, 248));
      ContentResolver resolver = this.context.getContentResolver();
      String id = "";
      if (resolver == null) {
         return "";
      } else {
         Cursor cursor = resolver.query(uri, (String[])null, (String)null, (String[])null, (String)null);
         // A null cursor leaves id at its empty-string default.
         if (cursor != null) {
            cursor.moveToNext();
            id = cursor.getString(cursor.getColumnIndex(StringDecoder.decode(new byte[]{}, 40)));
            cursor.close();
         }

         return id;
      }
   }
}
