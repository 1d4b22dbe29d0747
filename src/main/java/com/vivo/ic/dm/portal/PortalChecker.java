/*
 * Detects a captive portal by sending HTTP requests to a check URL and scanning the reply, and
 * caches the result per network. startCheck runs isNetworkUsable (directly or on a ThreadManager
 * thread), which calls performProbe; performProbe loops over openConnection and processResponse,
 * and handleRedirect moves the probe on by throwing RedirectException after updating the shared
 * RedirectState. When the check ends, the state and the current network id are stored under mLock
 * and waiters are woken. isPortal starts a check when needed and waits for that notification, so
 * it must be called off the main thread if it is not to block it.
 */
package com.vivo.ic.dm.portal;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.vivo.ic.VLog;
import com.vivo.ic.dm.DownloadManager;
import com.vivo.ic.dm.network.NetworkConnector;
import com.vivo.ic.dm.thread.ThreadManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.SSLPeerUnverifiedException;

import oooo0O.OOo0o0O.OOooOO0.OOo0o0O.OOo0o0O.OOo0o0O;
import oooo0O.OOo0o0O.OOooOO0.OOo0o0O.OOo0o0O.OOooOO0;

public class PortalChecker {
    /**
     * Used for both the connect and the read timeout, so a single request can take about 12
     * seconds at worst.
     */
    private static final int    TIMEOUT_MS = 6000;
    public static final int     MAX_REDIRECTS = 7;
    private static final int    MAX_RETRIES = 3;
    private static final int    MAX_SOCKET_ERRORS = 6;
    public static final String  TEXT_TAG = OOo0o0O.OOo0o0O(new byte[]{}, 204);
    private static final String STORED_VALUE = OOooOO0.OOo0o0O(new byte[]{}, 194);
    private static final String SPARE_VALUE = OOo0o0O.OOo0o0O(new byte[]{}, 54);
    /**
     * Each entry is compiled as a case-insensitive regex and searched for in a 200 or 204 response
     * body; the first match marks the network as captive.
     */
    private static final String[] PORTAL_PATTERNS = {};

    /**
     * Monitor for the handoff between the check runnable, which calls notifyAll, and isPortal,
     * which waits on it.
     */
    private final Object mLock = new Object();
    private static PortalChecker sDefaultInstance;
    private static PortalChecker sAltInstance;
    /**
     * Probe URL. The constructor may set it; if it is still null, isNetworkUsable fills it once
     * from configuration, and an empty value makes every later check return false.
     */
    public String mCheckUrl = null;

    /**
     * 1 for the default instance and 2 for the alt instance; passed to NetworkConnector and used
     * by isNetworkUsable to pick its network rules.
     */
    private int mType;
    /**
     * Volatile because startCheck and isPortal read it without holding mLock while the check
     * thread writes it.
     */
    private volatile int mState = STATE_NONE;

    public static final int STATE_NONE = 0;
    private static final int STATE_INITIAL = 0;
    private static final int STATE_CHECKING = 1;
    private static final int STATE_FAILED = 2;
    private static final int STATE_SUCCEEDED = 3;

    /**
     * Network id (Wi-Fi SSID or SIM operator digits) captured when the last check finished;
     * isPortal compares it with the current id.
     */
    private String mSsid = null;

    /**
     * The check URL is preset only when the looked-up property differs from the constant it is
     * compared with; otherwise it stays null for lazy loading.
     */
    private PortalChecker(int type) {
        mType = type;
        String propertyValue = lookupString(OOo0o0O.OOo0o0O(new byte[]{}, 250),
                OOo0o0O.OOo0o0O(new byte[]{}, 252));
        if (!propertyValue.equals(OOo0o0O.OOo0o0O(new byte[]{}, 130))) {
            mCheckUrl = OOooOO0.OOo0o0O(new byte[]{}, 176);
        }
    }

    // Reads a value through a reflectively invoked static lookup, falling back to the default.
    private static String lookupString(String key, String defaultValue) {
        String value = defaultValue;
        try {
            Class<?> c = Class.forName(OOo0o0O.OOo0o0O(new byte[]{}, 130));
            Method method = c.getMethod(OOooOO0.OOo0o0O(new byte[]{}, 130), String.class);
            value = (String)method.invoke(null, key);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // A lookup that succeeds but yields null or "" is treated the same as a failed lookup.
        if (value == null || value.length() == 0) {
            value = defaultValue;
        }
        return value;
    }

    /**
     * Thrown only by handleRedirect and caught in performProbe to restart the loop at
     * states.currentUrl. It extends Throwable, so the catch (Exception) in performProbe does not
     * catch it.
     */
    public static class RedirectException extends Throwable {
        private RedirectException() {
        }
    }

    /**
     * Mutable state for one probe, created by performProbe and updated by handleRedirect.
     */
    public static class RedirectState {
        public int redirectCount;
        public String currentUrl;
        public String originalUrl;

        private RedirectState() {
        }
    }

    /**
     * Returns null when NetworkConnector gives no connection; performProbe then reports not
     * captive.
     */
    private HttpURLConnection openConnection(String urlStr, int type) throws IOException {
        URL url = new URL(urlStr);
        HttpURLConnection urlc = (HttpURLConnection)NetworkConnector.getInstance().openConnection(url,null,type);
        if (urlc == null) {
            return null;
        }
        urlc.setConnectTimeout(TIMEOUT_MS);
        urlc.setReadTimeout(TIMEOUT_MS);
        urlc.setRequestProperty(OOo0o0O.OOo0o0O(new byte[]{}, 66),
                OOo0o0O.OOo0o0O(new byte[]{}, 98));
        urlc.setRequestProperty(OOo0o0O.OOo0o0O(new byte[]{}, 118), OOo0o0O.OOo0o0O(new byte[]{}, 7));
        urlc.setDoOutput(true);
        urlc.setDoInput(true);
        return urlc;
    }

    /**
     * Returns normally (no redirect) when the redirect limit is reached, the Location header is
     * missing or empty, or the URI is invalid.
     */
    private void handleRedirect(RedirectState states, HttpURLConnection urlc, int code) throws RedirectException {
        VLog.i(OOooOO0.OOo0o0O(new byte[]{}, 190), OOo0o0O.OOo0o0O(new byte[]{}, 73) + code);
        // redirectCount only rises here, so at most 7 redirects are followed per probe.
        if (states.redirectCount >= MAX_REDIRECTS) {
            return;
        }
        String location = urlc.getHeaderField(OOo0o0O.OOo0o0O(new byte[]{}, 18));
        if (TextUtils.isEmpty(location)) {
            return;
        }
        VLog.d(OOo0o0O.OOo0o0O(new byte[]{}, 59), OOooOO0.OOo0o0O(new byte[]{}, 166) + location);
        try {
            URI last = new URI(states.originalUrl);
            String newLocation = last.resolve(new URI(location)).toString();
            location = newLocation;
        } catch (URISyntaxException ex) {
            VLog.d(OOo0o0O.OOo0o0O(new byte[]{}, 238),
                    OOooOO0.OOo0o0O(new byte[]{}, 229)
                            + location + OOooOO0.OOo0o0O(new byte[]{}, 105) + states.originalUrl);
            return;
        }

        // The count rises only once a location has been resolved, so rejected redirects do not use
        // up the limit.
        states.redirectCount++;

        states.currentUrl = location;
        throw new RedirectException();
    }

    /**
     * Returns true for captive when a body pattern matches or the TLS peer cannot be verified. It
     * returns false for other codes and I/O errors, and throws RedirectException to make the
     * caller follow a redirect.
     */
    private boolean processResponse(RedirectState states, HttpURLConnection urlc) throws RedirectException {
        InputStream in = null;
        BufferedReader reader = null;
        boolean captive;
        try {
            int responseCode = urlc.getResponseCode();
            VLog.d(OOooOO0.OOo0o0O(new byte[]{}, 21),
                    OOooOO0.OOo0o0O(new byte[]{}, 120) + responseCode);
            switch (responseCode) {
                case HttpURLConnection.HTTP_OK:
                case HttpURLConnection.HTTP_NO_CONTENT:
                    in = urlc.getInputStream();
                    reader = new BufferedReader(new InputStreamReader(in, OOooOO0.OOo0o0O(new byte[]{}, 107)));
                    StringBuilder sb = new StringBuilder();
                    String line;
                    // Lines are appended without separators, so patterns see the body as one line.
                    while ((line = reader.readLine()) != null) {
                        sb.append(line);
                    }

                    String body = sb.toString();

                    VLog.d(OOooOO0.OOo0o0O(new byte[]{}, 73),
                            OOo0o0O.OOo0o0O(new byte[]{}, 165) + body);

                    if (!TextUtils.isEmpty(body)) {
                        Matcher m = null;
                        boolean portal = false;
                        for (String p : PORTAL_PATTERNS) {
                            Pattern pattern = Pattern.compile(p, Pattern.CASE_INSENSITIVE);
                            m = pattern.matcher(body);
                            if (m.find()) {
                                portal = true;
                                break;
                            }
                        }
                        if (portal) {
                            VLog.d(OOo0o0O.OOo0o0O(new byte[]{}, 204),
                                    OOo0o0O.OOo0o0O(new byte[]{}, 190) + m.group());
                            captive = true;
                        } else {
                            captive = false;
                        }
                    } else {
                        captive = false;
                    }
                    break;
                case HttpURLConnection.HTTP_MOVED_PERM:
                case HttpURLConnection.HTTP_MOVED_TEMP:
                case HttpURLConnection.HTTP_SEE_OTHER:
                case 307: // temporary redirect
                    // If handleRedirect returns instead of throwing, control falls into default
                    // and the reply counts as not captive.
                    handleRedirect(states, urlc, responseCode);
                default:
                    captive = false;
                    break;
            }
        } catch (SSLPeerUnverifiedException sslEx) {
            VLog.i(OOo0o0O.OOo0o0O(new byte[]{}, 237),
                    OOo0o0O.OOo0o0O(new byte[]{}, 235) + sslEx);
            captive = true;
        } catch (IOException ioEx) {
            VLog.i(OOooOO0.OOo0o0O(new byte[]{}, 253),
                    OOooOO0.OOo0o0O(new byte[]{}, 181) + ioEx);
            ioEx.printStackTrace();
            captive = false;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            if (reader != null) {
                try {
                    reader.close();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
        return captive;
    }

    /**
     * Returns the captive verdict. It returns false when no connection can be opened, after the
     * timeout limit, or on any other exception.
     */
    private boolean performProbe(int type) {
        RedirectState states = new RedirectState();

        states.currentUrl = states.originalUrl = mCheckUrl;

        boolean captive = false;
        boolean done = false;

        // At most 10 attempts in total, covering both redirects and timeout retries.
        for (int i = 0; !done && i < 10; i++) {
            try {
                HttpURLConnection urlc = null;
                try {
                    urlc = openConnection(states.currentUrl, type);
                    if (urlc == null) {
                        // Returning inside the inner try still runs its finally; urlc is null
                        // there, so nothing is disconnected.
                        return false;
                    }
                    captive = processResponse(states, urlc);
                    done = true;
                } catch (RedirectException redirect) {
                    VLog.i(OOo0o0O.OOo0o0O(new byte[]{}, 241),
                            OOooOO0.OOo0o0O(new byte[]{}, 253) + i);
                } catch (SocketTimeoutException e) {
                    VLog.i(OOooOO0.OOo0o0O(new byte[]{}, 224),
                            OOo0o0O.OOo0o0O(new byte[]{}, 230) + i);
                    // give up after too many timeouts
                    if (i + 1 >= MAX_RETRIES) {
                        // The limit is checked against the loop index, not a separate timeout
                        // count: with two redirects at i=0 and 1, a timeout at i=2 ends the probe
                        // (2+1 >= 3).
                        done = true;
                        captive = false;
                    }
                } finally {
                    if (urlc != null) {
                        urlc.disconnect();
                    }
                }
            } catch (Exception ex) {
                VLog.i(OOooOO0.OOo0o0O(new byte[]{}, 167), OOooOO0.OOo0o0O(new byte[]{}, 81) + ex);
                ex.printStackTrace();
                captive = false;
                break;
            }
        }

        VLog.i(OOooOO0.OOo0o0O(new byte[]{}, 119),
                OOo0o0O.OOo0o0O(new byte[]{}, 21) + captive + OOo0o0O.OOo0o0O(new byte[]{}, 172) + mType);
        return captive;
    }

    /**
     * Lazily builds the type 1 instance with double-checked locking on the class.
     */
    public static PortalChecker getDefaultInstance() {
        if (sDefaultInstance == null) {
            synchronized (PortalChecker.class) {
                if (sDefaultInstance == null) {
                    sDefaultInstance = new PortalChecker(1);
                }
            }
        }
        return sDefaultInstance;
    }

    /**
     * Same lazy construction for the type 2 instance, sharing the class lock with
     * getDefaultInstance.
     */
    public static PortalChecker getAltInstance() {
        if (sAltInstance == null) {
            synchronized (PortalChecker.class) {
                if (sAltInstance == null) {
                    sAltInstance = new PortalChecker(2);
                }
            }
        }
        return sAltInstance;
    }

    /**
     * Prefers the Wi-Fi SSID and falls back to the SIM operator code when there is no Wi-Fi id.
     */
    private String getNetworkId(Context context) {
        String id  = getWifiSsid(context);
        if (TextUtils.isEmpty(id)) {
            id = getSimOperatorCode(context);
        }
        return id;
    }

    /**
     * Despite the name, the value returned is the captive verdict from performProbe, or false when
     * no probe is made.
     */
    private boolean isNetworkUsable(Context context, int type) {
        // The configured value is wrapped with a fixed prefix and suffix; a missing value becomes
        // "", which is cached and never looked up again.
        if (mCheckUrl == null) {
            String url = ConfigManager.getInstance().getString(
                    OOo0o0O.OOo0o0O(new byte[]{}, 129), null);
            if (url == null) {
                url = "";
            } else {
                url = OOooOO0.OOo0o0O(new byte[]{}, 101) + url + OOo0o0O.OOo0o0O(new byte[]{}, 102);
            }
            mCheckUrl = url;
        }
        if (TextUtils.isEmpty(mCheckUrl)) {
            return false;
        }

        // Type 2 probes whatever the active network is, skipping the Wi-Fi and mobile checks
        // below.
        if (type == 2) {
            return performProbe(type);
        }

        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(
                OOo0o0O.OOo0o0O(new byte[]{}, 1));
            NetworkInfo ni = cm.getActiveNetworkInfo();
        // Type 1 never probes on mobile data, and probes only when the active network is connected
        // Wi-Fi.
        if (ni != null && ni.getType() == ConnectivityManager.TYPE_MOBILE) {
                return false;
            }
        if (ni != null && ni.getState() == NetworkInfo.State.CONNECTED
            && ni.getType() == ConnectivityManager.TYPE_WIFI) {
            return performProbe(type);
        }

        return false;
    }

    /**
     * Returns "0" when the TelephonyManager is missing or the operator string is shorter than 5
     * characters, and null if ctx is null or an exception escapes.
     */
    private String getSimOperatorCode(Context ctx) {
        if (ctx == null) {
            return null;
        }
        try {
            String mccmnc = null;
            TelephonyManager telephonyManager = (TelephonyManager) ctx.getSystemService(
                    OOooOO0.OOo0o0O(new byte[]{}, 69));
            if (telephonyManager == null) {
                return String.valueOf(0);
            }
            mccmnc = telephonyManager.getSimOperator();
            // A normal MCC+MNC has 5 or 6 digits, so shorter strings are rejected.
            if (mccmnc == null || mccmnc.length() < 5) {
                mccmnc = String.valueOf(0);
                return mccmnc;
            }
            try {
                StringBuilder mcc = new StringBuilder();
                int i = mccmnc.length();
                if (i > 6) {
                    i = 6;
                }
                // Reads at most 6 characters, skips leading non-digits and stops at the first
                // non-digit after a digit; for example "46000x" gives "46000" and "1234567" gives
                // "123456".
                for (int j = 0; j < i; j++) {
                    if (Character.isDigit(mccmnc.charAt(j))) {
                        mcc.append(mccmnc.charAt(j));
                    } else if (mcc.length() > 0) {
                        break;
                    }
                }
                mccmnc = mcc.toString();
            } catch (Exception ex) {
                ex.printStackTrace();
                mccmnc = String.valueOf(0);
            }
            return mccmnc;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns null unless the active network is Wi-Fi and both the WifiManager and its connection
     * info are present.
     */
    private String getWifiSsid(Context ctx) {
        if (ctx == null) {
            return null;
        }
        try {
            ConnectivityManager connManager = (ConnectivityManager) ctx.getSystemService(
                    OOo0o0O.OOo0o0O(new byte[]{}, 81));
            if (connManager == null) {
                return null;
            }
            NetworkInfo networkInfo = connManager.getActiveNetworkInfo();
            if (networkInfo == null || ConnectivityManager.TYPE_WIFI != networkInfo.getType()) {
                return null;
            }
            WifiManager wifiManager = (WifiManager) ctx.getApplicationContext().getSystemService(
                    OOooOO0.OOo0o0O(new byte[]{}, 46));
            if (wifiManager == null) {
                return null;
            }
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            if (wifiInfo == null) {
                return null;
            }
            // The SSID is returned as Android reports it, possibly wrapped in quotes.
            return wifiInfo.getSSID();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * Does nothing if the DownloadManager is not initialized or a check is already running.
     */
    public void startCheck(final Context context) {
        if (!DownloadManager.getInstance().isInit()) {
            return;
        }
        // The state is read and then set without a lock, so this check only skips a request while
        // another check is plainly under way.
        if (mState == STATE_CHECKING) {
            VLog.i(OOo0o0O.OOo0o0O(new byte[]{}, 8),
                    OOo0o0O.OOo0o0O(new byte[]{}, 115) + mType);
            return;
        }

        mState = STATE_CHECKING;

        // The network id is read after the probe, so it reflects the network when the check ended.
        Runnable r = new Runnable() {
            @Override
            public void run() {
                final boolean usable = isNetworkUsable(context, mType);
                synchronized(mLock) {
                    mState = usable ? STATE_SUCCEEDED : STATE_FAILED;
                    mSsid = getNetworkId(context);
                    VLog.i(OOooOO0.OOo0o0O(new byte[]{}, 17),
                            OOo0o0O.OOo0o0O(new byte[]{}, 5)
                                    + mSsid + OOo0o0O.OOo0o0O(new byte[]{}, 190) + mState);
                    mLock.notifyAll();
                }
            }

        };
        // Network calls must not run on the main looper, so the check is posted there; on any
        // other thread it runs synchronously and is done by the time startCheck returns.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            ThreadManager.getInstance().post(r, OOo0o0O.OOo0o0O(new byte[]{}, 217));
        } else {
            r.run();
        }
    }

    /**
     * Starts a check only if none has ever run; STATE_NONE and STATE_INITIAL share the value 0.
     */
    public void ensureChecked(Context context) {
        if (mState == STATE_NONE) {
            startCheck(context);
        }
    }

    /**
     * Returns true only when the latest finished check found a portal; it returns false if no
     * check has finished within the wait.
     */
    public boolean isPortal(Context context) {
        if (!DownloadManager.getInstance().isInit()) {
            return false;
        }

        final String ssid = getNetworkId(context);

        // Only a stored "not captive" result on the same network is reused, so a captive result is
        // checked again on every call.
        boolean prevOk = mSsid != null && mSsid.equals(ssid) && mState == STATE_FAILED;

        if (!prevOk) {
            startCheck(context);
            synchronized(mLock) {
                // Waits at most 5 seconds, which is less than one full request timeout; a slow
                // probe leaves the state at STATE_CHECKING and the method returns false.
                if (mState != STATE_FAILED && mState != STATE_SUCCEEDED) {
                    try {
                        mLock.wait(5000);
                    } catch (InterruptedException ignore) {
                        ignore.printStackTrace();
                    }
                }
            }
        }
        // Read outside the lock; the volatile field makes the latest written state visible here.
        return mState == STATE_SUCCEEDED;
    }
}
