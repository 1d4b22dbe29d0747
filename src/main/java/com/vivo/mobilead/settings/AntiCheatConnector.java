/*
 * Binds to an external service, registers a callback with it, and stores the callback's result in
 * AdPreferences before unbinding. bind sets the bound flag before calling bindService, so a second
 * bind on the same instance returns early; the flag is per instance, and the callers in
 * AdPreferences create a new connector each time. Failures in connecting or in the callback end in
 * unbind, which clears the flag.
 */
package com.vivo.mobilead.settings;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.vivo.ic.jsonparser.JsonParserUtil;
import com.vivo.safecenter.anticheat.CheatListener;
import com.vivo.safecenter.anticheat.EncryptCallback;

import obfuscation.strings.runtime.codec.decoder.SecondaryStringDecoder;

import org.json.JSONObject;

public class AntiCheatConnector {

    private CheatListener anticheatService = null;
    private volatile boolean bound = false;
    private Context context;

    private ServiceConnection serviceConnection = new ServiceConnection() {
        public void onServiceConnected(ComponentName className, IBinder binder) {
            try {
                anticheatService = CheatListener.Stub
                    .asInterface(binder);
                // Registering the callback is what makes the service deliver encryptCallBack; if
                // either step throws, the connection is dropped at once.
                anticheatService.onCheatResult(callback);
            } catch (Throwable e) {
                anticheatService = null;
                unbind();
            }
        }

        public void onServiceDisconnected(ComponentName className) {
            anticheatService = null;
            bound = false;
        }
    };

    private EncryptCallback.Stub callback = new EncryptCallback.Stub() {
        @Override
        public void encryptCallBack(int code, String data) {
            try {
                JSONObject jsonObject = new JSONObject(data);
                // Stores both tokens and the request time, then the result code as the session
                // token, and unbinds once this single result has arrived.
                AdPreferences.getInstance().setDeviceToken(JsonParserUtil.getString(SecondaryStringDecoder.decode(new byte[]{}, 95), jsonObject));
                AdPreferences.getInstance().setAccountToken(JsonParserUtil.getString(SecondaryStringDecoder.decode(new byte[]{}, 137), jsonObject));
                AdPreferences.getInstance().recordRequestTime();
                AdPreferences.getInstance().setSessionToken(code + "");
                unbind();
            } catch (Throwable e) {
                unbind();
            }
        }
    };

    public AntiCheatConnector(Context context) {
        if (context != null) {
            this.context = context.getApplicationContext();
        }
    }

    public void bind() {
        if (bound) {
            return;
        }
        try {
            bound = true;
            Intent intent = new Intent();
            intent.setAction(SecondaryStringDecoder.decode(new byte[]{}, 242));
            intent.setPackage(SecondaryStringDecoder.decode(new byte[]{}, 223));
            boolean isBind = context.bindService(intent, serviceConnection,
                Context.BIND_AUTO_CREATE);
            // When the bind is refused, the request time and a fixed session token are still
            // recorded, so isIntervalExpired holds off further attempts for the interval.
            if (!isBind) {
                AdPreferences.getInstance().recordRequestTime();
                AdPreferences.getInstance().setSessionToken(SecondaryStringDecoder.decode(new byte[]{}, 66));
            }
        } catch (SecurityException e) {
            // Clearing the flag lets a later bind on this instance try again.
            bound = false;
        }
    }

    public void unbind() {
        try {
            if (bound) {
                context.unbindService(serviceConnection);
                bound = false;
            }
        } catch (Throwable t) {
            // The flag is cleared even when unbindService throws.
            bound = false;
        }
    }

}
