package com.zk.adengine.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class LogEntryTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private void activeNetwork(int type) {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
    }

    @Test
    public void writesTheRecordAsNestedJson() throws Exception {
        activeNetwork(ConnectivityManager.TYPE_WIFI);
        long before = System.currentTimeMillis();
        JSONObject json = new JSONObject(new LogEntry(app, 2, "ev_show", "3", "oaid-1").toString());

        assertEquals(2, json.getInt("level"));
        JSONObject runner = json.getJSONObject("runner");
        assertEquals("sdk", runner.getString("type"));
        assertEquals("HD_SDK", runner.getString("id"));
        assertEquals("3.10.20221108.release", runner.getString("version_name"));
        JSONObject mainapp = json.getJSONObject("mainapp");
        assertEquals(app.getPackageName(), mainapp.getString("pkg"));
        assertEquals(runner.getString("channel"), mainapp.getString("channel"));
        JSONObject device = json.getJSONObject("device");
        assertEquals(Build.VERSION.SDK_INT, device.getInt("andver"));
        assertEquals("oaid-1", device.getString("oaid"));
        assertTrue(device.getBoolean("iswifi"));
        assertEquals(0, device.getInt("net"));
        assertEquals("ev_show", json.getString("eid"));
        assertEquals("3", json.getString("ecnt"));
        assertTrue(json.getLong("etime") >= before);
        assertEquals(0, json.getInt("retry"));
    }

    @Test
    public void mobileNetworkAndNoOaid() throws Exception {
        activeNetwork(ConnectivityManager.TYPE_MOBILE);
        JSONObject device = new JSONObject(new LogEntry(app, 1, "e", "1", null).toString()).getJSONObject("device");
        assertFalse(device.getBoolean("iswifi"));
        assertFalse(device.has("oaid"));
    }
}
