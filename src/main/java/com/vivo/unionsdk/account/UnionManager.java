package com.vivo.unionsdk.account;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.widget.Toast;

import com.vivo.sdkplugin.callback.AccountClient;
import com.vivo.sdkplugin.callback.GamePluginHandler;
import com.vivo.sdkplugin.order.MissOrderManager;
import com.vivo.sdkplugin.params.MaskUtil;
import com.vivo.sdkplugin.params.Params;
import com.vivo.sdkplugin.params.PluginManager;
import com.vivo.unionsdk.PushRouter;
import com.vivo.unionsdk.SdkPlugin;
import com.vivo.unionsdk.StringResolver;
import com.vivo.unionsdk.UserSettings;
import com.vivo.unionsdk.account.state.ActivityStateListener;
import com.vivo.unionsdk.account.state.ActivityStateManager;
import com.vivo.unionsdk.channel.ChannelInfoManager;
import com.vivo.unionsdk.cmd.BaseCommand;
import com.vivo.unionsdk.cmd.CancelVibrateCommand;
import com.vivo.unionsdk.cmd.ClientLaunchCommand;
import com.vivo.unionsdk.cmd.ClientLoginCommand;
import com.vivo.unionsdk.cmd.ClientReconnectRemoteCommand;
import com.vivo.unionsdk.cmd.ClientRequestLogoutCommand;
import com.vivo.unionsdk.cmd.CommandClient;
import com.vivo.unionsdk.cmd.CommandServer;
import com.vivo.unionsdk.cmd.ConfigurationChangedCommand;
import com.vivo.unionsdk.cmd.GameVibrateCommand;
import com.vivo.unionsdk.cmd.GetRealNameInfoCommand;
import com.vivo.unionsdk.cmd.HideAssitViewCommand;
import com.vivo.unionsdk.cmd.JumpCommand;
import com.vivo.unionsdk.cmd.JumpIndirectCommand;
import com.vivo.unionsdk.cmd.JumpUtils;
import com.vivo.unionsdk.cmd.MissOrderHandlerCommand;
import com.vivo.unionsdk.cmd.QueryVibrateEnableStatusCommand;
import com.vivo.unionsdk.cmd.RegisterLoginCommand;
import com.vivo.unionsdk.cmd.RegisterSecretaryCommand;
import com.vivo.unionsdk.cmd.RequestCommunityCommand;
import com.vivo.unionsdk.cmd.RestoreLoginStateCommand;
import com.vivo.unionsdk.cmd.RoleInfoReportCommand;
import com.vivo.unionsdk.cmd.ShowAssitViewCommand;
import com.vivo.unionsdk.cmd.ShowCoolLightCommand;
import com.vivo.unionsdk.cmd.ShowSecretaryCommand;
import com.vivo.unionsdk.cmd.VivoUnionCommand;
import com.vivo.unionsdk.connect.CommandState;
import com.vivo.unionsdk.connect.ConnectController;
import com.vivo.unionsdk.connect.PluginServiceConnector;
import com.vivo.unionsdk.open.FillRealNameCallback;
import com.vivo.unionsdk.open.MissOrderEventHandler;
import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.open.SecretaryHandler;
import com.vivo.unionsdk.open.SignPayInfo;
import com.vivo.unionsdk.open.SignPayResultCallback;
import com.vivo.unionsdk.open.VibrateStatusCallback;
import com.vivo.unionsdk.open.VivoAccountCallback;
import com.vivo.unionsdk.open.VivoCallback;
import com.vivo.unionsdk.open.VivoCommunityCallback;
import com.vivo.unionsdk.open.VivoConfigInfo;
import com.vivo.unionsdk.open.VivoConstants;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.open.VivoRealNameInfoCallback;
import com.vivo.unionsdk.open.VivoRechargeInfo;
import com.vivo.unionsdk.open.VivoRoleInfo;
import com.vivo.unionsdk.n.PayManager;
import com.vivo.unionsdk.report.ReportHelper;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.ThreadUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import stringguard.runtime.codec.text.decode.ByteDecoder;
import stringguard.runtime.codec.text.decode.StringDecoder;

public class UnionManager {

    /**
     * Lazily created process-wide instance; getInstance is synchronized so concurrent first calls
     * still build only one.
     */
    private static UnionManager instance;
    /**
     * Application context set by init; a non-null value is what makes init return early, and
     * checkServiceState throws when it is null.
     */
    private Context context;
    /**
     * Stays null until the first registerAccountCallback runs on the main thread;
     * notifyLoginResult skips notification while it is null.
     */
    private HashSet<VivoAccountCallback> accountCallbacks;
    /**
     * Pay callbacks keyed by the pay info's callback key, a recharge sequence number, or the order
     * number a result reports; an entry is removed when its result arrives or when
     * failPendingOrders fails them all.
     */
    private HashMap<String, VivoPayCallback> payCallbacks;
    /**
     * Sign-pay callbacks keyed by agreement number; onSignPayResult removes an entry before
     * invoking it, so each fires at most once.
     */
    private HashMap<String, SignPayResultCallback> signCallbacks;
    /**
     * Single slot: a second requestCommunity before the reply replaces the first callback, which
     * is then never called.
     */
    private VivoCommunityCallback communityCallback;
    private String packageName;
    /**
     * Read from the config in init and used as a mode switch: 0 and 1 drive the sdkPlugin
     * lifecycle, 0 and 2 skip remote logout requests, 1 fills pay parameters from the registered
     * plugin entry, and 2 sets the host package from the pay info's ext uid.
     */
    private int appType;
    /**
     * Gatekeeper consulted before most features: its startPay, startPayWithInfo, payViaClient and
     * check* / hasAbility* results decide whether a command is sent at all.
     */
    private PayLauncher loginSession;
    /**
     * Owns the connection to the remote service; its getState value drives checkServiceState and
     * its getConnector decides which command variants are used.
     */
    private ConnectController commandManager;
    private SdkPlugin sdkPlugin;
    /**
     * Generic command callbacks keyed by the command string passed to callVivoUnion; a repeated
     * command string replaces the earlier callback.
     */
    private Map<String, VivoCallback> callbacks;
    private VivoRealNameInfoCallback realNameInfoCallback;
    private VibrateStatusCallback vibrateCallback;

    private VivoExitCallback exitCallback;

    private MissOrderEventHandler missOrderHandler;
    /**
     * Which parked request handleInit(0) replays: -1 none, 0 account centre, 1 payWithCallback, 2
     * payWithCode, 3 recharge, 4 registerLogin, 5 signPay, 6 initPayManager. There is one slot, so
     * a later parked request overwrites an earlier one.
     */
    private int pendingAction = -1;
    /**
     * Activity of the parked request, shared by every pendingAction kind and also used to dismiss
     * the progress dialog on replay.
     */
    private Activity pendingActivity;
    private VivoPayInfo pendingPayInfo;
    private VivoPayCallback pendingPayCallback;
    private int pendingRequestCode;
    private VivoRechargeInfo pendingRechargeInfo;
    private SignPayInfo pendingSignPayInfo;
    private SignPayResultCallback pendingSignPayCallback;
    private String pendingLoginUid;
    private String pendingLoginName;
    private String pendingLoginCode;
    private String pendingLoginExtra;
    /**
     * Set by registerSecretary; until then onSecretaryMessageCount logs and drops counts.
     */
    private boolean secretaryEnabled = false;

    private SecretaryHandler secretaryHandler;
    private GamePluginHandler gamePluginHandler;
    private AccountClient accountClient;
    /**
     * refreshAssistView refuses to show the assist view when this is false and the package has no
     * registered plugin entry; init sets it to true.
     */
    private boolean appReady = true;
    private boolean selfCheck = true;
    /**
     * Built once in handleInit(0) and reused for every later addShutdownHook attempt.
     */
    private Thread shutdownHook = null;
    private FillRealNameCallback realNameCallback;

    /**
     * Cached assist-view position as {x, y}; loaded lazily from UserSettings by refreshAssistView
     * and overwritten by setAssistPosition.
     */
    private int[] assistPosition;

    private ProgressDialog progressDialog;

    /**
     * True once initPayManager has run; requestLogout and uploadReportList refuse to work until
     * then, and registerMissOrderHandler clears it on an unsupported version.
     */
    private boolean initialized;
    /**
     * Created by initPayManager with the registered MissOrderEventHandler; it receives order JSON
     * from onMissOrderEvent.
     */
    private MissOrderManager payManager;
    /**
     * Static counter that supplies recharge transaction numbers 0, 1, 2 and so on; it is only
     * advanced from recharge's main-thread Runnable.
     */
    private static int orderSequence;

    /**
     * Limits to five the assist-view refreshes that failPendingOrders may trigger over the life of
     * the instance.
     */
    private int retryCount;

    /**
     * Main-looper Handler created in init; postToMain silently drops work while it is null.
     */
    private Handler mainHandler;

    /**
     * Watches two broadcast actions and, for one specific package only, schedules refreshRunnable
     * 500 ms later to restart the connection.
     */
    private BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Uri uri = intent.getData();
            String pkg = null;
            if (uri != null) {
                pkg = uri.getSchemeSpecificPart();
            }
            LOG.i(ByteDecoder.decode(new byte[]{}, 188), StringDecoder.decode(new byte[]{}, 104) + action + ByteDecoder.decode(new byte[]{}, 186) + pkg);
            // The package comes from the data URI's scheme-specific part; a broadcast without data
            // leaves pkg null, the equals test fails and nothing happens.
            if (!ByteDecoder.decode(new byte[]{}, 189).equals(pkg)) {
                return;
            }
            if (ByteDecoder.decode(new byte[]{}, 107).equals(action)) {
                // Removing the earlier post before re-posting collapses a burst: three broadcasts
                // 100 ms apart produce one restart 500 ms after the last.
                mainHandler.removeCallbacks(refreshRunnable);
                mainHandler.postDelayed(refreshRunnable, 500);
            } else if (StringDecoder.decode(new byte[]{}, 130).equals(action)) {
                mainHandler.removeCallbacks(refreshRunnable);
                mainHandler.postDelayed(refreshRunnable, 500);
            }
        }
    };

    /**
     * Restarts the connection and clears the PayLauncher flags; it is posted by the package
     * broadcast receiver.
     */
    private Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            commandManager.start();
            if (loginSession != null) {
                loginSession.resetFlags();
            }
        }
    };

    /**
     * Only the three maps are created here; accountCallbacks stays null and every
     * Android-dependent field waits for init.
     */
    private UnionManager() {
        payCallbacks = new HashMap<>();
        signCallbacks = new HashMap<>();
        callbacks = new HashMap<>();
    }

    public synchronized static UnionManager getInstance() {
        if (instance == null) {
            instance = new UnionManager();
        }
        return instance;
    }

    /**
     * One-shot setup; the guard on context makes later calls no-ops until clearContext resets it.
     */
    public void init(Context context, String appId, boolean debug, VivoConfigInfo configInfo) {
        if (this.context != null) {
            LOG.w(StringDecoder.decode(new byte[]{}, 231), ByteDecoder.decode(new byte[]{}, 161));
            return;
        }
        // Keeping the application context rather than the caller's context means the singleton
        // never holds on to an Activity.
        this.context = context.getApplicationContext();
        appReady = true;
        // Both configuration singletons receive the caller's original context, not the application
        // context stored above.
        UnionConfig.getInstance().init(context, appId, configInfo);
        ConfigManager.getInstance().init(context, appId, configInfo);
        selfCheck = configInfo.isSelfCheck();
        appType = configInfo.getAppType();
        packageName = this.context.getPackageName();
        LOG.i(ByteDecoder.decode(new byte[]{}, 169), StringDecoder.decode(new byte[]{}, 93) + packageName);
        // mainHandler must exist before the receiver and the state listeners are registered,
        // because both post work to it as soon as they fire.
        mainHandler = new Handler(this.context.getMainLooper());
        sdkPlugin = new SdkPlugin(this.context, appType);
        // The receiver is registered before loginSession and commandManager exist; refreshRunnable
        // dereferences both, but it only runs 500 ms after a broadcast.
        registerNetworkReceiver();
        loginSession = new PayLauncher(this.context);
        commandManager = new ConnectController(this.context, appId, appType);
        // The first connection attempt is made only when SwitchManager allows it; otherwise
        // handleInit later receives the code and stores it as a poll interval.
        if (SwitchManager.getInstance().isEnabled()) {
            commandManager.start();
        }
        // Registered last because the listeners use sdkPlugin, mainHandler and appType, all of
        // which are now set.
        registerCallbacks();
    }

    /**
     * Registers networkReceiver on the application context for the two actions with one data
     * scheme; without a data scheme in the filter, broadcasts that carry a data URI would not
     * match.
     */
    private void registerNetworkReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ByteDecoder.decode(new byte[]{}, 107));
        filter.addAction(StringDecoder.decode(new byte[]{}, 130));
        filter.addDataScheme(ByteDecoder.decode(new byte[]{}, 19));

        context.registerReceiver(networkReceiver, filter);
    }

    /**
     * Because init only tests context, clearing it lets a later init run again and build new
     * controllers; until then entry points that check context return early and checkServiceState
     * throws.
     */
    public void clearContext() {
        context = null;
    }

    /**
     * Sends a fixed analytics event; payWithCallback and payWithCode call it through reportEvent
     * after the PayLauncher accepts a payment.
     */
    private void sendSdkEvent() {
        ReportHelper.reportEvent(context, ByteDecoder.decode(new byte[]{}, 74), ByteDecoder.decode(new byte[]{}, 203));
    }

    /**
     * Tells the remote side that this app handles missed orders, then builds the MissOrderManager
     * and sets initialized; it runs directly when connected or from pendingAction 6 in handleInit.
     */
    private void initPayManager() {
        MissOrderHandlerCommand command = new MissOrderHandlerCommand();
        CommandClient.getInstance().sendCommandToServer(context.getPackageName(), command);
        payManager = new MissOrderManager(context, missOrderHandler);
        initialized = true;
    }

    /**
     * Sends the registration command and enables message-count delivery; setSecretaryHandler calls
     * it only after the connection and ability checks pass.
     */
    private void registerSecretary() {
        RegisterSecretaryCommand command = new RegisterSecretaryCommand();
        CommandClient.getInstance().sendCommandToServer(context.getPackageName(), command);
        secretaryEnabled = true;

    }

    /**
     * Ties the assist view and the sdkPlugin lifecycle to activity state codes 4, 5, 6 and 7 from
     * ActivityStateManager, and forwards configuration changes to the remote side.
     */
    private void registerCallbacks() {
        ActivityStateManager.getInstance().addListener(new ActivityStateListener() {
            @Override
            public void onStateChanged(int state) {
                // State 4 resumes the plugin for app types 0 and 1 when it is ready, shows the
                // assist view, and for type 0 also signals foreground.
                if (state == 4) {
                    if (appType == 0 || appType == 1) {
                        if (sdkPlugin.isReady()) {
                            sdkPlugin.onResume();
                        }
                    }
                    refreshAssistView(StringDecoder.decode(new byte[]{}, 237));

                    if (appType == 0) {
                        sdkPlugin.onForeground();
                    }
                } else if (state == 5) {
                    // State 5 hides the assist view with a 200 ms delay carried in the command,
                    // while state 7 below hides it with no delay; hideAssistViewDelayed skips both
                    // if the state is already back at 4.
                    forwardHideAssistViewDelayed(UnionManager.this, 200, StringDecoder.decode(new byte[]{}, 153));

                    if (appType == 0) {
                        sdkPlugin.onPause();
                    }
                } else if (state == 7) {
                    forwardHideAssistViewDelayed(UnionManager.this, 0, StringDecoder.decode(new byte[]{}, 103));
                    if (appType == 0) {
                        sdkPlugin.onPause();
                    }
                } else if (state == 6) {

                    // State 6 is acted on only if it still holds 200 ms later, so a brief pass
                    // through it sends no logout request.
                    mainHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Code 20001 is the logout type used for this case; the plugin is
                            // initialised afterwards only for app types 0 and 1 and only if it is
                            // not ready.
                            if (ActivityStateManager.getInstance().getState() == 6) {

                                sendLogoutRequest(20001);
                                if (appType == 0 || appType == 1) {
                                    if (!sdkPlugin.isReady()) {
                                        sdkPlugin.initPlugin();
                                    }
                                }
                            }
                        }
                    }, 200);


                }
            }
        });
        // Configuration changes are forwarded only while connected; alert is false, so no toast is
        // shown.
        context.registerComponentCallbacks(new ComponentCallbacks() {
            @Override
            public void onConfigurationChanged(Configuration newConfig) {
                boolean available = forwardCheckServiceState(UnionManager.this, false);
                if (available) {
                    CommandClient.getInstance().sendCommandToServer(
                        getContext(UnionManager.this).getPackageName(),
                        new ConfigurationChangedCommand());
                }
            }

            @Override
            public void onLowMemory() {

            }
        });
    }


    public void failPendingOrders() {
        boolean available = ActivityStateManager.getInstance().getTopActivity() != null;
        String activityAvailable = StringDecoder.decode(new byte[]{}, 96) + available;
        LOG.i(StringDecoder.decode(new byte[]{}, 88), activityAvailable);
        try {
            // Every outstanding pay callback gets code -100 with an OrderResultInfo holding only
            // its transaction number; the map is then emptied, so a late result for those keys
            // finds no callback.
            Iterator<Map.Entry<String, VivoPayCallback>> iter = payCallbacks.entrySet().iterator();
            while (iter.hasNext()) {
                Map.Entry<String, VivoPayCallback> entry = iter.next();
                String transNo = entry.getKey();
                VivoPayCallback callback = entry.getValue();
                OrderResultInfo info = new OrderResultInfo.Builder().transNo(transNo).build();
                notifyPayResult(-100, info, callback);
            }
            payCallbacks.clear();

            CommandState connector = commandManager.getConnector();
            // A refresh is tried only with a PluginServiceConnector at version 620 or above, a
            // visible top activity and fewer than five earlier tries; for example the sixth call
            // on a qualifying connector skips the refresh.
            if (connector instanceof PluginServiceConnector && available && !((PluginServiceConnector) connector).isVersionBelow620() && retryCount < 5) {
                retryCount++;
                LOG.d(StringDecoder.decode(new byte[]{}, 219), ByteDecoder.decode(new byte[]{}, 40));
                refreshAssistView(ByteDecoder.decode(new byte[]{}, 230));
            }
        } catch (Exception e) {
            LOG.e(ByteDecoder.decode(new byte[]{}, 229), StringDecoder.decode(new byte[]{}, 2) + e);
        }
    }

    /**
     * Drops the pay callback for one key; removing a missing or null key does nothing.
     */
    private void removePendingPay(String transNo) {
        LOG.d(ByteDecoder.decode(new byte[]{}, 31), StringDecoder.decode(new byte[]{}, 161) + transNo);
        payCallbacks.remove(transNo);
    }

    /**
     * Does nothing before init; when the service is not ready, isServiceReady shows a toast and
     * the callback is never invoked.
     */
    public void requestCommunity(final VivoCommunityCallback callback) {
        if (context == null) {
            return;
        }

        postToMain(new Runnable() {
            @Override
            public void run() {
                boolean available = isServiceReady(UnionManager.this);
                if (available) {
                    setCommunityCallback(UnionManager.this, callback);
                    CommandState connector = getCommandManager(UnionManager.this).getConnector();
                    // The callback is stored first so the pre-620 branch can answer through the
                    // same slot: it reports (false, null, null) and clears it at once.
                    if (connector instanceof PluginServiceConnector && ((PluginServiceConnector) connector).isVersionBelow620()) {
                        getCommunityCallback(UnionManager.this).onCommunityResult(false, null, null);
                        setCommunityCallback(UnionManager.this, null);
                        return;
                    }
                    RequestCommunityCommand cmd = new RequestCommunityCommand();
                    CommandClient.getInstance().sendCommandToServer(getContext(UnionManager.this).getPackageName(), cmd);
                }
            }
        });
    }

    /**
     * Delivers the community reply once and clears the slot; a reply with no stored callback is
     * dropped.
     */
    public void onCommunityResult2(boolean isPop, String code, String msg) {
        if (communityCallback != null) {
            communityCallback.onCommunityResult(isPop, code, msg);
            communityCallback = null;
        }
    }

    /**
     * Picks one of four ways to open the forum from the installed version of one app and whether
     * this package has a registered plugin entry (thirdPkg).
     */
    private void openForum() {
        int version = Helpers.getAppVersionCode(context, StringDecoder.decode(new byte[]{}, 180));
        boolean thirdPkg = PluginManager.getInstance().getPluginByPkg(packageName) != null;
        // Registered at 1540 or above sends JumpIndirectCommand; registered from 600 to 1539 jumps
        // by a template with the package substituted. A registered package below 600, for example
        // 500, fails this test and also the unregistered test below, so it lands in the last
        // branch.
        if (thirdPkg && version >= 600) {
            if (version >= 1540) {
                JumpIndirectCommand command = new JumpIndirectCommand();
                command.setParams(VivoConstants.JumpType.FORUM);
                CommandClient.getInstance().sendCommandToServer(packageName, command);
            } else {
                HashMap<String, String> params = new HashMap<>();
                params.put(ByteDecoder.decode(new byte[]{}, 114), StringDecoder.decode(new byte[]{}, 93));
                params.put(ByteDecoder.decode(new byte[]{}, 165), ByteDecoder.decode(new byte[]{}, 162));
                JumpUtils.jumpTo(getCurrentActivity(), ByteDecoder.decode(new byte[]{}, 181).replace(StringDecoder.decode(new byte[]{}, 150), packageName), packageName, params);

            }
        } else if (!thirdPkg && version >= 1500) {
            // Unregistered packages at version 1500 or above use JumpUtils page 2 with one flag
            // set.
            HashMap<String, String> params = new HashMap<>();
            params.put(ByteDecoder.decode(new byte[]{}, 20), String.valueOf(true));
            JumpUtils.jumpTo(getCurrentActivity(), 2, packageName, params);
        } else {
            // Fallback for every other combination: a client activity jump with the value 26 and
            // one flag set to true.
            HashMap<String, String> params = new HashMap<>();
            params.put(StringDecoder.decode(new byte[]{}, 76), String.valueOf(26));
            params.put(StringDecoder.decode(new byte[]{}, 48), String.valueOf(true));
            JumpUtils.jumpToClientActivity(getCurrentActivity(), ByteDecoder.decode(new byte[]{}, 49), context.getPackageName(), params);
        }
    }

    /**
     * A withholding payment needs a CP agreement number; the flag set here makes payWithCallback
     * choose JumpCommand 45, and without the number the callback gets -1 straight away.
     */
    public void withholdPay(Activity activity, VivoPayInfo vivoPayInfo, VivoPayCallback callback) {
        if (vivoPayInfo != null && !TextUtils.isEmpty(vivoPayInfo.getCpAgreementNo())) {
            vivoPayInfo.setWithHoldPay(true);
            payWithCpOrder(activity, vivoPayInfo, callback);
        } else {
            notifyPayResult(-1, OrderResultInfo.fromOrderResultInfo(vivoPayInfo), callback);
        }
    }

    /**
     * Called with the connection outcome; code 0 is the only code acted on, and only while
     * SwitchManager is enabled.
     */
    public void handleInit(int code) {
        String state = StringDecoder.decode(new byte[]{}, 106)
            + code + ByteDecoder.decode(new byte[]{}, 153) + commandManager.getConnector()
            + StringDecoder.decode(new byte[]{}, 25) + getAppTypeByPackage(context, context.getPackageName())
            + StringDecoder.decode(new byte[]{}, 232) + "4771"
            + StringDecoder.decode(new byte[]{}, 145) + StringDecoder.decode(new byte[]{}, 207)
            + ByteDecoder.decode(new byte[]{}, 238) + context.getPackageName();
        LOG.i(ByteDecoder.decode(new byte[]{}, 126), state);
        // With the switch off, the code is stored as a poll interval and no setup runs.
        if (!SwitchManager.getInstance().isEnabled()) {
            LOG.i(StringDecoder.decode(new byte[]{}, 59), StringDecoder.decode(new byte[]{}, 73));
            SwitchManager.getInstance().setPollInterval(code);
            return;
        }
        switch (code) {
            case 0: {
                if (context == null) {
                    return;
                }
                // The order matters: PluginManager and CommandClient must be initialised and bound
                // to the current connector before any command below is sent.
                PluginManager.getInstance().init(context);

                CommandClient.getInstance().init(context);

                CommandClient.getInstance().onInvokerChanged(commandManager.getConnector());
                ClientLaunchCommand launch = new ClientLaunchCommand();
                launch.setParams(ChannelInfoManager.getInstance().getChannelInfo(), Helpers.formatPackageVersion(context));
                CommandClient.getInstance().sendCommandToServer(context.getPackageName(), launch);
                CommandClient.getInstance().sendCommandToServer(context.getPackageName(), new ClientReconnectRemoteCommand());
                // If this package has a registered plugin entry, its login state is restored on
                // the remote side; entries with a name also carry their parent entry when it can
                // be found by parent id.
                Params pluginInfo = PluginManager.getInstance().getPluginByPkg(context.getPackageName());
                if (pluginInfo != null) {
                    LOG.d(ByteDecoder.decode(new byte[]{}, 201), ByteDecoder.decode(new byte[]{}, 26) + pluginInfo.getOpenId());
                    RestoreLoginStateCommand command = new RestoreLoginStateCommand();
                    command.setCommandPrams(pluginInfo);
                    if (pluginInfo.hasName()) {
                        Params parentInfo = PluginManager.getInstance().getPluginById(pluginInfo.getParentId());
                        if (parentInfo != null) {
                            LOG.d(ByteDecoder.decode(new byte[]{}, 27), StringDecoder.decode(new byte[]{}, 78) + parentInfo.getOpenId());
                            command.addParentParam(parentInfo);
                        }
                    }
                    CommandClient.getInstance().sendCommandToServer(context.getPackageName(), command);
                }

                // After reconnecting, the PayLauncher resumes and report cookies are cleared; the
                // sdkPlugin is activated only for app types 0 and 1.
                loginSession.onResume();
                ReportHelper.clearCookies(context);

                if (appType == 0 || appType == 1) {
                    sdkPlugin.activate();
                }

                // The hook thread is built once, but addShutdownHook runs on every handleInit(0);
                // Runtime rejects a second registration of the same thread with
                // IllegalArgumentException, which the catch below logs.
                if (shutdownHook == null) {
                    shutdownHook = ThreadUtils.sThreadFactory.newThread(new Runnable() {
                        @Override
                        public void run() {
                            LOG.i(StringDecoder.decode(new byte[]{}, 207), StringDecoder.decode(new byte[]{}, 10));
                            forwardHideAssistView(UnionManager.this, packageName, 0L, ByteDecoder.decode(new byte[]{}, 35));
                        }
                    });
                }
                try {
                    Runtime.getRuntime().addShutdownHook(shutdownHook);
                } catch (Exception e) {
                    LOG.e(ByteDecoder.decode(new byte[]{}, 139), ByteDecoder.decode(new byte[]{}, 112), e);
                }
                // Shows the assist view for the new connection before the parked request is
                // replayed.
                refreshAssistView(ByteDecoder.decode(new byte[]{}, 48));
                // Each replay first dismisses the waiting dialog. The replayed methods post again
                // and set pendingAction back to -1 when they find the service ready; cases 1 and 5
                // also clear their pending fields here, while the others leave them until they are
                // overwritten.
                switch (pendingAction) {
                    case 0:
                        dismissProgressDialog(pendingActivity);
                        if (pendingActivity != null) {
                            startAccountCenter(pendingActivity);
                        }
                        break;
                    case 1:
                        dismissProgressDialog(pendingActivity);
                        if (pendingActivity != null && pendingPayInfo != null && pendingPayCallback != null) {
                            payWithCallback(pendingActivity, pendingPayInfo, pendingPayCallback);
                            pendingActivity = null;
                            pendingPayInfo = null;
                            pendingPayCallback = null;
                        }
                        break;
                    case 2:
                        dismissProgressDialog(pendingActivity);
                        if (pendingActivity != null && pendingPayInfo != null && pendingPayCallback != null) {
                            payWithCode(pendingActivity, pendingPayInfo, pendingPayCallback, pendingRequestCode);
                        }
                        break;
                    case 3:
                        dismissProgressDialog(pendingActivity);
                        if (pendingActivity != null && pendingRechargeInfo != null && pendingPayCallback != null) {
                            recharge(pendingActivity, pendingRechargeInfo, pendingPayCallback);
                        }
                        break;
                    case 4:
                        dismissProgressDialog(pendingActivity);
                        if (pendingActivity != null && pendingLoginUid != null) {
                            registerLogin(pendingActivity, pendingLoginUid, pendingLoginName, pendingLoginCode, pendingLoginExtra);
                        }
                        break;
                    case 5:
                        dismissProgressDialog(pendingActivity);
                        if (pendingActivity != null && pendingSignPayInfo != null && pendingSignPayCallback != null) {
                            signPay(pendingActivity, pendingSignPayInfo, pendingSignPayCallback);
                            pendingActivity = null;
                            pendingSignPayInfo = null;
                            pendingSignPayCallback = null;
                        }
                        break;

                    // Case 6 calls initPayManager directly, using the handler stored by
                    // registerMissOrderHandler, without a further connection check.
                    case 6:
                        initPayManager();
                        break;
                    default:
                        break;
                }
                break;
            }

            default:
                break;
        }
    }

    /**
     * Despite its name, this posts payManager.queryOrders to the main thread and reports an event;
     * it needs registerMissOrderHandler to have completed first.
     */
    public void requestLogout(final String pkg) {
        if (!initialized) {
            LOG.e(ByteDecoder.decode(new byte[]{}, 64), StringDecoder.decode(new byte[]{}, 193));
            return;
        }
        // initialized being true with no payManager is treated as a broken setup and throws
        // instead of logging.
        if (payManager == null) {
            throw new RuntimeException(ByteDecoder.decode(new byte[]{}, 199));
        }

        postToMain(new Runnable() {
            @Override
            public void run() {
                payManager.queryOrders();
            }
        });
        ReportHelper.reportEvent(context, StringDecoder.decode(new byte[]{}, 201));
    }

    /**
     * App types 0 and 2 never send the remote request and only reset PayLauncher flags; callers
     * pass 20000 on exit confirm, 20001 from activity state 6 and 20002 from requestLogoutAll.
     */
    public void sendLogoutRequest(int type) {
        if (appType == 0 || appType == 2) {
            if (loginSession != null) {
                loginSession.resetFlags();
            }
            return;
        }
        if (context == null) {
            return;
        }
        boolean thirdPkg = PluginManager.getInstance().getPluginByPkg(context.getPackageName()) != null;
        LOG.i(StringDecoder.decode(new byte[]{}, 104),
            ByteDecoder.decode(new byte[]{}, 239) + type + StringDecoder.decode(new byte[]{}, 61) + thirdPkg);
        int version = Helpers.getAppVersionCode(context, ByteDecoder.decode(new byte[]{}, 203));
        // Unregistered packages below version 1500 skip the request; for example version 1400 with
        // no plugin entry returns here, while version 1400 with an entry still sends.
        if (1500 > version && !thirdPkg) {
            return;
        }

        ClientRequestLogoutCommand logoutCommand = new ClientRequestLogoutCommand();
        logoutCommand.setCommandParams(type);
        CommandClient.getInstance().sendCommandToServer(context.getPackageName(), logoutCommand);
    }

    /**
     * Returns null before init has created the controller.
     */
    public CommandState getCommandState() {
        if (commandManager == null) {
            return null;
        }
        return commandManager.getConnector();
    }

    public Activity getCurrentActivity() {
        return ActivityStateManager.getInstance().getTopActivity();
    }

    /**
     * A controller already in state 0 is left alone; any other state triggers start(). Nothing
     * happens before init.
     */
    public void refreshCommandState() {
        if (commandManager != null) {
            int state = commandManager.getState();
            if (state == 0) {
                LOG.d(ByteDecoder.decode(new byte[]{}, 126), ByteDecoder.decode(new byte[]{}, 91));
                return;
            }
            commandManager.start();
        }
    }

    public boolean isSelfCheck() {
        return selfCheck;
    }

    /**
     * The callback goes into a single slot answered by onExitConfirm or onExitCancel; a null
     * activity returns without ever invoking the callback.
     */
    public void requestExit(final Activity activity, final VivoExitCallback callback) {
        if (activity == null) {
            return;
        }

        postToMain(new Runnable() {
            @Override
            public void run() {
                setExitCallback(UnionManager.this, callback);
                CommandState connector = getCommandManager(UnionManager.this).getConnector();
                // Only a PluginServiceConnector at version 600 or above gets the exit page
                // (JumpCommand 31); older versions and other connectors confirm the exit at once.
                if (connector instanceof PluginServiceConnector) {
                    if (((PluginServiceConnector) connector).isVersionBelow600()) {
                        getExitCallback(UnionManager.this).onExitConfirm();
                        setExitCallback(UnionManager.this, null);
                        return;
                    }
                    JumpCommand cmd = new JumpCommand(activity, 31, null);
                    CommandClient.getInstance().sendCommandToServer(activity.getPackageName(), cmd);
                } else {
                    getExitCallback(UnionManager.this).onExitConfirm();
                    setExitCallback(UnionManager.this, null);
                }
            }
        });
    }

    /**
     * Confirming sends a logout request of type 20000 before the game's callback runs; PayLauncher
     * flags are reset even when no exit was pending.
     */
    public void onExitConfirm(String data) {
        LOG.d(StringDecoder.decode(new byte[]{}, 166), ByteDecoder.decode(new byte[]{}, 73) + data);
        if (exitCallback != null) {
            sendLogoutRequest(20000);
            exitCallback.onExitConfirm();
            exitCallback = null;
        }
        if (loginSession != null) {
            loginSession.resetFlags();
        }
    }

    /**
     * The slot is read into a local before the call so the field can be cleared after the game's
     * callback returns.
     */
    public void onExitCancel(String data) {
        LOG.d(StringDecoder.decode(new byte[]{}, 190), ByteDecoder.decode(new byte[]{}, 235) + data);
        VivoExitCallback callback = exitCallback;
        if (callback != null) {
            callback.onExitCancel();
            exitCallback = null;
        }
    }

    public void requestLogoutAll() {
        sendLogoutRequest(20002);
    }

    /**
     * No toast here because alert is false; the command is sent only when connected and the
     * PayLauncher reports the tertiary ability.
     */
    public void showSecretaryView() {
        
        postToMain(new Runnable() {
            @Override
            public void run() {
                boolean available = forwardCheckServiceState(UnionManager.this, false);
                if (available) {
                    boolean enable = loginSession.hasAbilityTertiary();
                    if (!enable) {
                        return;
                    }
                    ShowSecretaryCommand command = new ShowSecretaryCommand();
                    CommandClient.getInstance().sendCommandToServer(packageName, command);
                }
            }
        });
    }

    /**
     * Both this and requestNotify only re-show the assist view, each passing its own token.
     */
    public void requestCoolLight() {
        refreshAssistView(StringDecoder.decode(new byte[]{}, 95));
    }

    public void requestNotify() {
        refreshAssistView(StringDecoder.decode(new byte[]{}, 199));
    }

    /**
     * Uses the alert form of the check, so a disconnected service shows a toast; the level is sent
     * only when the primary ability is present.
     */
    public void showCoolLight(final int type) {

        postToMain(new Runnable() {
            @Override
            public void run() {
                boolean available = isServiceReady(UnionManager.this);
                if (available) {
                    if (!loginSession.hasAbilityPrimary()) {
                        LOG.w(StringDecoder.decode(new byte[]{}, 209), StringDecoder.decode(new byte[]{}, 35));
                        return;
                    }
                    ShowCoolLightCommand command = new ShowCoolLightCommand();
                    command.setLevel(type);
                    CommandClient.getInstance().sendCommandToServer(getContext(UnionManager.this).getPackageName(), command);
                }
            }
        });
    }

    /**
     * When ready, opens account centre page 2 if the PayLauncher accepts; otherwise parks the
     * request as pendingAction 0 and shows a dialog until handleInit replays it.
     */
    public void startAccountCenter(final Activity activity) {
        if (activity == null) {
            return;
        }

        postToMain(new Runnable() {
            @Override
            public void run() {
                boolean available = isServiceReady(UnionManager.this);
                if (available) {
                    ChannelInfoManager.getInstance().requestChannelInfo();
                    // The parked slot is cleared before the PayLauncher check, so a refused
                    // request is not replayed later.
                    pendingAction = -1;
                    boolean flag=loginSession.startPay(activity, appType);
                    if (flag) {
                        HashMap<String, String> params = new HashMap<>();
                        params.put(StringDecoder.decode(new byte[]{}, 27), String.valueOf(false));
                        String userSource = UserSettings.getInstance(getContext(UnionManager.this)).getSource();
                        params.put(StringDecoder.decode(new byte[]{}, 15), userSource);
                        // An extra flag is added only when push routing for this package passes
                        // its check.
                        if (PushRouter.getInstance(activity).checkPush(activity.getPackageName(), false)) {
                            LOG.i(StringDecoder.decode(new byte[]{}, 17), ByteDecoder.decode(new byte[]{}, 219));
                            params.put(ByteDecoder.decode(new byte[]{}, 80), String.valueOf(true));
                        }

                        ReportHelper.reportEvent(getContext(UnionManager.this), ByteDecoder.decode(new byte[]{}, 10));

                        JumpCommand cmd = new JumpCommand(activity, 2, params);
                        CommandClient.getInstance().sendCommandToServer(activity.getPackageName(), cmd);
                    }
                } else {
                    pendingAction = 0;
                    pendingActivity = activity;
                    showProgressDialog(activity);
                    LOG.i(ByteDecoder.decode(new byte[]{}, 126), ByteDecoder.decode(new byte[]{}, 233));
                }
            }
        });

    }

    /**
     * Counts are dropped until registerSecretary has run; setSecretaryHandler stores the handler
     * before that call, so the handler is set whenever this flag is true.
     */
    public void onSecretaryMessageCount(int count) {
        if (!secretaryEnabled) {
            LOG.e(ByteDecoder.decode(new byte[]{}, 36), StringDecoder.decode(new byte[]{}, 17));
            return;
        }
        secretaryHandler.onMessageCountChanged(count);
    }

    /**
     * Enable or disable notices go to whatever handler is set and are ignored when none is.
     */
    public void onSecretaryEnable(boolean enable, int reason) {
        SecretaryHandler handler = secretaryHandler;
        if (handler != null) {
            handler.onSecretaryEnable(enable, reason);
        }
    }

    /**
     * Setter-style accessors from here on store the value and return it, so an anonymous class can
     * assign a field and use the result in one expression.
     */
    public static VivoExitCallback setExitCallback(UnionManager obj, VivoExitCallback a) {
        obj.exitCallback = a;
        return a;
    }
    public static void logPayInfo(UnionManager obj, VivoPayInfo a) {
        obj.logPayInfoDetail(a);
    }
    public static void dismissProgress(UnionManager obj, Activity a) {
        obj.dismissProgressDialog(a);
    }
    public static HashSet setAccountCallbacks(UnionManager obj, HashSet a) {
        obj.accountCallbacks = a;
        return a;
    }
    public static int setPendingAction(UnionManager obj, int a) {
        obj.pendingAction = a;
        return a;
    }
    private int getAppTypeValue() {
        
        return appType;
    }
    private String getPackageNameValue() {
        return packageName;
    }
    public static String getPackageName2(UnionManager obj) {
        return obj.packageName;
    }
    public static MissOrderManager getPayManager(UnionManager obj) {
        return obj.payManager;
    }
    public static VivoExitCallback getExitCallback(UnionManager obj) {
        return obj.exitCallback;
    }
    public static HashSet getAccountCallbacks(UnionManager obj) {
        return obj.accountCallbacks;
    }
    /**
     * True only when the singleton's stored package name is non-empty and equal to the given
     * context's package; before init the stored name is null, so it is false.
     */
    private static boolean isCurrentPackage(Context context) {
        String currentPackage =getInstance().getPackageNameValue();
        if (!TextUtils.isEmpty(currentPackage) && currentPackage.equals(context.getPackageName())) {
            return true;
        } else {
            return false;
        }
    }
    public static VivoCommunityCallback getCommunityCallback(UnionManager obj) {
        return obj.communityCallback;
    }
    public static HashMap getPayCallbacks(UnionManager obj) {
        return obj.payCallbacks;
    }
    public static void reportEvent(UnionManager obj) {
        obj.sendSdkEvent();
    }
    /**
     * Requires a CP order number; without one, or with null info, the callback gets -1 and nothing
     * is sent.
     */
    public void payWithCpOrder(Activity activity, VivoPayInfo payInfo, VivoPayCallback callback) {
        if (payInfo == null || TextUtils.isEmpty(payInfo.getCpOrderNo())) {
            notifyPayResult(-1, OrderResultInfo.fromOrderResultInfo(payInfo), callback);
        } else {
            payInfo.setPushBySdk(true);
            payWithCallback(activity, payInfo, callback);
        }
    }

    /**
     * Same behaviour as payWithCpOrder.
     */
    public void payWithOrder(Activity activity, VivoPayInfo payInfo, VivoPayCallback callback) {
        payWithCpOrder(activity, payInfo, callback);
    }

    /**
     * Like payWithCpOrder but carries a request code into payWithCode; a missing order number
     * gives -1 at once.
     */
    public void payWithCpOrderCode(Activity activity, VivoPayInfo payInfo, VivoPayCallback callback, int reqCode) {
        if (payInfo != null && !TextUtils.isEmpty(payInfo.getCpOrderNo())) {
            payInfo.setPushBySdk(true);
            payWithCode(activity, payInfo, callback, reqCode);
        } else {
            notifyPayResult(-1, OrderResultInfo.fromOrderResultInfo(payInfo), callback);
        }
    }

    public static VivoCommunityCallback setCommunityCallback(UnionManager obj, VivoCommunityCallback a) {
        obj.communityCallback = a;
        return a;
    }
    public static ConnectController getCommandManager(UnionManager obj) {
        return obj.commandManager;
    }
    public static HashMap getSignCallbacks(UnionManager obj) {
        return obj.signCallbacks;
    }
    public static Runnable getRefreshRunnable(UnionManager obj) {
        return obj.refreshRunnable;
    }
    public static Handler getMainHandler(UnionManager obj) {
        return obj.mainHandler;
    }
    public static SdkPlugin getSdkPlugin(UnionManager obj) {
        return obj.sdkPlugin;
    }
    public static Map getCallbacks(UnionManager obj) {
        return obj.callbacks;
    }
    public static VivoRealNameInfoCallback getRealNameCallback(UnionManager obj) {
        return obj.realNameInfoCallback;
    }
    /**
     * Uses the alerting form of the check, so callers that go through this method show a toast
     * when not connected.
     */
    public static boolean isServiceReady(UnionManager obj) {
        return obj.isServiceAvailable();
    }
    public static int getAppType2(UnionManager obj) {
        return obj.appType;
    }
    public static Context getContext(UnionManager obj) {
        return obj.context;
    }
    public static PayLauncher getLoginSession(UnionManager obj) {
        return obj.loginSession;
    }
    public static VivoRealNameInfoCallback setRealNameCallback(UnionManager obj,VivoRealNameInfoCallback a) {
        obj.realNameInfoCallback = a;
        return a;
    }
    public static Activity setActivity(UnionManager obj, Activity a){
        obj.pendingActivity = a;
        return a;
    }
    public static void showProgress(UnionManager obj,Activity a){
        obj.showProgressDialog(a);
    }
    public static VivoPayInfo setPayInfo(UnionManager obj, VivoPayInfo a){
        obj.pendingPayInfo = a;
        return a;
    }
    /**
     * Post-increment returns the old value: the first call gives 0 and the next gives 1; after
     * Integer.MAX_VALUE the int wraps to a negative value.
     */
    public static int nextOrderSeq() {
        return orderSequence++;
    }
    public static void forwardRefreshAssistView(UnionManager obj, String token) {
        obj.refreshAssistView(token);
    }
    /**
     * Forwarders from here to the next method let inner classes reach the private assist-view and
     * service-check methods.
     */
    public static void forwardHideAssistView(UnionManager obj, String pkg, long delay, String token) {
        obj.hideAssistViewAt(pkg, delay, token);
    }
    public static void forwardHideAssistViewDelayed(UnionManager obj, long delay, String token) {
        obj.hideAssistViewDelayed(delay, token);
    }
    public static boolean forwardCheckServiceState(UnionManager obj, boolean alert) {
        return obj.checkServiceState(alert);
    }
    private boolean isServiceAvailable() {
        return checkServiceState(true);
    }
    /**
     * Null info or activity returns without invoking the callback; for app type 2 the host package
     * is set from the ext uid before the main-thread work.
     */
    public void payWithCallback(final Activity activity, final VivoPayInfo payInfo, final VivoPayCallback callback) {
        if (payInfo == null) {
            return;
        }

        if (activity == null) {
            return;
        }
        if (appType == 2){
            PluginManager.getInstance().setHostPackage(payInfo.getExtUid());
        }
        postToMain(new Runnable() {
            @Override
            public void run() {
                boolean hasAbility = isServiceReady(UnionManager.this);
                if (hasAbility) {
                    pendingAction = -1;
                    // When second-number info is present and the version check fails, this returns
                    // without a callback result.
                    if (payInfo.hasSecondNum() && !getLoginSession(UnionManager.this).checkPayVersion(activity)) {
                        return;
                    }
                    // The PayLauncher gets the final say; when it refuses, no callback is stored
                    // and nothing is sent.
                    boolean result = getLoginSession(UnionManager.this).startPayWithInfo(activity, payInfo, callback, getAppType2(UnionManager.this));
                    // This app version selects the command below: under 1500 takes the older
                    // commands.
                    int appVersion = Helpers.getAppVersionCode(getContext(UnionManager.this), StringDecoder.decode(new byte[]{}, 96));
                    if (result) {
                        reportEvent(UnionManager.this);
                        // The callback is stored before the command goes out, so a fast reply
                        // finds it under the callback key.
                        getPayCallbacks(UnionManager.this).put(payInfo.getCallbackKey(), callback);
                        JumpCommand command = null;
                        if (payInfo.isWithHoldPay()) {
                            Map<String, String> params = getPayParamsMap(UnionManager.this,payInfo);

                            command = new JumpCommand(activity, 45, params);
                        } else {
                            // Without ext uid or access openid: under 1500 the amounts are
                            // unit-converted and JumpCommand 27 is used with a
                            // PluginServiceConnector registered as type 0; at 1500 or above
                            // JumpCommand 39 with the unconverted map.
                            if (TextUtils.isEmpty(payInfo.getExtUid()) && TextUtils.isEmpty(payInfo.getAccessOpenid())) {
                                if (appVersion < 1500) {
                                    payInfo.unitConvert();
                                    CommandState connector = getCommandManager(UnionManager.this).getConnector();
                                    if (connector instanceof PluginServiceConnector) {
                                        ((PluginServiceConnector) connector).registerClientWithType(0);
                                        command = new JumpCommand(activity, 27, payInfo.toMapParams());
                                    }
                                } else {
                                    command = new JumpCommand(activity, 39, payInfo.toMapParams());
                                }
                            } else {
                                // With an ext uid or openid, older versions register the client
                                // type first (appType -1 maps to 1), then JumpCommand 3 gets the
                                // parameters from buildPayParams.
                                if (appVersion < 1500) {

                                    CommandState connector = getCommandManager(UnionManager.this).getConnector();
                                    int callType = getAppType2(UnionManager.this) == -1 ? 1 : getAppType2(UnionManager.this);
                                    if (connector instanceof PluginServiceConnector) {
                                        ((PluginServiceConnector) connector).registerClientWithType(callType);
                                    }
                                }
                                Map<String, String> params = getPayParamsMap(UnionManager.this,payInfo);

                                command = new JumpCommand(activity, 3, params);

                            }

                        }

                        // Logging, sending and the pay report happen only on the accepted path.
                        logPayInfo(UnionManager.this, payInfo);
                        CommandClient.getInstance().sendCommandToServer(activity.getPackageName(), command);
                        ReportHelper.reportPay(activity, payInfo);
                    }
                } else {
                    // Not connected: the pay request is parked as pendingAction 1 until handleInit
                    // replays it.
                    pendingAction = 1;
                    setActivity(UnionManager.this, activity);
                    setPayInfo(UnionManager.this, payInfo);
                    setPendingPayCallback(UnionManager.this, callback);
                    showProgress(UnionManager.this, activity);
                }
            }
        });
    }
    public static VivoPayCallback setPendingPayCallback(UnionManager obj, VivoPayCallback a){
        obj.pendingPayCallback = a;
        return a;
    }
    public static int setPendingRequestCode(UnionManager obj, int a){
        obj.pendingRequestCode = a;
        return a;
    }
    /**
     * Same flow as payWithCallback, with the request code added to the command parameters; the
     * parked form is pendingAction 2 and keeps reqCode as well.
     */
    public void payWithCode(final Activity activity, final VivoPayInfo payInfo, final VivoPayCallback callback, final int reqCode) {
        if (payInfo == null) {
            return;
        }

        if (activity == null) {
            return;
        }
        postToMain(new Runnable() {
            @Override
            public void run() {
                boolean hasAbility = isServiceReady(UnionManager.this);
                if (hasAbility) {
                    pendingAction = -1;
                    // isClientPay depends only on the ext uid, while the command choice below also
                    // checks the access openid.
                    boolean isClientPay = !TextUtils.isEmpty(payInfo.getExtUid());
                    if (payInfo.hasSecondNum() && !getLoginSession(UnionManager.this).checkPayVersion(activity)) {
                        return;
                    }
                    boolean result = getLoginSession(UnionManager.this).payViaClient(activity, payInfo, callback, reqCode, getAppType2(UnionManager.this), isClientPay);
                    if (result) {
                        reportEvent(UnionManager.this);
                        getPayCallbacks(UnionManager.this).put(payInfo.getCallbackKey(), callback);
                        JumpCommand command = null;
                        // Each of the three branches puts reqCode into the map under its own key;
                        // for example version 1600 without ext uid or openid sends JumpCommand 39.
                        if (TextUtils.isEmpty(payInfo.getExtUid())
                            && TextUtils.isEmpty(payInfo.getAccessOpenid())) {
                            int pluginVersion = Helpers.getAppVersionCode(getContext(UnionManager.this), StringDecoder.decode(new byte[]{}, 140));
                            if (pluginVersion < 1500) {
                                payInfo.unitConvert();
                                Map<String, String> params = payInfo.toMapParams();
                                params.put(ByteDecoder.decode(new byte[]{}, 106), String.valueOf(reqCode));
                                CommandState connector = getCommandManager(UnionManager.this).getConnector();
                                if (connector instanceof PluginServiceConnector) {
                                    ((PluginServiceConnector) connector).registerClientWithType(0);
                                    command = new JumpCommand(activity, 27, params);
                                }
                            }
                            else {
                                Map<String, String> params = payInfo.toMapParams();
                                params.put(ByteDecoder.decode(new byte[]{}, 115), String.valueOf(reqCode));

                                command = new JumpCommand(activity, 39, params);
                            }
                        } else {
                            // With an ext uid or openid, JumpCommand 40 is built only for a
                            // PluginServiceConnector.
                            CommandState connector = getCommandManager(UnionManager.this).getConnector();
                            Map<String, String> params = getPayParamsMap(UnionManager.this,payInfo);
                            params.put(ByteDecoder.decode(new byte[]{}, 178), String.valueOf(reqCode));
                            if (connector instanceof PluginServiceConnector) {
                                command = new JumpCommand(activity, 40, params);
                            }
                        }

                        logPayInfo(UnionManager.this, payInfo);
                        CommandClient.getInstance().sendCommandToServer(activity.getPackageName(), command);
                        ReportHelper.reportPay(activity, payInfo);
                    }
                } else {
                    pendingAction = 2;
                    setActivity(UnionManager.this, activity);
                    setPayInfo(UnionManager.this, payInfo);
                    setPendingPayCallback(UnionManager.this, callback);
                    setPendingRequestCode(UnionManager.this, reqCode);
                    showProgress(UnionManager.this, activity);
                }
            }
        });
    }

    /**
     * A null callback ends the call with no result; null pay info reports -3 at once; a null
     * activity returns without a result.
     */
    public void signPay(final Activity activity, final SignPayInfo payInfo, final SignPayResultCallback callback) {
        if (callback == null) {
            return;
        }
        if (payInfo == null) {
            callback.onSignPayResult(-3, null);
            return;
        }
        if (activity == null) {
            return;
        }

        postToMain(new Runnable() {
            @Override
            public void run() {
                boolean hasAbility = isServiceReady(UnionManager.this);
                if (hasAbility) {
                    pendingAction = -1;

                    // An invalid SignPayInfo gives -3 and an unsupported SDK version gives -1,
                    // both before the callback is stored.
                    if (!payInfo.check()) {
                        LOG.d(ByteDecoder.decode(new byte[]{}, 103), payInfo.toString());
                        callback.onSignPayResult(-3, null);
                        return;
                    }
                    if (!getLoginSession(UnionManager.this).checkSdkVersion(activity)) {
                        callback.onSignPayResult(-1, null);
                        return;
                    }

                    // The callback is keyed by agreement number, the key onSignPayResult uses to
                    // find it.
                    getSignCallbacks(UnionManager.this).put(payInfo.getCpAgreementNo(), callback);
                    // An empty uid is filled from the registered plugin entry's name for this
                    // package when one exists.
                    if (TextUtils.isEmpty(payInfo.getUid())) {
                        Params param = PluginManager.getInstance().getPluginByPkg(getPackageName2(UnionManager.this));
                        if (param != null) {
                            payInfo.setUid(param.getName());
                        }
                    }
                    JumpCommand command = new JumpCommand(activity, 49, payInfo.toMapParams());
                    CommandClient.getInstance().sendCommandToServer(activity.getPackageName(), command);
                } else {
                    // Not connected: parked as pendingAction 5 and replayed by handleInit.
                    pendingAction = 5;
                    setActivity(UnionManager.this, activity);
                    setSignPayInfo(UnionManager.this, payInfo);
                    setSignPayCallback(UnionManager.this, callback);
                    showProgress(UnionManager.this, activity);
                }
            }
        });
    }

    public void onSignPayResult(String code, String msg, String agreementNo) {
        LOG.d(StringDecoder.decode(new byte[]{}, 160), ByteDecoder.decode(new byte[]{}, 39) + code + ByteDecoder.decode(new byte[]{}, 179) + msg + StringDecoder.decode(new byte[]{}, 185) + agreementNo);
        // A reply with no agreement number cannot be matched and is ignored.
        if (!TextUtils.isEmpty(agreementNo)) {
            // The code falls back to -100 when empty or not numeric: "9000" becomes 9000, while ""
            // or "ok" stays -100.
            int resultCode = -100;
            try {
                if (!TextUtils.isEmpty(code)) {
                    resultCode = Integer.valueOf(code);
                }
            } catch (NumberFormatException e) {
                LOG.i(ByteDecoder.decode(new byte[]{}, 79), e.toString());
            }
            SignPayResultCallback callback = signCallbacks.remove(agreementNo);
            if (callback != null) {
                callback.onSignPayResult(resultCode, msg);
            }
        }
    }

    public static SignPayInfo setSignPayInfo(UnionManager obj, SignPayInfo a){
        obj.pendingSignPayInfo = a;
        return a;
    }
    public static SignPayResultCallback setSignPayCallback(UnionManager obj, SignPayResultCallback a){
        obj.pendingSignPayCallback = a;
        return a;
    }
    /**
     * A null activity returns without a result; the callback and info are used later inside the
     * posted Runnable.
     */
    public void recharge(final Activity activity, VivoRechargeInfo info, VivoPayCallback callback) {
        if (activity == null) {
            return;
        }

        postToMain(new Runnable() {
            @Override
            public void run() {
                boolean hasAbility = isServiceReady(UnionManager.this);
                if (hasAbility) {
                    pendingAction = -1;
                    // Each recharge gets the next sequence number as its transaction number, which
                    // is also the payCallbacks key.
                    info.setTransNo(String.valueOf(nextOrderSeq()));
                    Map<String, String> params = info.toMapParams();
                    getPayCallbacks(UnionManager.this).put(info.getTransNo(), callback);
                    params.put(StringDecoder.decode(new byte[]{}, 95), String.valueOf(true));
                    int appVer = Helpers.getAppVersionCode(activity, StringDecoder.decode(new byte[]{}, 193));
                    // Versions below 622 get -1 through the stored callback, which is then
                    // removed; for example 621 fails here and 622 proceeds to JumpCommand 13.
                    if (appVer < 622) {
                        String transNo = info.getTransNo();
                        OrderResultInfo orderInfo = new OrderResultInfo.Builder().transNo(transNo).build();
                        notifyPayResult(-1, orderInfo, (VivoPayCallback) getPayCallbacks(UnionManager.this).get(transNo));
                        getPayCallbacks(UnionManager.this).remove(transNo);
                        return;
                    }
                    JumpCommand command = new JumpCommand(activity, 13, params);
                    CommandClient.getInstance().sendCommandToServer(activity.getPackageName(), command);
                } else {
                    // Not connected: parked as pendingAction 3.
                    pendingAction = 3;
                    setActivity(UnionManager.this, activity);
                    setRechargeInfo(UnionManager.this, info);
                    setPendingPayCallback(UnionManager.this, callback);
                    showProgress(UnionManager.this, activity);
                }
            }
        });
    }

    /**
     * Sends show-assist-view only when connected, with no toast; position, full-screen flag and
     * token go in the command.
     */
    private void showAssistViewAt(String pkg, int x, int y, boolean full, String token) {
        boolean available = checkServiceState(false);
        if (available) {
            ShowAssitViewCommand command = new ShowAssitViewCommand();
            command.setCommandParams(x, y, full, token);
            CommandClient.getInstance().sendCommandToServer(pkg, command);
        }
    }

    /**
     * Sends hide-assist-view only when connected, with no toast; the delay travels in the command
     * rather than being waited out here.
     */
    private void hideAssistViewAt(String pkg, long delay, String token) {
        boolean available = checkServiceState(false);
        if (available) {
            HideAssitViewCommand command = new HideAssitViewCommand();
            command.setCommandParams(delay, token);
            CommandClient.getInstance().sendCommandToServer(pkg, command);
        }
    }

    /**
     * Reads context directly, so it must not run before init or after clearContext.
     */
    private void refreshAssistView(final String token) {
        LOG.d(StringDecoder.decode(new byte[]{}, 6), ByteDecoder.decode(new byte[]{}, 208));
        boolean thirdPkg = PluginManager.getInstance().getPluginByPkg(context.getPackageName()) != null;

        boolean notSupport = Helpers.getAppVersionCode(context, ByteDecoder.decode(new byte[]{}, 8)) < 1500;
        // Unregistered packages need version 1500 or above and appReady; registered ones skip both
        // checks, so a registered package at version 1000 can still show the view.
        if (!thirdPkg && (notSupport || !appReady)) {
            LOG.i(ByteDecoder.decode(new byte[]{}, 100), ByteDecoder.decode(new byte[]{}, 75) + thirdPkg + ByteDecoder.decode(new byte[]{}, 210) + notSupport + StringDecoder.decode(new byte[]{}, 250) + appReady);
            return;
        }
        // The view is shown only in activity state 4; other states leave it as it is.
        if (ActivityStateManager.getInstance().getState() == 4) {
            if (assistPosition == null) {
                assistPosition = UserSettings.getInstance(context).getAssistPosition();
            }

            Activity activity = getCurrentActivity();
            // With no top activity the view is treated as full screen.
            boolean full = true;
            if (activity != null) {
                full = Helpers.isFullScreen(activity);
            }
            showAssistViewAt(context.getPackageName(), assistPosition[0], assistPosition[1], full, token);
        }

    }

    /**
     * Hides only when the activity state is not 4 at the moment of the call, since state 4 is the
     * one in which refreshAssistView shows the view.
     */
    private void hideAssistViewDelayed(long delay, String token) {

        LOG.d(ByteDecoder.decode(new byte[]{}, 130), StringDecoder.decode(new byte[]{}, 30) + token);
        if (ActivityStateManager.getInstance().getState() != 4) {
            hideAssistViewAt(context.getPackageName(), delay, token);
        }
    }

    /**
     * Returns true only for controller state 0. Any other state logs a warning, plus a toast when
     * alert is true; states other than 0, 1 and 2 also schedule a restart. A null context or a
     * stored package name that differs from the context's package throws IllegalArgumentException.
     */
    private boolean checkServiceState(boolean alert) {
        if (context == null) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, 90));
        }
        // commandManager is dereferenced without a check; only init creates it.
        int state = commandManager.getState();
        if (state != 2 && state != 0) {
            if (alert) {
                Toast.makeText(context, StringResolver.resolve(ByteDecoder.decode(new byte[]{}, 189)), Toast.LENGTH_SHORT).show();
            }
            LOG.w(StringDecoder.decode(new byte[]{}, 69), StringDecoder.decode(new byte[]{}, 82) + state, new Throwable());
        }
        // The package check runs after the warning, so a mismatch is still logged before it
        // throws.
        if (!isCurrentPackage(context)) {
            throw new IllegalArgumentException(ByteDecoder.decode(new byte[]{}, 19));
        }
        // For example state 1 returns false with no restart, while state 3 returns false and posts
        // a start().
        if (state != 0 && state != 2 && state != 1) {
            postToMain(new Runnable() {
                @Override
                public void run() {
                    LOG.i(StringDecoder.decode(new byte[]{}, 71), StringDecoder.decode(new byte[]{}, 80) + state);
                    getCommandManager(UnionManager.this).start();
                }
            });
        }
        return state == 0;
    }

    /**
     * Work posted before init is dropped without any error.
     */
    private void postToMain(Runnable runnable) {
        if (mainHandler != null) {
            mainHandler.post(runnable);
        }
    }

    /**
     * Shorthand for loginWithResult with success false and a fixed order label.
     */
    public void login(Params params) {
        loginWithResult(params, false, ByteDecoder.decode(new byte[]{}, 230));
    }

    /**
     * Returns without notifying anyone before init; otherwise it refreshes the assist view and
     * always tells the remote side the stored user id and the success flag.
     */
    public void loginWithResult(Params params, boolean success, String orderNumber) {
        LOG.i(StringDecoder.decode(new byte[]{}, 148), StringDecoder.decode(new byte[]{}, 9) + success);
        if (context == null) {
            return;
        }
        refreshAssistView(ByteDecoder.decode(new byte[]{}, 113));
        ClientLoginCommand command = new ClientLoginCommand();
        command.setCommandParams(UserSettings.getInstance(context).getUserId(), success);
        CommandClient.getInstance().sendCommandToServer(context.getPackageName(), command);


        // Only when success is false are the account callbacks notified, with code 0, the login
        // path in notifyLoginResult, and an event reported with the order label.
        if (!success) {
            notifyLoginResult(0, params, -1);
            ReportHelper.reportEvent(context, ByteDecoder.decode(new byte[]{}, 207), ByteDecoder.decode(new byte[]{}, 3), orderNumber);
        }
    }

    /**
     * Types 0 and 1 reach the game as logout events of that type; any other type only resets
     * PayLauncher flags. The assist view is hidden in every case, which needs context to be set.
     */
    public void onAccountLogout(int type) {
        LOG.i(ByteDecoder.decode(new byte[]{}, 2), StringDecoder.decode(new byte[]{}, 253) + type);
        if (type != 0 && type != 1) {
            if (loginSession != null) {
                loginSession.resetFlags();
            }
        } else {
            notifyLoginResult(2, null, type);
        }
        hideAssistViewAt(context.getPackageName(), 0L, StringDecoder.decode(new byte[]{}, 222));
    }

    public void onPayOrderResult(OrderResultInfo info, boolean isSdkPush) {

        LOG.d(StringDecoder.decode(new byte[]{}, 93), ByteDecoder.decode(new byte[]{}, 245) + info.toString());
        String key;
        // Results pushed for the SDK are keyed by CP order number and the others by transaction
        // number, matching how the request was stored.
        if (isSdkPush) {
            key = info.getCpOrderNumber();
        } else {
            key = info.getTransNo();
        }
        VivoPayCallback vivoPayCallback = payCallbacks.get(key);
        // Always reports code 0; a missing callback is skipped inside notifyPayResult, and the key
        // is removed either way.
        notifyPayResult(0, info, vivoPayCallback);
        removePendingPay(key);
    }

    /**
     * Like onPayOrderResult, with the code parsed from text: "0" gives 0, while null, empty or
     * non-numeric text gives -100.
     */
    public void onPayOrderResultCode(OrderResultInfo info, String payCode, boolean isSdkPush) {
        LOG.d(StringDecoder.decode(new byte[]{}, 107), StringDecoder.decode(new byte[]{}, 224) + info.toString() + StringDecoder.decode(new byte[]{}, 112) + payCode);
        String key;
        if (isSdkPush) {
            key = info.getCpOrderNumber();
        } else {
            key = info.getTransNo();
        }
        VivoPayCallback payCallback = payCallbacks.get(key);
        if (payCallback != null) {
            int payCodeValue = -100;
            try {
                if (!TextUtils.isEmpty(payCode)) {
                    payCodeValue = Integer.valueOf(payCode);
                }
            } catch (NumberFormatException e) {
                LOG.i(StringDecoder.decode(new byte[]{}, 53), e.toString());
            }
            notifyPayResult(payCodeValue, info, payCallback);
        }
        removePendingPay(key);
    }

    /**
     * Always reports -1; the boolean result is only logged.
     */
    public void onPayOrderResultFlag(OrderResultInfo info, boolean result, boolean isSdkPush) {
        LOG.d(StringDecoder.decode(new byte[]{}, 32), StringDecoder.decode(new byte[]{}, 172) + info.toString() + ByteDecoder.decode(new byte[]{}, 189) + result);
        String key;
        if (isSdkPush) {
            key = info.getCpOrderNumber();
        } else {
            key = info.getTransNo();
        }
        notifyPayResult(-1, info, payCallbacks.get(key));
        removePendingPay(key);
    }

    /**
     * The last handler given wins and receives later onAccountEvent calls; dispatch goes through
     * AuthManager keyed by package.
     */
    public void handleAccountCommand(BaseCommand command, AccountClient handler, String pkg) {
        this.accountClient = handler;
        AuthManager.getInstance().dispatchCommand(pkg, command);
    }

    /**
     * Same pattern for game-plugin commands; the handler stored here receives onGamePayInfo.
     */
    public void handleGameCommand(BaseCommand command, GamePluginHandler handler, String pkg) {
        this.gamePluginHandler = handler;
        AuthManager.getInstance().dispatchCommand(pkg, command);
    }

    /**
     * Events arriving with no account client set are dropped.
     */
    public void onAccountEvent(int event) {
        if (accountClient != null) {
            accountClient.handleEvent(event);
        }
    }

    public void clearAccountClient() {
        accountClient = null;
    }

    public void clearGamePluginHandler() {
        gamePluginHandler = null;
    }

    /**
     * The field is read into a local before the null test so a concurrent clear cannot cause a
     * null call.
     */
    public void onGamePayInfo(VivoPayInfo info) {
        GamePluginHandler handler = gamePluginHandler;
        if (handler != null) {
            handler.onPayInfoResult(info);
        }
    }

    /**
     * Updates the cached position and persists it, so the next refresh and later sessions use the
     * same coordinates.
     */
    public void setAssistPosition(int x, int y) {

        if (assistPosition == null) {
            assistPosition = new int[2];
        }
        assistPosition[0] = x;
        assistPosition[1] = y;
        UserSettings.getInstance(context).setAssistPosition(x, y);

    }

    public void onLoginStateChanged(int state, boolean waitUserInfo) {
        loginSession.finishPay(state, waitUserInfo);
    }

    public void onPayStateChanged(boolean first, boolean second, int value) {
        loginSession.onPayStateChanged(first, second, value);
    }

    /**
     * On an unsupported version it reports, marks the feature uninitialised and returns before
     * checking context or the callback.
     */
    public void registerMissOrderHandler(Context context, MissOrderEventHandler callback) {
        if (!loginSession.isSupportedVersion(context)) {
            ReportHelper.reportEvent(this.context, StringDecoder.decode(new byte[]{}, 43));
            initialized = false;
            LOG.e(ByteDecoder.decode(new byte[]{}, 170), StringDecoder.decode(new byte[]{}, 240));
            return;
        }
        if (this.context == null) {
            throw new RuntimeException(ByteDecoder.decode(new byte[]{}, 166));
        }
        if (callback == null) {
            throw new RuntimeException(StringDecoder.decode(new byte[]{}, 176));
        }
        // When connected, an already stored handler is kept and the new one is ignored; when not
        // connected, the new handler always replaces it and pendingAction 6 defers initPayManager
        // to handleInit.
        if (isServiceAvailable()) {
            pendingAction = -1;
            if (missOrderHandler == null) {
                missOrderHandler = callback;
            }
            initPayManager();

        } else {
            pendingAction = 6;

            missOrderHandler = callback;
            LOG.i(StringDecoder.decode(new byte[]{}, 143), ByteDecoder.decode(new byte[]{}, 83));
        }
    }

    /**
     * Order JSON arriving before initPayManager has run is dropped.
     */
    public void onMissOrderEvent(String data) {
        MissOrderManager manager = payManager;
        if (manager != null) {
            manager.handleOrdersJson(data);
        }
    }

    /**
     * Needs a non-empty list and a completed registerMissOrderHandler; a missing payManager after
     * initialisation throws.
     */
    public void uploadReportList(final List<String> orders) {
        if (orders == null || orders.isEmpty()) {
            LOG.e(ByteDecoder.decode(new byte[]{}, 54), ByteDecoder.decode(new byte[]{}, 251));
            return;
        }
        if (!initialized) {
            LOG.e(StringDecoder.decode(new byte[]{}, 241), StringDecoder.decode(new byte[]{}, 41));
            return;
        }
        if (payManager == null) {
            throw new RuntimeException(ByteDecoder.decode(new byte[]{}, 37));
        }

        // Completion is posted, so when called on the main thread containsAny below still sees the
        // orders as they were before sendCompleteOrders runs.
        postToMain(new Runnable() {
            @Override
            public void run() {
                payManager.sendCompleteOrders(orders);
            }
        });
        // Joins the orders with a separator, e.g. ["a", "b"] gives a, separator, b; a list of
        // empty strings joins to "" and is not reported.
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < orders.size(); i++) {
            builder.append(orders.get(i));
            if (i < orders.size() - 1) {
                builder.append(ByteDecoder.decode(new byte[]{}, 154));
            }
        }
        boolean isSdkPush = payManager.containsAny(orders);
        if (!TextUtils.isEmpty(builder.toString())) {
            ReportHelper.reportEvent(context, StringDecoder.decode(new byte[]{}, 149), isSdkPush ? ByteDecoder.decode(new byte[]{}, 130) : ByteDecoder.decode(new byte[]{}, 185), builder.toString());
        }
    }

    /**
     * The handler is stored before the checks so every outcome can be reported through it: reason
     * 1 when not connected, reason 2 without the tertiary ability, otherwise registration.
     */
    public void setSecretaryHandler(Context context, SecretaryHandler handler) {
        if (handler == null) {
            throw new RuntimeException(StringDecoder.decode(new byte[]{}, 114));
        }
        secretaryHandler = handler;
        boolean available = checkServiceState(false);
        if (available) {

            if (!loginSession.hasAbilityTertiary()) {
                secretaryHandler.onSecretaryEnable(false, 2);
                return;
            }
            registerSecretary();
        } else {
            secretaryHandler.onSecretaryEnable(false, 1);
        }
    }

    /**
     * Only FORUM and SECRETARY do anything; a null type or no context is logged and ignored.
     */
    public void jumpTo(VivoConstants.JumpType type) {
        if (type == null) {
            LOG.e(ByteDecoder.decode(new byte[]{}, 41), StringDecoder.decode(new byte[]{}, 221));
            return;
        }
        if (context == null) {
            LOG.e(StringDecoder.decode(new byte[]{}, 114), ByteDecoder.decode(new byte[]{}, 189));
            return;
        }
        switch (type) {
            case FORUM:
                openForum();
                break;
            case SECRETARY:
                showSecretaryView();
                break;
            default:
                break;
        }
    }

    /**
     * The callback is added later on the main thread; the HashSet ignores a callback already
     * registered, and a null callback is rejected at once.
     */
    public void registerAccountCallback(Activity activity, VivoAccountCallback loginCallback) {
        if (loginCallback == null) {
            return;
        }

        postToMain(new Runnable() {
            @Override
            public void run() {
                if (getAccountCallbacks(UnionManager.this) == null) {
                    setAccountCallbacks(UnionManager.this,new HashSet());
                }
                getAccountCallbacks(UnionManager.this).add(loginCallback);
            }
        });
    }

    /**
     * Role info is sent only when connected; otherwise the alerting check shows a toast and the
     * info is dropped.
     */
    public void reportRoleInfo(final VivoRoleInfo info) {
        if (context == null) {
            return;
        }
        postToMain(new Runnable() {
            @Override
            public void run() {
                boolean available = isServiceReady(UnionManager.this);
                if (available) {
                    RoleInfoReportCommand command = new RoleInfoReportCommand();
                    command.setCommandParams(info);
                    CommandClient.getInstance().sendCommandToServer(getContext(UnionManager.this).getPackageName(), command);
                }
            }
        });

    }

    /**
     * A real-name result reaches the game as a login cancel (code 1), and the raw JSON is
     * reported.
     */
    public void onRealNameResult(String jsonStr) {
        LOG.i(StringDecoder.decode(new byte[]{}, 12), ByteDecoder.decode(new byte[]{}, 41));
        notifyLoginResult(1, null, -1);
        ReportHelper.reportEvent(context, ByteDecoder.decode(new byte[]{}, 85), ByteDecoder.decode(new byte[]{}, 5), jsonStr);
    }

    /**
     * The account centre (PayLauncher mode 0, started by startAccountCenter) could not be shown:
     * the login the game asked for ends cancelled.
     */
    public void notifyPayFailed(String reason) {
        LOG.i(StringDecoder.decode(new byte[]{}, 12), reason);
        notifyLoginResult(1, null, -1);
    }

    /** The vivo app's service is not to be used: the degraded (H5) client takes over, as when the connection fails. */
    public void fallbackToLegacy() {
        ConfigManager.getInstance().activate();
    }

    /**
     * One-shot: the stored callback is cleared after the first status.
     */
    public void onVibrateStatus(int state) {
        if (vibrateCallback != null) {
            vibrateCallback.onReceivedVibrateStatus(state);
            vibrateCallback = null;
        }
    }

    /**
     * A dialog is never shown on a finishing activity; any earlier dialog is dismissed first, and
     * the new one cannot be cancelled by the user.
     */
    private void showProgressDialog(final Activity activity) {
        if (activity != null && !activity.isFinishing()) {
            dismissProgressDialog(activity);
            progressDialog = new ProgressDialog(activity);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);
            progressDialog.setMessage(StringResolver.resolve(ByteDecoder.decode(new byte[]{}, 241)));
            if (!progressDialog.isShowing()) {
                progressDialog.show();
            }
            // Dismiss after a timeout and tell the user if the service is still not connected.
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismissProgress(UnionManager.this, activity);
                    // The toast is shown only if the controller is still not in state 0 when the
                    // timeout fires.
                    if (getCommandManager(UnionManager.this) != null && getCommandManager(UnionManager.this).getState() != 0) {
                        Toast.makeText(getContext(UnionManager.this),
                            StringResolver.resolve(ByteDecoder.decode(new byte[]{}, 219)), Toast.LENGTH_SHORT).show();
                    }
                }
            }, 3000L);
        }
    }

    /**
     * The dialog reference is kept after dismissal, and a finishing activity skips the dismiss
     * call.
     */
    private void dismissProgressDialog(Activity activity) {
        if (activity != null) {
            if (!activity.isFinishing()) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
            }
        }
    }

    private void logPayInfoDetail(VivoPayInfo payInfo) {
        LOG.d(StringDecoder.decode(new byte[]{}, 157), StringDecoder.decode(new byte[]{}, 168) + payInfo);
    }

    /**
     * Unlike most entry points, the connection check runs on the caller's thread; the registration
     * work itself is posted to the main thread.
     */
    public void registerLogin(final Activity act, final String uid, final String userName, final String nickName, final String accountName) {
        if (this.context == null) {
            return;
        }
        if (isServiceAvailable()) {
            pendingAction = -1;
            // accountName is stored as the token in the PluginManager entry and sent as the last
            // command argument.
            final Params params = new Params();
            params.setUid(uid);
            params.setName(userName);
            params.setNickName(nickName);
            params.setToken(accountName);
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // The local registration happens before the command so later lookups by
                    // package, for example in buildPayParams, find the entry.
                    PluginManager.getInstance().register(getContext(UnionManager.this).getPackageName(), params, null);
                    RegisterLoginCommand command = new RegisterLoginCommand();
                    command.setCommandParams(uid, userName, nickName, accountName);
                    CommandClient.getInstance().sendCommandToServer(getContext(UnionManager.this).getPackageName(), command);
                }
            });
        } else {
            // Parked as pendingAction 4; nickName and accountName are kept in pendingLoginCode and
            // pendingLoginExtra and passed back in the same order on replay, which handleInit does
            // only when the uid is non-null.
            pendingAction = 4;
            showProgressDialog(act);
            pendingLoginUid = uid;
            pendingActivity = act;
            pendingLoginName = userName;
            pendingLoginCode = nickName;
            pendingLoginExtra = accountName;
        }
    }
    /**
     * Reports the status, calls the callback, then clears it so later results are ignored.
     */
    private void handleRealNameStatus(int statue) {
        ReportHelper.reportEvent(context, ByteDecoder.decode(new byte[]{}, 77), String.valueOf(statue));
        realNameCallback.onRealNameStatus(statue);
        realNameCallback = null;
    }

    public void onFillRealNameResult(String code, String result) {
        LOG.d(StringDecoder.decode(new byte[]{}, 137), StringDecoder.decode(new byte[]{}, 131) + code + StringDecoder.decode(new byte[]{}, 230) + result);
        if (realNameCallback != null) {
            // Boolean.parseBoolean accepts "true" in any case, which maps to status 1; "false",
            // any other text or null maps to 2.
            if (result != null) {
                if (Boolean.parseBoolean(result)) {
                    handleRealNameStatus(1);
                } else {
                    handleRealNameStatus(2);
                }
            } else {
                handleRealNameStatus(2);
            }
        }
    }


    /**
     * An age of -1 means the lookup failed; any other value is passed through with the real-name
     * flag, then the slot is cleared.
     */
    public void onRealNameInfoResult(final boolean isRealName, final int age) {
        VivoRealNameInfoCallback callback = realNameInfoCallback;
        if (callback != null) {
            if (age == -1) {
                callback.onGetRealNameInfoFailed();
            } else {
                callback.onGetRealNameInfoSucc(isRealName, age);
            }
            realNameInfoCallback = null;
        }
    }

    public void requestRealNameInfo(final Activity activity, final VivoRealNameInfoCallback callback) {
        if (activity == null) {
            return;
        }

        postToMain(new Runnable() {
            @Override
            public void run() {
                boolean remote = isServiceReady(UnionManager.this);
                if (remote) {
                    // The callback is stored only when connected; otherwise the alerting check
                    // shows a toast and the callback never runs.
                    setRealNameCallback(UnionManager.this,callback);
                    int version = Helpers.getAppVersionCode(activity, ByteDecoder.decode(new byte[]{}, 11));
                    // Versions 1 to 639 fail at once; 0 or below, and 640 or above, send the
                    // command, so for example 639 fails and 640 sends.
                    if (version > 0 && version < 640) {
                        if (getRealNameCallback(UnionManager.this) != null) {
                            getRealNameCallback(UnionManager.this).onGetRealNameInfoFailed();
                            setRealNameCallback(UnionManager.this,null);
                        }
                    } else {
                        GetRealNameInfoCommand command = new GetRealNameInfoCommand();
                        CommandClient.getInstance().sendCommandToServer(activity.getPackageName(), command);
                    }
                }
            }
        });
    }

    /**
     * A null context returns without calling the callback; a disconnected service shows a toast
     * and drops the call.
     */
    public void callVivoUnion(final Context context, final String cmd, final String params, final VivoCallback callback) {
        LOG.d(ByteDecoder.decode(new byte[]{}, 80), ByteDecoder.decode(new byte[]{}, 217) + cmd);
        if (context == null) {
            return;
        }

        postToMain(new Runnable() {
            @Override
            public void run() {
                boolean remote = isServiceReady(UnionManager.this);
                if (remote) {
                    int version = Helpers.getAppVersionCode(context, ByteDecoder.decode(new byte[]{}, 54));
                    // The cut-off includes 640, unlike the real-name check: version 640 gets an
                    // immediate reply with a fixed code and empty params, and 641 sends the
                    // command.
                    if (version <= 640) {
                        callback.onCallbackResult(cmd, ByteDecoder.decode(new byte[]{}, 161), "");
                        return;
                    }
                    // Stored by command string before sending, so the reply in onCallbackResult
                    // finds it.
                    getCallbacks(UnionManager.this).put(cmd, callback);
                    VivoUnionCommand command = new VivoUnionCommand();
                    command.setCommandParams(cmd, params);
                    CommandClient.getInstance().sendCommandToServer(context.getPackageName(), command);
                }
            }
        });
    }

    public void onCallbackResult(String callback, String code, String params) {
        VivoCallback vivoCallback = callbacks.get(callback);
        if (vivoCallback != null) {
            vivoCallback.onCallbackResult(callback, code, params);
        }
        // The entry is removed even when no callback was found, so each command string is answered
        // at most once.
        callbacks.remove(callback);
    }


    public void queryVibrateStatus(final VibrateStatusCallback callback) {
        postToMain(new Runnable() {
            @Override
            public void run() {
                // Stored first so every outcome comes back through onVibrateStatus: 1 when not
                // connected, 2 without the secondary ability, otherwise the remote reply.
                setVibrateCallback(UnionManager.this,callback);
                boolean remote = isServiceReady(UnionManager.this);
                if (!remote) {
                    onVibrateStatus(1);
                    return;
                }
                boolean enable = loginSession.hasAbilitySecondary();
                if (!enable) {
                    onVibrateStatus(2);
                    return;
                }
                QueryVibrateEnableStatusCommand command = new QueryVibrateEnableStatusCommand();
                CommandClient.getInstance().sendCommandToServer(getContext(UnionManager.this).getPackageName(), command);

            }
        });
    }

    public static VibrateStatusCallback setVibrateCallback(UnionManager obj, VibrateStatusCallback a){
        obj.vibrateCallback = a;
        return a;
    }
    /**
     * Needs the connection and the secondary ability; otherwise the effect is dropped with a log
     * and no result.
     */
    public void vibrateGame(final int effectID) {
        postToMain(new Runnable() {
            @Override
            public void run() {
                boolean remote = isServiceReady(UnionManager.this);
                if (remote) {
                    boolean enable = loginSession.hasAbilitySecondary();
                    if (!enable) {
                        LOG.w(StringDecoder.decode(new byte[]{}, 172), ByteDecoder.decode(new byte[]{}, 181));
                        return;
                    }
                    GameVibrateCommand command = new GameVibrateCommand();
                    command.setEffectID(effectID);
                    CommandClient.getInstance().sendCommandToServer(getContext(UnionManager.this).getPackageName(), command);
                }
            }
        });
    }

    /**
     * Same gating as vibrateGame; there is no callback for cancellation.
     */
    public void cancelVibrate() {
        postToMain(new Runnable() {
            @Override
            public void run() {
                boolean remote = isServiceReady(UnionManager.this);
                if (remote) {
                    boolean enable = loginSession.hasAbilitySecondary();
                    if (!enable) {
                        LOG.w(ByteDecoder.decode(new byte[]{}, 19), ByteDecoder.decode(new byte[]{}, 135));
                        return;
                    }
                    CancelVibrateCommand command = new CancelVibrateCommand();
                    CommandClient.getInstance().sendCommandToServer(getContext(UnionManager.this).getPackageName(), command);
                }

            }
        });
    }


    public void notifyPayResult(int code, OrderResultInfo info, VivoPayCallback callback) {
        // Nothing is reported when either is null, so a result for an unknown key leaves no trace
        // here.
        if (info == null || callback == null) {
            return;
        }
        callback.onVivoPayResult(code, info);
        // Each delivered result is also reported with its code and transaction number.
        ReportHelper.reportEvent(context, StringDecoder.decode(new byte[]{}, 155), null, String.valueOf(code), info.getTransNo());
    }

    /**
     * Code 0 means login, 2 logout, anything else login cancel; the stored flag and user name are
     * updated before the callbacks run.
     */
    private void notifyLoginResult(int code, Params params, int loginType) {
        if (context != null) {
            SharedPreferences defPref = PreferenceManager.getDefaultSharedPreferences(context);
            // Only code 0 with params writes true; every other call writes false, and commit
            // writes it to disk before continuing.
            boolean success = code == 0 && params != null;
            defPref.edit().putBoolean(ByteDecoder.decode(new byte[]{}, 133), success).commit();
            if (params != null) {
                UserSettings.getInstance(context).setUserName(params.getName());
            }
        }

        if (accountCallbacks != null) {
            Iterator<VivoAccountCallback> iter = accountCallbacks.iterator();
            VivoAccountCallback callback;
            while (iter.hasNext()) {
                callback = iter.next();
                if (callback == null) {
                    continue;
                }
                LOG.d(ByteDecoder.decode(new byte[]{}, 146), ByteDecoder.decode(new byte[]{}, 86) + callback.toString());
                if (code == 0) {
                    // The nickname falls back to the account name when empty; the user id is
                    // masked before it reaches the game.
                    String nickName = params.getNickName();
                    if (TextUtils.isEmpty(nickName)) {
                        LOG.i(StringDecoder.decode(new byte[]{}, 252), ByteDecoder.decode(new byte[]{}, 14));
                        nickName = params.getAccount();
                    }
                    // PayManager is given the login params once for each callback notified.
                    callback.onVivoAccountLogin(MaskUtil.maskText(params.getUserId()), params.getOpenId(), nickName);
                    PayManager.getInstance().setPluginOrderInfo(params);
                } else {
                    if (code == 2) {
                        callback.onVivoAccountLogout(loginType);
                    } else {
                        callback.onVivoAccountLoginCancel();
                    }
                }
            }
        }
    }

    /**
     * Depends on context from init.
     */
    public String getPushId() {
        return PushRouter.getInstance(context).getPushId();
    }

    public void onReserved(String token) {

    }

    /**
     * The current package answers from the singleton's app type; any other package is looked up in
     * CommandServer.
     */
    public static int getAppTypeByPackage(Context context,String pkg){
        if (isCurrentPackage(context)) {
            return getInstance().getAppTypeValue();
        } else {
            
            return CommandServer.getInstance(context).getAppType(pkg);
        }
    }
    public static VivoRechargeInfo setRechargeInfo(UnionManager obj, VivoRechargeInfo a){
        obj.pendingRechargeInfo = a;
        return a;
    }
    public static Map<String, String> getPayParamsMap(UnionManager obj,VivoPayInfo payInfo){
        return obj.buildPayParams(payInfo);
    }

    /**
     * Builds the pay map for JumpCommands 3, 40 and 45, and adds one extra entry holding the
     * openId or null.
     */
    private Map<String, String> buildPayParams(VivoPayInfo payInfo) {
        String openId;
        // App type 1 copies name, openid and access token from this package's registered plugin
        // entry into the pay info; with no entry nothing is copied and openId stays null.
        if (appType == 1) {
            Params param = PluginManager.getInstance().getPluginByPkg(packageName);
            if (param != null) {
                openId = param.getOpenId();
                payInfo.setUid(param.getName());
                payInfo.setExtUid(param.getOpenId());
                payInfo.setToken(param.getAccessToken());
            } else {
                openId = null;
            }
        } else {
            // App type 2 uses the ext uid as uid, so ext uid "u1" gives uid "u1" and a null
            // openId; other types only log.
            if (appType == 2) {
                payInfo.setUid(payInfo.getExtUid());
            } else {
                LOG.e(ByteDecoder.decode(new byte[]{}, 180), StringDecoder.decode(new byte[]{}, 24));
            }
            openId = null;
        }
        // The map is built after the fields above are set, so it carries the copied values.
        Map<String, String> params = payInfo.toMapParams();
        params.put(StringDecoder.decode(new byte[]{}, 136), openId);
        return params;
    }
}
