/*
 * Picks one IdProvider from the device manufacturer name and exposes its result through getOaid,
 * and separately gathers integer readings from a sticky broadcast. The constructor lowercases
 * Build.MANUFACTURER and tests it against a fixed sequence of substrings, and the first match
 * decides the provider. That provider is stored once and reused by every getOaid call.
 * getBatteryInfo is static and uses only the application context held by AppContextHolder, not any
 * instance state.
 */
package com.vivo.mobilead.antifraud.deviceid2;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.vivo.mobilead.antifraud.crashreport.AppContextHolder;

import java.util.HashMap;
import java.util.Map;

import obfuscated.strings.codec.cipher.impl.StringCipher;
import obfuscated.strings.codec.cipher.impl.StringDecoder;

public class IdentifierProvider {
   private static final long timeoutMs = 150L;
   private Context context;
   /**
    * Assigned only in the constructor; it stays null when the context is null or no substring
    * matches, and getOaid then returns an empty string.
    */
   private IdProvider provider;

   /**
    * Leaves context and provider null, so getOaid on such an instance returns an empty string.
    */
   public IdentifierProvider() {
   }

   public IdentifierProvider(Context context) {
      this.context = context;
      IdProvider idProvider = null;
      if (context != null) {
         // The branches are tested in order and only the first match is used, so a name containing
         // two of the substrings gets the earlier provider.
         String manufacturer = Build.MANUFACTURER.toLowerCase();
         if(manufacturer.contains(StringCipher.decode(new byte[]{}, 231))) {
            idProvider = new BoundServiceIdentifier(context);
         } else if(manufacturer.contains(StringCipher.decode(new byte[]{}, 32))) {
            idProvider = new OemIdProviderB(context);
         } else if(manufacturer.contains(StringCipher.decode(new byte[]{}, 55))) {
            idProvider = new OemIdProviderC(context);
         } else if(manufacturer.contains(StringDecoder.decode(new byte[]{}, 190))) {
            idProvider = new ProviderIdentifier(context);
         } else if(manufacturer.contains(StringDecoder.decode(new byte[]{}, 177))) {
            idProvider = new BundleIdentifier(context);
         } else if(manufacturer.contains(StringCipher.decode(new byte[]{}, 113))) {
            idProvider = new OemIdProviderF(context);
         } else if(manufacturer.contains(StringCipher.decode(new byte[]{}, 41))) {
            idProvider = new OemIdProviderG(context);
         } else if(manufacturer.contains(StringDecoder.decode(new byte[]{}, 146))) {
            idProvider = new OemIdProviderH(context);
         } else if(manufacturer.contains(StringDecoder.decode(new byte[]{}, 207))) {
            idProvider = new ContentIdProvider(context);
         } else if(manufacturer.contains(StringCipher.decode(new byte[]{}, 252))) {
            idProvider = new ReflectIdProvider(context);
         } else if(manufacturer.contains(StringDecoder.decode(new byte[]{}, 190))) {
            idProvider = new ServiceIdProvider(context);
         }
      }

      this.provider = idProvider;
   }

   /**
    * Repeats the manufacturer-based selection with its own substrings and returns a new provider
    * instead of storing it, or null when the context is null or nothing matches.
    */
   private IdProvider createProvider() {
      if (this.context == null) {
         return null;
      } else {
         String manufacturer = Build.MANUFACTURER.toLowerCase();
         if(manufacturer.contains(StringDecoder.decode(new byte[]{}, 90))) {
            return new BoundServiceIdentifier(this.context);
         } else if(manufacturer.contains(StringCipher.decode(new byte[]{}, 91))) {
            return new OemIdProviderB(this.context);
         } else if(manufacturer.contains(StringDecoder.decode(new byte[]{}, 206))) {
            return new OemIdProviderC(this.context);
         } else if(manufacturer.contains(StringDecoder.decode(new byte[]{}, 182))) {
            return new ProviderIdentifier(this.context);
         } else if(manufacturer.contains(StringCipher.decode(new byte[]{}, 173))) {
            return new BundleIdentifier(this.context);
         } else if(manufacturer.contains(StringCipher.decode(new byte[]{}, 52))) {
            return new OemIdProviderF(this.context);
         } else if(manufacturer.contains(StringCipher.decode(new byte[]{}, 25))) {
            return new OemIdProviderG(this.context);
         } else if(manufacturer.contains(StringDecoder.decode(new byte[]{}, 119))) {
            return new OemIdProviderH(this.context);
         } else if(manufacturer.contains(StringCipher.decode(new byte[]{}, 244))) {
            return new ContentIdProvider(this.context);
         } else if(manufacturer.contains(StringDecoder.decode(new byte[]{}, 147))) {
            return new ReflectIdProvider(this.context);
         } else {
            return (IdProvider)(manufacturer.contains(StringCipher.decode(new byte[]{}, 52)) ? new ServiceIdProvider(this.context) : null);
         }
      }
   }

   /**
    * Returns an empty map when there is no application context, no sticky intent is available, or
    * reading the extras throws; otherwise it fills the map with the five extras under their own
    * keys.
    */
   public static Map<String, Integer> getBatteryInfo() {
      Map<String, Integer> batteryInfo = new HashMap<>();
      Context appContext = AppContextHolder.context;
      if (appContext == null) {
         return batteryInfo;
      }

      // The extras are read into locals first so that a failure while reading returns an empty map
      // rather than a partly filled one.
      int firstExtra;
      int secondExtra;
      int thirdExtra;
      int fourthExtra;
      int fifthExtra;
      try {
         // A null receiver only reads the current sticky broadcast.
         Intent stickyIntent = appContext.registerReceiver(null, new IntentFilter(StringCipher.decode(new byte[]{}, 45)));
         if (stickyIntent == null) {
            return batteryInfo;
         }
         firstExtra = stickyIntent.getIntExtra(StringDecoder.decode(new byte[]{}, 173), 0);
         secondExtra = stickyIntent.getIntExtra(StringCipher.decode(new byte[]{}, 44), 0);
         // Unlike the other four extras, a missing value here defaults to 100 rather than 0.
         thirdExtra = stickyIntent.getIntExtra(StringDecoder.decode(new byte[]{}, 62), 100);
         fourthExtra = stickyIntent.getIntExtra(StringCipher.decode(new byte[]{}, 137), 0);
         fifthExtra = stickyIntent.getIntExtra(StringCipher.decode(new byte[]{}, 177), 0);
      } catch (Exception e) {
         return batteryInfo;
      }

      try {
         batteryInfo.put(StringCipher.decode(new byte[]{}, 3), firstExtra);
         batteryInfo.put(StringCipher.decode(new byte[]{}, 227), secondExtra);
         batteryInfo.put(StringDecoder.decode(new byte[]{}, 119), thirdExtra);
         batteryInfo.put(StringDecoder.decode(new byte[]{}, 252), fourthExtra);
         batteryInfo.put(StringCipher.decode(new byte[]{}, 53), fifthExtra);
      } catch (Exception e) {
      }

      return batteryInfo;
   }

   /**
    * Passes 150 to the stored provider's getId overload and returns an empty string when no
    * provider was chosen.
    */
   public final String getOaid() {
      IdProvider currentProvider = this.provider;
      return currentProvider == null ? "" : currentProvider.getId(150L);
   }
}
