/*
 * Stores an account's cookie string encrypted under the account name taken from Params, and later
 * restores it into the WebView CookieManager. saveCookie encrypts the cookie and records the name
 * as the last account. restoreCookies reads the name from an order cookie and falls back to that
 * last account when the name is empty, then decrypts the stored string, splits it with
 * parseCookies and sets each pair on one fixed URL. Both operations use a static context that only
 * getInstance(Context) sets, so that overload must be called first.
 */
package com.vivo.unionsdk.account;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.CookieManager;

import com.vivo.sdkplugin.params.Params;
import com.vivo.unionsdk.cookie.CookieHelper;
import com.vivo.unionsdk.utils.CookieEncryptUtil;
import com.vivo.unionsdk.utils.LOG;

import java.util.HashMap;
import java.util.Map;

import encoded.strings.runtime.decode.support.StringDecoder;
import encoded.strings.runtime.decode.support.ByteDecoder;

public class AccountCookieManager {

    /**
     * Shared by all calls; stays null if callers only ever use InstanceHolder.getInstance().
     */
    private static Context appContext;

    private AccountCookieManager() {

    }

    /**
     * The holder creates the singleton on first access; its getInstance() returns it without
     * setting appContext.
     */
    public static final class InstanceHolder {
        private static final AccountCookieManager INSTANCE = new AccountCookieManager();
        public static AccountCookieManager getInstance() {
            return INSTANCE;
        }
    }

    /**
     * Each call overwrites the shared context with the application context; a null argument throws
     * NullPointerException here.
     */
    public static AccountCookieManager getInstance(Context context) {
        appContext = context.getApplicationContext();
        return InstanceHolder.getInstance();
    }

    /**
     * <p>将Cookie加密保存</p>
     *
     * @param params 透传参数
     * @param cookie 要保存的cookie
     * @return 是否保存成功
     */
    public boolean saveCookie(Params params, String cookie) {
        String name = null;
        if (null != params){
            name = params.getName();
        }
        // A null params, empty name or empty cookie returns false without touching storage.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(cookie)) {
            return false;
        }
        try {
            boolean saved = CookieEncryptUtil.encrypt(appContext, name, cookie);
            // The last account is recorded even when encrypt reports failure, so restoreCookies
            // can still fall back to this name.
            CookieEncryptUtil.updateLastAccount(appContext, name);
            return saved;
        } catch (Exception e) {
            LOG.i(ByteDecoder.decode(new byte[]{}, 72), ByteDecoder.decode(new byte[]{}, 133) + e.toString());
        }
        return false;
    }

    /**
     * <p>获取保存的cookie信息，恢复cookie</p>
     *
     */
    public void restoreCookies(CookieCallback callback) {
        if (callback == null) {
            return;
        }
        String name;
        Params params = CookieHelper.parseOrderCookie(ByteDecoder.decode(new byte[]{}, 173));
        // With no parsed params the name stays null and no fallback to the last account is tried;
        // the fallback applies only when params exist but carry an empty name.
        if (params == null) {
            name = null;
        } else {
            name = params.getName();
            // 无帐号时回退到上次保存的帐号
            if (TextUtils.isEmpty(name)) {
                name = CookieEncryptUtil.getLastAccount(appContext);
                LOG.i(StringDecoder.decode(new byte[]{}, 63), ByteDecoder.decode(new byte[]{}, 22) + name);
                AccountManager.getInstance().reportEvent(name);
            }
        }

        // Without any account name no cookies are set, but the callback still fires before
        // returning.
        if (TextUtils.isEmpty(name)) {
            LOG.i(ByteDecoder.decode(new byte[]{}, 93), ByteDecoder.decode(new byte[]{}, 182));
            callback.onUpdate();
            return;
        }

        try {
            String encrypt =  CookieEncryptUtil.decrypt(appContext, name);
            // An empty decrypted value sets nothing; the finally block still notifies the
            // callback.
            if (!TextUtils.isEmpty(encrypt)){
                CookieManager cookieManager = CookieManager.getInstance();
                cookieManager.setAcceptCookie(true);
                for (Map.Entry<String, String> entry : parseCookies(encrypt).entrySet()) {
                    CookieManager.getInstance().setCookie(ByteDecoder.decode(new byte[]{}, 242),
                            entry.getKey() + ByteDecoder.decode(new byte[]{}, 136) + entry.getValue());
                }
                // flush exists from API 21 and writes the cookies to persistent storage.
                if (Build.VERSION.SDK_INT >= 21) {
                    CookieManager.getInstance().flush();
                }
            }
        } catch (Exception e) {
            LOG.e(ByteDecoder.decode(new byte[]{}, 187), ByteDecoder.decode(new byte[]{}, 174) + e.toString());
        } finally {
            // Runs whether decryption or setCookie threw, so every non-null callback gets exactly
            // one onUpdate per call.
            callback.onUpdate();
        }
    }

    /**
     * <p>解析cookie,获取map，key为cookie属性名，value为对应属性值</p>
     */
    private static Map<String,String> parseCookies(String cookieValue) {
        // Always returns a mutable map, empty for empty input, never null.
        Map<String,String> cookies = new HashMap<String,String>();
        if (TextUtils.isEmpty(cookieValue)) {
            return cookies;
        }
        String[] splits = cookieValue.split(ByteDecoder.decode(new byte[]{}, 152));
        for (String s : splits) {
            if (TextUtils.isEmpty(s)) {
                continue;
            }
            // Each entry must split into exactly a key and a value; an entry whose value contains
            // the separator gives three parts and is dropped.
            String[] splits2 = s.split(ByteDecoder.decode(new byte[]{}, 227));
            if (splits2.length != 2) {
                continue;
            }
            // Only the key is trimmed, and a duplicate key keeps the later value.
            cookies.put(splits2[0].trim(), splits2[1]);
        }
        return cookies;
    }

    public String getLastAccount(){
        return CookieEncryptUtil.getLastAccount(appContext);
    }
}
