/*
 * Obtains an identifier through a bound service's binder. getId binds to a fixed component,
 * passing the caller's package name as an extra, and waits for the connection callback to hand
 * over the IBinder through a one-slot queue. It then performs one raw transaction and reads a
 * string reply. The parcels are recycled and the service unbound whether the transaction succeeds
 * or throws.
 */
package com.vivo.mobilead.antifraud.deviceid2;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Parcel;

import java.util.concurrent.LinkedBlockingQueue;

import obfuscated.strings.codec.cipher.impl.StringCipher;
import obfuscated.strings.codec.cipher.impl.StringDecoder;

public final class ServiceIdProvider extends IdProvider {
   /**
    * Holds at most one binder: onServiceConnected puts it here and getId takes it out.
    */
   private final LinkedBlockingQueue<IBinder> binderQueue = new LinkedBlockingQueue<>(1);
   private ServiceConnection connection = new ServiceConnection() {
      @Override
      public final void onServiceConnected(ComponentName name, IBinder binder) {
         try {
            ServiceIdProvider.getBinderQueue(ServiceIdProvider.this).put(binder);
         } catch (InterruptedException e) {
         }

      }

      @Override
      public final void onServiceDisconnected(ComponentName name) {
      }
   };
   private final Context context;

   public ServiceIdProvider(Context context) {
      this.context = context;
   }

   /**
    * Lets the anonymous connection reach the private queue.
    */
   public static LinkedBlockingQueue getBinderQueue(ServiceIdProvider provider) {
      return provider.binderQueue;
   }

   @Override
   public final String getId() {
      Intent intent = new Intent();
      intent.setClassName(StringCipher.decode(new byte[]{}, 141), StringCipher.decode(new byte[]{}, 165));
      intent.setAction(StringCipher.decode(new byte[]{}, 89));
      String packageName = this.context.getPackageName();
      intent.putExtra(StringCipher.decode(new byte[]{}, 229), packageName);
      // flag 1 is Context.BIND_AUTO_CREATE
      if (this.context.bindService(intent, this.connection, 1)) {
         try {
            // take blocks without a time limit until onServiceConnected runs, and connection
            // callbacks arrive on the main thread, so getId must not be called on the main thread.
            IBinder binder = this.binderQueue.take();
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            String id;
            try {
               data.writeInterfaceToken(StringDecoder.decode(new byte[]{}, 86));
               // Transaction code 3 with flags 0 is a synchronous call; readException rethrows any
               // remote exception before the string is read.
               binder.transact(3, data, reply, 0);
               reply.readException();
               id = reply.readString();
            } catch (Throwable e) {
               data.recycle();
               reply.recycle();
               this.context.unbindService(this.connection);
               return "";
            }

            data.recycle();
            reply.recycle();
            this.context.unbindService(this.connection);
            return id;
         } catch (Exception e) {
            return "";
         }
      } else {
         return "";
      }
   }
}
