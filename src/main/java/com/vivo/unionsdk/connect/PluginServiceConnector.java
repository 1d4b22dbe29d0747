/*
 * Connects the host app to a remote execution service over AIDL and relays that service's results
 * back into UnionManager and CommandClient. connect() may first launch a plugin activity, then
 * binds after 100 ms; failed binds go through bindWithRetry, which gives up after three attempts
 * and reports code 3 to the listener. On connection the service gets either the older callback set
 * (service version below 600) or a client binder plus a process-death token. A first connection
 * reports 0 to the listener, while a connection after a drop resends reconnect, restore-login and
 * any held command. Callbacks from the service arrive off the main thread and are posted to
 * mainHandler before touching UnionManager.
 */
package com.vivo.unionsdk.connect;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.RemoteException;

import com.vivo.plugin.aidl.ExecuteServiceAIDL;
import com.vivo.plugin.aidl.IAccountCallBack;
import com.vivo.plugin.aidl.IClient;
import com.vivo.plugin.aidl.IPayAndRechargeCallBack;
import com.vivo.plugin.aidl.ISinglePayCallBack;
import com.vivo.sdkplugin.params.Params;
import com.vivo.sdkplugin.params.PluginManager;
import com.vivo.unionsdk.cmd.BaseCommand;
import com.vivo.unionsdk.cmd.ClientReconnectRemoteCommand;
import com.vivo.unionsdk.cmd.CommandClient;
import com.vivo.unionsdk.cmd.RestoreLoginStateCommand;
import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.account.UnionManager;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;

import obfuscation.strings.runtime.codec.decoder.StringDecryptor;
import obfuscation.strings.runtime.codec.decoder.StringCipher;

public class PluginServiceConnector extends CommandState {
   /**
    * Remote service proxy; null before the first connection and again after onServiceDisconnected.
    */
   private ExecuteServiceAIDL executeService;
   /**
    * Version of the installed service, fixed at construction; it picks the registration style and
    * backs the isVersionBelow checks.
    */
   private int serviceVersion = 0;
   // Set when the service dropped, so the next connection restores the previous state.
   private boolean connected = false;
   /**
    * True once launchPluginActivity has started the activity, so retries inside bindWithRetry
    * don't launch it again; cleared on bind success or when retries run out.
    */
   private boolean activityStarted = false;
   /**
    * Command held by sendCommand until a reconnecting onServiceConnected sends it.
    */
   private BaseCommand pendingCommand = null;
   /**
    * Bind attempts made by bindWithRetry in the current round; reset to 0 on success or give-up.
    */
   private int retryCount;
   /**
    * Main-thread handler used to move service callbacks and the delayed first bind onto the UI
    * thread.
    */
   private Handler mainHandler;
   private ServiceConnection serviceConnection = new ServiceConnection() {
      @Override
      public void onServiceConnected(ComponentName componentName, IBinder service) {
         PluginServiceConnector.this.executeService = ExecuteServiceAIDL.Stub.asInterface(service);

         try {
            // Services older than 600 take the separate account, pay and single-pay callbacks plus
            // the screen orientation; newer ones take one IClient binder that carries all
            // commands.
            if (PluginServiceConnector.this.serviceVersion < 600) {
               PluginServiceConnector.this.executeService.registerCallBack(
                  PluginServiceConnector.this.context.getPackageName(),
                  PluginServiceConnector.this.accountCallBack,
                  PluginServiceConnector.this.payCallBack,
                  PluginServiceConnector.this.context.getResources().getConfiguration().orientation,
                  PluginServiceConnector.this.singlePayCallBack
               );
            } else {
               PluginServiceConnector.this.executeService.registerClient(
                  PluginServiceConnector.this.clientCallback, PluginServiceConnector.this.context.getPackageName(), PluginServiceConnector.this.clientType, PluginServiceConnector.this.clientId, 4771
               );
               // A fresh Binder is passed as a token with the package name; nothing else in this
               // class uses it.
               PluginServiceConnector.this.executeService.registerProcessDeath(new Binder(), PluginServiceConnector.this.context.getPackageName());
            }
         } catch (RemoteException e) {
            LOG.e(
               StringCipher.decode(new byte[]{},132),
               StringDecryptor.decode(new byte[]{},52)
                  + PluginServiceConnector.this.activityStarted
                  + StringDecryptor.decode(new byte[]{},145)
                  + PluginServiceConnector.this.retryCount
            );
            // Registration failed, so a new bind round starts; the early return skips the flag
            // reset at the end, so the next connection still counts as a reconnect.
            PluginServiceConnector.this.bindWithRetry();
            e.printStackTrace();
            return;
         }

         LOG.i(StringDecryptor.decode(new byte[]{},146), StringCipher.decode(new byte[]{},221) + PluginServiceConnector.this.connected);
         // The flag is false on a first connection, so only the listener hears of it; true means
         // the service dropped earlier and session state must be rebuilt on its side.
         if (!PluginServiceConnector.this.connected) {
            PluginServiceConnector.this.listener.onResult(0);
         } else {
            CommandClient.getInstance().sendCommandToServer(PluginServiceConnector.this.context.getPackageName(), new ClientReconnectRemoteCommand());
            // Restore is only sent if a plugin record exists for this package; with none, only the
            // reconnect command goes out.
            Params params = PluginManager.getInstance().getPluginByPkg(PluginServiceConnector.this.context.getPackageName());
            if (params != null) {
               LOG.d(StringDecryptor.decode(new byte[]{},197), StringDecryptor.decode(new byte[]{},84) + params.getId());
               RestoreLoginStateCommand restoreLoginStateCommand = new RestoreLoginStateCommand();
               restoreLoginStateCommand.setCommandPrams(params);
               // A record with a name also gets its parent record, found by parent id, attached to
               // the restore command when that parent exists.
               if (params.hasName()) {
                  Params parentParams = PluginManager.getInstance().getPluginById(params.getParentId());
                  if (parentParams != null) {
                     LOG.d(StringDecryptor.decode(new byte[]{},252), StringDecryptor.decode(new byte[]{},129) + parentParams.getId());
                     restoreLoginStateCommand.addParentParam(parentParams);
                  }
               }

               CommandClient.getInstance().sendCommandToServer(PluginServiceConnector.this.context.getPackageName(), restoreLoginStateCommand);
            }

            // Only this reconnect branch sends the held command; on a first connection it stays in
            // pendingCommand.
            if (PluginServiceConnector.this.pendingCommand != null) {
               BaseCommand command = PluginServiceConnector.this.pendingCommand;
               PluginServiceConnector.this.pendingCommand = null;   // a failed send holds it again
               CommandClient.getInstance().sendCommandToServer(PluginServiceConnector.this.context.getPackageName(), command);
            }
         }

         // Cleared after either branch so a later connection without a drop in between is treated
         // as a first one.
         PluginServiceConnector.this.connected = false;
      }

      @Override
      public void onServiceDisconnected(ComponentName componentName) {
         LOG.i(StringCipher.decode(new byte[]{},55), StringCipher.decode(new byte[]{},216) + componentName);
         // Dropping the proxy makes getExecuteService return null until the next connection.
         PluginServiceConnector.this.executeService = null;
         PluginServiceConnector.this.connected = true;
         // Orders still waiting for a result are failed, since their callbacks will not arrive
         // through the lost binder.
         UnionManager.getInstance().failPendingOrders();
      }
   };
   /**
    * Single entry point for newer services: every command id and JSON body goes to CommandClient
    * directly on the binder thread, without mainHandler.
    */
   private IClient clientCallback = new IClient.Stub() {
      @Override
      public void doCommandCallback(int commandId, String json) {
         CommandClient.getInstance().onReceiveServerCommand(commandId, json, true);
      }
   };
   private IAccountCallBack accountCallBack = new IAccountCallBack.Stub() {
      @Override
      public void loginResult(final String name, final String nic, final String game) {
         LOG.i(
            StringDecryptor.decode(new byte[]{},213),
            StringCipher.decode(new byte[]{},166)
         );
         // Name, nickname and game are packed into Params here, on the binder thread; registration
         // and login run later on the main thread.
         final Params params = new Params();
         params.setName(name);
         params.setNickName(nic);
         params.setGame(game);
         PluginServiceConnector.this.mainHandler.post(new Runnable() {
            @Override
            public void run() {
               // The record is registered under this package before login, so later lookups by
               // package, such as the restore on reconnect, can find it.
               PluginManager.getInstance().register(PluginServiceConnector.this.context.getPackageName(), params, null);
               UnionManager.getInstance().login(params);
            }
         });
      }

      @Override
      public void loginCancel() {
         LOG.i(
            StringCipher.decode(new byte[]{},118),
            StringCipher.decode(new byte[]{},155)
         );
         // Login cancel and update cancel both end up in onRealNameResult, each with its own fixed
         // string.
         PluginServiceConnector.this.mainHandler.post(new Runnable() {
            @Override
            public void run() {
               UnionManager.getInstance().onRealNameResult(StringDecryptor.decode(new byte[]{},112));
            }
         });
      }

      @Override
      public void updateCancel() {
         LOG.i(
            StringDecryptor.decode(new byte[]{},103),
            StringCipher.decode(new byte[]{},58)
         );
         PluginServiceConnector.this.mainHandler.post(new Runnable() {
            @Override
            public void run() {
               UnionManager.getInstance().onRealNameResult(StringCipher.decode(new byte[]{},13));
            }
         });
      }
   };
   private IPayAndRechargeCallBack payCallBack = new IPayAndRechargeCallBack.Stub() {
      @Override
      public void payResult(final String transNo, final boolean success, final String msg, String extra1, String extra2) {
         LOG.i(
            StringCipher.decode(new byte[]{},82),
            StringDecryptor.decode(new byte[]{},193)
               + transNo
               + StringCipher.decode(new byte[]{},21)
               + msg
         );
         PluginServiceConnector.this.mainHandler.post(new Runnable() {
            @Override
            public void run() {
               OrderResultInfo info = new OrderResultInfo.Builder().transNo(transNo).build();
               // Three outcomes: success reports the order, a failure whose message equals one
               // fixed string goes to the flag variant, and any other failure passes msg on as the
               // result code.
               if (success) {
                  UnionManager.getInstance().onPayOrderResult(info, false);
               } else if (StringDecryptor.decode(new byte[]{},20).equals(msg)) {
                  UnionManager.getInstance().onPayOrderResultFlag(info, false, false);
               } else {
                  UnionManager.getInstance().onPayOrderResultCode(info, msg, false);
               }
            }
         });
      }

      @Override
      public void rechargeResult(final String transNo, final boolean success, final String msg, String extra1, String extra2) {
         LOG.i(
            StringDecryptor.decode(new byte[]{},165),
            StringDecryptor.decode(new byte[]{},150)
               + msg
         );
         PluginServiceConnector.this.mainHandler.post(new Runnable() {
            @Override
            public void run() {
               if (success) {
                  UnionManager.getInstance().onPayOrderResult((OrderResultInfo) null, false);
               } else if (StringDecryptor.decode(new byte[]{},108).equals(msg)) {
                  UnionManager.getInstance().onPayOrderResultFlag(null, false, false);
               } else {
                  UnionManager.getInstance().onPayOrderResultCode(null, msg, false);
               }
            }
         });
      }
   };
   private ISinglePayCallBack singlePayCallBack = new ISinglePayCallBack.Stub() {
      // Same handling as the pay callback's payResult, for the single-pay channel that older
      // services register separately.
      @Override
      public void payResult(final String transNo, final boolean success, final String msg, String extra1, String extra2) {
         LOG.i(
            StringCipher.decode(new byte[]{},76),
            StringCipher.decode(new byte[]{},198)
               + transNo
               + StringDecryptor.decode(new byte[]{},81)
               + msg
         );
         PluginServiceConnector.this.mainHandler.post(new Runnable() {
            @Override
            public void run() {
               OrderResultInfo info = new OrderResultInfo.Builder().transNo(transNo).build();
               if (success) {
                  UnionManager.getInstance().onPayOrderResult(info, false);
               } else if (StringDecryptor.decode(new byte[]{},233).equals(msg)) {
                  UnionManager.getInstance().onPayOrderResultFlag(info, false, false);
               } else {
                  UnionManager.getInstance().onPayOrderResultCode(info, msg, false);
               }
            }
         });
      }
   };

   public PluginServiceConnector(Context context, String appId, int clientType, int version, ConnectListener listener) {
      super(context, appId, clientType, listener);
      this.serviceVersion = version;
      // Built on the context's main looper, so every post lands on the UI thread whatever thread
      // calls the connector.
      this.mainHandler = new Handler(context.getMainLooper());
   }

   /**
    * Builds an explicit intent with action, package and component all set, and returns
    * bindService's result; flag 1 is Context.BIND_AUTO_CREATE, so the service is created if it is
    * not running.
    */
   private boolean bindExecuteService() {
      Intent intent = new Intent(StringCipher.decode(new byte[]{},108));
      intent.setPackage(StringCipher.decode(new byte[]{},39));
      intent.setComponent(new ComponentName(StringDecryptor.decode(new byte[]{},202), StringCipher.decode(new byte[]{},134)));
      return this.context.bindService(intent, this.serviceConnection, 1);
   }

   private void launchPluginActivity() {
      try {
         Intent intent = new Intent();
         intent.setComponent(new ComponentName(
            StringDecryptor.decode(new byte[]{},60)
               ,
            StringDecryptor.decode(new byte[]{},220)
         ));
         // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK, which startActivity needs when the context
         // is not an Activity.
         intent.addFlags(268435456);
         this.context.startActivity(intent);
         this.activityStarted = true;
      } catch (Exception e) {
         // Any launch failure is only logged; activityStarted stays false, so the next
         // bindWithRetry tries the launch again.
         LOG.e(StringDecryptor.decode(new byte[]{},150), StringCipher.decode(new byte[]{},247));
      }
   }

   /**
    * Recursive retry: each call counts one attempt before binding. Starting from 0, failures raise
    * retryCount to 1, 2, then 3, and at 3 the round stops, resets its state and reports 3 to the
    * listener, so there are at most three binds per round.
    */
   private void bindWithRetry() {
      if (!this.activityStarted) {
         this.launchPluginActivity();
      }

      ++this.retryCount;
      if (this.bindExecuteService()) {
         this.activityStarted = false;
         this.retryCount = 0;
      } else {
         if (this.retryCount < 3) {
            this.bindWithRetry();
         } else {
            this.activityStarted = false;
            this.retryCount = 0;
            if (this.listener != null) {
               this.listener.onResult(3);
            }
         }
      }
   }

   /**
    * Version gate at 620, beside the 600 gate used for registration.
    */
   public boolean isVersionBelow620() {
      return this.serviceVersion < 620;
   }

   @Override
   public void connect() {
      // Log prefix is set first so the messages below carry it.
      LOG.init(LOG.LopPrefix.SDKTOAPK);
      // On non-vivo devices the plugin activity is started before the bind, and activityStarted is
      // then set if the launch worked.
      if (!Helpers.isVivoMobile()) {
         this.launchPluginActivity();
      }

      this.mainHandler.postDelayed(new Runnable() {
         @Override
         public void run() {
            boolean bound = PluginServiceConnector.this.bindExecuteService();
            LOG.i(StringCipher.decode(new byte[]{},98),
                StringDecryptor.decode(new byte[]{},4)
                  + PluginServiceConnector.this.serviceVersion
                  + StringCipher.decode(new byte[]{},165)
                  + bound
            );
            // The first bind here does not count toward retryCount, so from 0 a failure leads to
            // up to three more attempts in bindWithRetry, four in total.
            if (!bound && PluginServiceConnector.this.retryCount < 3) {
               PluginServiceConnector.this.bindWithRetry();
            }
         }
      }, 100L);
   }

   public int getVersion() {
      return this.serviceVersion;
   }

   public ExecuteServiceAIDL getExecuteService() {
      // May return null; callers must wait for onServiceConnected.
      return this.executeService;
   }

   public boolean isVersionBelow600() {
      return this.serviceVersion < 600;
   }

   public void sendCommand(BaseCommand command) {
      LOG.i(StringDecryptor.decode(new byte[]{},189),
          StringDecryptor.decode(new byte[]{},13)
            + command
      );
      // Overwrites any command still held, so only the latest one is kept.
      this.pendingCommand = command;
      this.bindWithRetry();
   }

   /**
    * Records the id first so later registrations in onServiceConnected reuse it; if the proxy is
    * still null, the resulting exception is caught and only logged.
    */
   public void registerClientWithType(int id) {
      try {
         this.clientId = id;
         this.executeService.registerClient(this.clientCallback, this.context.getPackageName(), this.clientType, this.clientId, 4771);
      } catch (Exception e) {
         LOG.e(StringCipher.decode(new byte[]{},212),
             StringCipher.decode(new byte[]{},174)
                  + e
         );
      }
   }
}
