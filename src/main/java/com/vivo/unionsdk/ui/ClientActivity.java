package com.vivo.unionsdk.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.vivo.sdkplugin.dialog.ErrorPopup;
import com.vivo.sdkplugin.dialog.PaymentPopup;
import com.vivo.unionsdk.cookie.WebPage;

import java.util.HashMap;
import java.util.Map;

/**
 * The SDK's own activity in the game, which JumpUtils.jumpToClientActivity opens. It builds the
 * page the jump names by its jump type: 1001 the web page of AccountManager.jumpToWebPage, 1002
 * the popup of the verify chain (SecureGate, AuthVerifier), 26 the error popup of the jumps made
 * when the vivo app is missing or too old (UnionManager, PayLauncher). The page gets the jump's
 * parameters (the query of its URL and the intent's extras) and the activity's lifecycle, back
 * key and permission answers.
 */
public class ClientActivity extends Activity {
    /** The key each caller writes the jump type under (hidden; the callers' own decoder calls). */
    private static final String[] JUMP_TYPE_KEYS = {
            stringcrypt.runtime.text.codec.decoder.StringDecoder.decode(new byte[]{}, 248),
            guard.text.codec.core.impl.ByteDecoder.decode(new byte[]{}, 37),
            guard.text.codec.core.impl.ByteDecoder.decode(new byte[]{}, 102),
            stringguard.runtime.codec.text.decode.StringDecoder.decode(new byte[]{}, 76),
            oooo0O.OOo0o0O.OOooOO0.OOo0o0O.OOo0o0O.OOooOO0.OOo0o0O(new byte[]{}, 214),
            oooo0O.OOo0o0O.OOooOO0.OOo0o0O.OOo0o0O.OOo0o0O.OOo0o0O(new byte[]{}, 220),
    };

    private ActivityDelegate page;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Map<String, String> params = readParams(getIntent());
        page = createPage(params);
        if (page == null) {
            finish();
            return;
        }
        page.onCreate();
    }

    private ActivityDelegate createPage(Map<String, String> params) {
        String type = null;
        for (int i = 0; i < JUMP_TYPE_KEYS.length && type == null; i++) {
            type = params.get(JUMP_TYPE_KEYS[i]);
        }
        switch (String.valueOf(type)) {
            case "1001":
                return new WebPage(this, params);
            case "1002":
                return new PaymentPopup(this, params);
            case "26":
                return new ErrorPopup(this, params);
            default:
                return null;
        }
    }

    private static Map<String, String> readParams(Intent intent) {
        Map<String, String> params = new HashMap<>();
        Uri uri = intent.getData();
        if (uri != null && uri.isHierarchical()) {
            for (String name : uri.getQueryParameterNames()) {
                params.put(name, uri.getQueryParameter(name));
            }
        }
        Bundle extras = intent.getExtras();
        if (extras != null) {
            for (String key : extras.keySet()) {
                params.put(key, intent.getStringExtra(key));
            }
        }
        return params;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (page != null) {
            page.onResume();
        }
    }

    @Override
    protected void onDestroy() {
        if (page != null) {
            page.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        if (page == null || !page.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (page instanceof BasePage) {
            ((BasePage) page).onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
