/*
 * Obtains an identifier by reflection: getId loads a class by name, creates an instance with its
 * public no-argument constructor, and calls a method on it that takes a Context, returning the
 * result as a String.
 */
package com.vivo.mobilead.antifraud.deviceid2;

import android.content.Context;

import java.lang.reflect.Method;

import obfuscated.strings.codec.cipher.impl.StringCipher;
import obfuscated.strings.codec.cipher.impl.StringDecoder;

public final class ReflectIdProvider extends IdProvider {
   private Context context;

   public ReflectIdProvider(Context context) {
      this.context = context;
   }

   @Override
   public final String getId() {
      try {
         Class<?> providerClass = Class.forName(StringDecoder.decode(new byte[]{}, 81));
         Object instance = providerClass.newInstance();
         Method method = providerClass.getMethod(StringCipher.decode(new byte[]{}, 192), Context.class);
         Context appContext = this.context;
         String id = (String)method.invoke(instance, appContext);
         return id;
      } catch (Exception e) {
         return "";
      }
   }
}
