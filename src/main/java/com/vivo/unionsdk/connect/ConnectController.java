/*
 * Drives a connection attempt to a service package and tracks its numeric state. start marks the
 * attempt as running and calls connect, which chooses a connector type from the installed version
 * code and starts it. The connector reports back through onResult. Every state change made through
 * setState notifies UnionManager.handleInit and sends a report. A nonzero result also activates
 * ConfigManager.
 */
package com.vivo.unionsdk.connect;

import android.content.Context;
import android.widget.Toast;

import com.vivo.unionsdk.StringResolver;
import com.vivo.unionsdk.account.ConfigManager;
import com.vivo.unionsdk.account.UnionManager;
import com.vivo.unionsdk.manifest.SdkInitializer;
import com.vivo.unionsdk.report.ReportHelper;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;

import java.util.HashMap;

import oooo0O.OOo0o0O.OOooOO0.OOo0o0O.OOo0o0O.OOo0o0O;
import oooo0O.OOo0o0O.OOooOO0.OOo0o0O.OOo0o0O.OOooOO0;

/**
 * Connection controller. Depending on the installed service version,
 * routes through PluginServiceConnector or LegacyConnector.
 */
public class ConnectController implements CommandState.ConnectListener {
    private Context appContext;
    private String packageName;
    private int serviceType;
    /**
     * Starts at 1; start sets 2 directly, bypassing setState, so that transition is neither passed
     * to handleInit nor reported.
     */
    private int state = 1;
    private boolean useNewConnector = false;
    private CommandState connector;

    public ConnectController(Context ctx, String pkg, int type) {
        this.appContext = ctx.getApplicationContext();
        this.packageName = pkg;
        this.serviceType = type;
    }

    public int getState() {
        return state;
    }

    public CommandState getConnector() {
        return this.connector;
    }

    public void start() {
        // A second start while state is 2 only logs; once onResult sets another state, start can
        // run again.
        if (state == 2) {
            LOG.w(OOo0o0O.OOo0o0O(new byte[]{}, 5), OOooOO0.OOo0o0O(new byte[]{}, 68));
            return;
        }
        state = 2;
        connect(true);
    }

    /**
     * States 3 and 4 show a toast only on non-vivo devices; every state is reported with
     * serviceType.
     */
    private void setState(int s) {
        state = s;
        UnionManager.getInstance().handleInit(state);
        if ((s == 3 || s == 4)
                && !Helpers.isVivoMobile()) {
            Toast.makeText(appContext, StringResolver.resolve(OOooOO0.OOo0o0O(new byte[]{}, 153)), Toast.LENGTH_SHORT).show();
        }

        HashMap<String, String> extra = new HashMap<>();
        extra.put(OOooOO0.OOo0o0O(new byte[]{}, 160), OOooOO0.OOo0o0O(new byte[]{}, 196));
        extra.put(OOo0o0O.OOo0o0O(new byte[]{}, 230), String.valueOf(state));
        ReportHelper.sendReport(extra, appContext, serviceType,
                appContext.getPackageName(), null);
    }

    public void connect(boolean binding) {
        LOG.i(OOo0o0O.OOo0o0O(new byte[]{}, 148), OOooOO0.OOo0o0O(new byte[]{}, 221) + binding);
        // connect(false) only records state 5 through setState and leaves the current connector in
        // place.
        if (!binding) {
            setState(5);
            return;
        }

        // The previous connector is released before it is replaced, so only one stays active.
        if (connector != null) {
            connector.release();
        }

        int versionCode = Helpers.getAppVersionCode(appContext, OOooOO0.OOo0o0O(new byte[]{}, 61));
        // Example: serviceType 0 with version 8 uses the legacy path, serviceType 2 with version
        // 599 uses the legacy path, and serviceType 1 with version 5 uses the new path, because
        // only types 0 and 2 have thresholds.
        if (versionCode < 0) {
            useNewConnector = false;
        } else {
            if (serviceType == 0 && versionCode < 9) {
                useNewConnector = false;
            } else if (serviceType == 2 && versionCode < 600) {
                useNewConnector = false;
            } else {
                useNewConnector = true;
            }
        }

        // For one fixed host package, a version below 600 forces the legacy path whatever the
        // service type.
        if (appContext.getPackageName().equals(OOo0o0O.OOo0o0O(new byte[]{}, 168)) && versionCode < 600) {
            useNewConnector = false;
        }

        if (useNewConnector) {
            connector = new PluginServiceConnector(appContext, packageName, serviceType, versionCode, this);
            SdkInitializer.startDynamicLoad(appContext);
        } else {
            connector = new LegacyConnector(appContext, packageName, serviceType, this);
            SdkInitializer.startDynamicLoad(appContext);
        }
        connector.start();
    }

    @Override
    public void onResult(int state) {
        // The parameter shadows the field, so setState receives the connector's result; zero keeps
        // the connector, nonzero drops it and activates ConfigManager first.
        if (state != 0) {
            connector = null;
            ConfigManager.getInstance().activate();
        }
        setState(state);
    }
}
