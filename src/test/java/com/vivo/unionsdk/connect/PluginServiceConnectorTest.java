package com.vivo.unionsdk.connect;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.ComponentName;
import android.content.ServiceConnection;

import com.vivo.gameservice.ExecuteServiceStandIn;
import com.vivo.unionsdk.cmd.CommandClient;
import com.vivo.unionsdk.cmd.CommandServer;
import com.vivo.unionsdk.cmd.QueryOrderCommand;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class PluginServiceConnectorTest {

    @Test
    public void aCommandHeldWhileTheServiceWasDownIsSentOnceOverLaterReconnections() {
        Application app = RuntimeEnvironment.getApplication();
        final List<String> sent = new ArrayList<>();
        CommandServer.getInstance(app).registerHandler("QueryOrderCommand", (server, pkg, json) -> sent.add(json));
        PluginServiceConnector connector = new PluginServiceConnector(app, "app-1", 0, 700, state -> { });
        CommandClient.getInstance().onInvokerChanged(connector);
        ServiceConnection link = ReflectionHelpers.getField(connector, "serviceConnection");
        ComponentName name = new ComponentName("vivo", "service");
        ExecuteServiceStandIn vivoApp = new ExecuteServiceStandIn(app);
        link.onServiceConnected(name, vivoApp);
        link.onServiceDisconnected(name);

        CommandClient.getInstance().sendCommandToServer(app.getPackageName(), new QueryOrderCommand());   // held
        link.onServiceConnected(name, vivoApp);   // carried now
        link.onServiceDisconnected(name);
        link.onServiceConnected(name, vivoApp);

        assertEquals(1, sent.size());
    }
}
