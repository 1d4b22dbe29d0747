/*
 * Keeps one process-wide channel id, its lookup status and a queue of callbacks waiting for a
 * result. init first loads a stored id from PushRouter, and only when that is empty asks
 * ChannelReader to read one; requestChannelInfo instead asks NetChannelReader over the network.
 * Both readers report back to onReadResult, since the class is its own ChannelInfoCallback. After
 * that, fetchChannelInfo queries ChannelRequester, sets the status from the result code, and
 * dispatchResult hands the value to every queued callback on the main thread. The flags requesting
 * and readResultReceived guard against overlapping network requests and repeated read results.
 */
package com.vivo.unionsdk.channel;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.vivo.unionsdk.PushRouter;
import com.vivo.unionsdk.cmd.CommandClient;
import com.vivo.unionsdk.cmd.SendChannelInfoCommand;
import com.vivo.unionsdk.dynamic.client.internal.DynamicClientStatus;
import com.vivo.unionsdk.open.ChannelInfoCallback;
import com.vivo.unionsdk.report.ReportHelper;
import com.vivo.unionsdk.utils.LOG;
import com.vivounion.ic.channelreader.NetChannelReader;

import java.util.List;
import java.util.Vector;
import java.util.concurrent.atomic.AtomicBoolean;

import oooo0O.OOo0o0O.OOooOO0.OOo0o0O.OOo0o0O.OOo0o0O;
import oooo0O.OOo0o0O.OOooOO0.OOo0o0O.OOo0o0O.OOooOO0;

public class ChannelInfoManager implements ChannelInfoCallback {
   private String channelId;
   private Context context;
   private Handler mainHandler;
   private List<ChannelInfoCallback> callbacks;
   /**
    * 0 after a failed query or before any query, 1 when the query returned code 1, which is also
    * persisted, and 2 when it returned code 0.
    */
   private int status;
   private String cachedResult;
   private AtomicBoolean requesting;
   private AtomicBoolean readResultReceived;

   /**
    * Static accessors such as this let the anonymous ResultCallback and Runnable classes reach
    * private state; this setter returns the value it stored.
    */
   public static int setStatus(ChannelInfoManager instance, int status) {
      instance.status = status;
      return status;
   }

   public static int getStatus(ChannelInfoManager instance) {
      return instance.status;
   }

   public static Context getContext(ChannelInfoManager instance) {
      return instance.context;
   }

   public static String getChannelInfoOf(ChannelInfoManager instance) {
      return instance.channelId;
   }

   public static ChannelInfoManager getInstance() {
      return ChannelInfoManager.Holder.get2();
   }

   public String getChannelInfo() {
      return this.channelId;
   }

   /**
    * Must run before the other methods, since they use the context it stores. When an id is
    * already stored, the read is treated as already received and the saved status is restored, so
    * no read is started.
    */
   public void init(Context context) {
      this.context = context.getApplicationContext();
      this.channelId = PushRouter.getInstance(this.context).getChannelInfo();
      if (TextUtils.isEmpty(this.channelId)) {
         ChannelReader.readChannelInfo(this.context, this);
      } else {
         LOG.d(OOo0o0O.OOo0o0O(new byte[0], 194), OOooOO0.OOo0o0O(new byte[0], 88));
         this.readResultReceived.set(true);
         this.status = PushRouter.getInstance(this.context).getChannelStatus();
      }

   }

   /**
    * The callback stays queued until a dispatch clears it. Before any read result it only waits,
    * and onReadResult will fetch once the result arrives. With status 1, dispatchResult hands out
    * the stored channel id in place of cachedResult, which nothing in this class sets after
    * construction, so no query is made. Any other status triggers a new query.
    */
   public void addCallback(ChannelInfoCallback callback) {
      this.callbacks.add(callback);
      if (!this.readResultReceived.get()) {
         LOG.d(OOooOO0.OOo0o0O(new byte[0], 119), OOooOO0.OOo0o0O(new byte[0], 198));
      } else if (this.status == 1) {
         this.dispatchResult(this.cachedResult);
      } else {
         this.fetchChannelInfo();
      }

   }

   @Override
   public void onReadResult(String channelId) {
      this.requesting.set(false);
      String logBuilder = OOo0o0O.OOo0o0O(new byte[0], 220) + this.callbacks.size();
      LOG.d(OOooOO0.OOo0o0O(new byte[0], 80), logBuilder);
      if (this.readResultReceived.get()) {
         LOG.d(OOo0o0O.OOo0o0O(new byte[0], 229), OOooOO0.OOo0o0O(new byte[0], 193));
      } else {
         this.readResultReceived.set(true);
         this.channelId = channelId;
         PushRouter.getInstance(this.context).saveChannelInfo(channelId);
         this.reportChannelInfo();
         if (this.callbacks.size() > 0) {
            this.fetchChannelInfo();
         }

      }
   }

   /**
    * Sends the id to the server only when it is non-empty and DynamicClientStatus is not disabled.
    */
   private void reportChannelInfo() {
      if (!TextUtils.isEmpty(this.channelId)) {
         if (!DynamicClientStatus.getInstance().isDisabled()) {
            SendChannelInfoCommand cmd = new SendChannelInfoCommand();
            cmd.setParams(this.channelId);
            CommandClient.getInstance().sendCommandToServer(this.context.getPackageName(), cmd);
            String logBuilder = OOooOO0.OOo0o0O(new byte[0], 4) + this.channelId;
            LOG.d(OOo0o0O.OOo0o0O(new byte[0], 92), logBuilder);
         }
      }
   }

   /**
    * Starts a network read only when no id is known, init has set a context and no request is
    * already pending; otherwise the call does nothing.
    */
   public void requestChannelInfo() {
      if (TextUtils.isEmpty(this.channelId)) {
         if (this.context != null) {
            if (!this.requesting.get()) {
               this.readResultReceived.set(false);
               this.requesting.set(true);
               NetChannelReader.getChannelInfo(this.context, this.context.getPackageName(), this);
            }
         }
      }
   }

   /**
    * With no id there is nothing to query, so waiting callbacks receive "" at once. Otherwise the
    * query's result code decides the status, and only code 1 is stored through PushRouter. Any
    * code other than 0 or 1 is reported as an event carrying the code, and the result is
    * dispatched in every case.
    */
   private void fetchChannelInfo() {
      if (TextUtils.isEmpty(this.channelId)) {
         this.dispatchResult(null);
      } else {
         ChannelRequester.queryChannelData(this.context.getPackageName(), this.channelId, new ChannelInfoManager.ResultCallback() {
            @Override
            public void onChannelResult(int resultCode, String result) {
               if (resultCode == 0) {
                  ChannelInfoManager.setStatus(ChannelInfoManager.this, 2);
               } else if (resultCode == 1) {
                  ChannelInfoManager.setStatus(ChannelInfoManager.this, 1);
                  PushRouter.getInstance(ChannelInfoManager.getContext(ChannelInfoManager.this)).saveChannelStatus(1);
               } else {
                  ChannelInfoManager.setStatus(ChannelInfoManager.this, 0);
                  ReportHelper.reportEvent(ChannelInfoManager.getContext(ChannelInfoManager.this), OOooOO0.OOo0o0O(new byte[0], 44), new String[]{String.valueOf(resultCode)});
               }

               ChannelInfoManager.this.dispatchResult(result);
            }
         });
      }
   }

   /**
    * If no callbacks are queued, the result is dropped. The Runnable reads the list when it runs
    * on the main looper, so callbacks added after posting are also called and then cleared, and
    * each callback fires at most once.
    */
   private void dispatchResult(String result) {
      if (this.callbacks.size() != 0) {
         this.mainHandler.post(new Runnable() {
            @Override
            public void run() {
               String value = result;
               if (value == null) {
                  value = "";
               }

               // with status 1 the stored channel info is handed out instead
               if (ChannelInfoManager.getStatus(ChannelInfoManager.this) == 1) {
                  value = ChannelInfoManager.getChannelInfoOf(ChannelInfoManager.this);
               }

               for(int i = 0; i < ChannelInfoManager.getCallbacks(ChannelInfoManager.this).size(); ++i) {
                  ((ChannelInfoCallback)ChannelInfoManager.getCallbacks(ChannelInfoManager.this).get(i)).onReadResult(value);
               }

               ChannelInfoManager.getCallbacks(ChannelInfoManager.this).clear();
               String message = OOooOO0.OOo0o0O(new byte[0], 67) + value;
               LOG.d(OOo0o0O.OOo0o0O(new byte[0], 62), message);
            }
         });
      }
   }

   /**
    * Uses a Vector so callbacks added from other threads while the main thread runs a dispatch do
    * not corrupt the list; the Handler is bound to the main looper so callbacks always run on the
    * main thread.
    */
   private ChannelInfoManager() {
      this.readResultReceived = new AtomicBoolean(false);
      this.requesting = new AtomicBoolean(false);
      this.status = 0;
      this.cachedResult = null;
      this.mainHandler = new Handler(Looper.getMainLooper());
      this.callbacks = new Vector();
   }

   public static List getCallbacks(ChannelInfoManager instance) {
      return instance.callbacks;
   }

   public static void dispatchResultTo(ChannelInfoManager instance, String result) {
      instance.dispatchResult(result);
   }

   /**
    * The JVM creates INSTANCE when Holder is first used, which makes the singleton lazy and built
    * once without explicit locking.
    */
   public static class Holder {
      private static final ChannelInfoManager INSTANCE = new ChannelInfoManager();

      public static ChannelInfoManager get2() {
         return INSTANCE;
      }
   }

   /**
    * Receives the query's result code, where 0 and 1 are the success codes handled in
    * fetchChannelInfo, together with the text passed on to callbacks.
    */
   public interface ResultCallback {
      void onChannelResult(int resultCode, String result);
   }
}
