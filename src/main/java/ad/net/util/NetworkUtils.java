/*
 * Tracks the device's network type, checks connectivity and follows HTTP redirects by hand. On
 * Android 7.0 and later the static initializer registers a default-network callback that
 * recomputes the type into the volatile currentNetworkType on each change, so
 * getCurrentNetworkType reads that cached value; earlier versions query ConnectivityManager on
 * every call. getNetworkType and getMobileNetworkType classify the active network, letting an
 * app-supplied provider decide the mobile generation first. Failures in these lookups yield
 * UNKNOWN or false instead of an exception.
 */
package ad.net.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.Pair;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.regex.Pattern;

import ad.net.sdk.mediation.core.app.AppHolder;
import app.ads.sdk.client.core.global.network.NetworkType;
import app.ads.sdk.client.core.global.network.NetworkTypeProvider;
import app.common.text.codec.decoder.ByteDecoder;
import app.common.text.codec.decoder.StringDecoder;

public class NetworkUtils {
    public static volatile String cachedPatternA = "";
    public static volatile String cachedPatternB = "";
    public static volatile NetworkType currentNetworkType;
    /**
     * Fixed at class load from SDK_INT below 24; it selects between the cached lookup and the
     * per-call lookup.
     */
    public static final boolean isPreNougat = Build.VERSION.SDK_INT < 24;

    static {
        Pattern.compile(cachedPatternB, Pattern.CASE_INSENSITIVE);
        Pattern.compile(cachedPatternA, Pattern.CASE_INSENSITIVE);
        AppHolder.getInstance().getSettings().getInt(ByteDecoder.decode(new byte[]{}, 204), 0);
        if (!isPreNougat) {
            // 7.0 起按默认网络的变化更新当前网络类型
            try {
                // Any failure in this block is swallowed; if it happens before the first
                // assignment, currentNetworkType stays null.
                Context context = AppHolder.getInstance().getContext();
                ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                // The type is computed once before registering, so readers have a value before the
                // first callback fires.
                currentNetworkType = getNetworkType();
                connectivityManager.registerDefaultNetworkCallback(new ConnectivityManager.NetworkCallback() {
                    @Override
                    public void onAvailable(Network network) {
                        // Each callback re-queries the active network instead of using the Network
                        // argument it receives.
                        currentNetworkType = getNetworkType();
                    }

                    @Override
                    public void onLost(Network network) {
                        currentNetworkType = getNetworkType();
                    }

                    @Override
                    public void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
                        currentNetworkType = getNetworkType();
                    }
                });
            } catch (Throwable th) {
            }
        }
    }

    public static void applyVerification(HttpURLConnection connection, URL targetUrl) {
        yaq.gdtadv.getVresult(435, 1, connection, targetUrl);
    }

    /**
     * Only 301, 302 and 303 count, so openConnectionOn does not follow 307 or 308.
     */
    public static boolean isRedirectCode(int statusCode) {
        return statusCode == 302 || statusCode == 301 || statusCode == 303;
    }

    /**
     * Follows redirects over the default network.
     */
    public static HttpURLConnection openConnection(HttpURLConnection connection) throws IOException {
        return openConnectionOn(connection, null);
    }

    public static NetworkType getNetworkType() {
        try {
            AppHolder instance = AppHolder.getInstance();
            Context context = instance.getContext();
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(
                    StringDecoder.decode(new byte[]{}, 71));
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            // No active network gives UNKNOWN; types other than mobile and Wi-Fi, such as
            // Ethernet, also give UNKNOWN.
            if (activeNetworkInfo == null) {
                return NetworkType.UNKNOWN;
            }
            int type = activeNetworkInfo.getType();
            if (type == ConnectivityManager.TYPE_MOBILE) {
                return getMobileNetworkType(connectivityManager);
            }
            return type == ConnectivityManager.TYPE_WIFI ? NetworkType.WIFI : NetworkType.UNKNOWN;
        } catch (Exception e) {
            return NetworkType.UNKNOWN;
        }
    }

    public static HttpURLConnection openConnectionOn(HttpURLConnection connection, Network network) throws IOException {
        if (connection == null) {
            return null;
        }
        // The hop limit comes from settings with a default of 3; a value of 0 or below returns the
        // first connection untouched.
        int maxRedirects = AppHolder.getInstance()
                .getSettings()
                .getInt(ByteDecoder.decode(new byte[]{}, 155), 3);
        // 逐跳跟随重定向，最多 maxRedirects 次，返回最后一跳的连接
        HttpURLConnection current = connection;
        // Example with the default 3: a chain of four redirects opens three new connections and
        // returns the third, whose response is still a redirect, so callers must check the code
        // themselves.
        for (int redirects = 0; isRedirectCode(current.getResponseCode()) && redirects < maxRedirects; redirects++) {
            String location = current.getHeaderField("Location");
            // A redirect without Location ends the loop and returns that redirect response as is.
            if (location == null) {
                break;
            }
            // Resolving against the current URL handles relative Location values.
            URL next = new URL(current.getURL(), location);
            // The previous hop is disconnected before the next opens, so only the returned
            // connection stays open.
            current.disconnect();
            // A non-null Network binds each new hop to that network; automatic redirects are
            // turned off on new hops so each one comes back to this loop.
            current = (HttpURLConnection) (network != null ? network.openConnection(next) : next.openConnection());
            current.setInstanceFollowRedirects(false);
        }
        return current;
    }

    public static NetworkType getCurrentNetworkType() {
        // On 7.0 and later this can return null if the static registration failed before its first
        // assignment.
        return isPreNougat ? getNetworkType() : currentNetworkType;
    }

    public static NetworkType getMobileNetworkType(ConnectivityManager connectivityManager) {
        NetworkTypeProvider helper = AppHolder.getInstance().getNetworkTypeProvider();
        // A provider registered on AppHolder replaces the subtype table entirely.
        if (helper != null) {
            return helper.getMobileNetworkType();
        }
        try {
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            // A missing NetworkInfo becomes subtype 0, which falls to UNKNOWN; for example,
            // subtype 13 or 20 gives NET_4G and an unlisted 21 gives UNKNOWN.
            int subtype = networkInfo != null ? networkInfo.getSubtype() : 0;
            switch (subtype) {
                case 1:
                case 2:
                case 16:
                    return NetworkType.NET_2G;
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                case 8:
                case 9:
                case 10:
                case 11:
                case 12:
                case 14:
                case 17:
                    return NetworkType.NET_3G;
                case 13:
                case 15:
                case 18:
                case 19:
                case 20:
                    return NetworkType.NET_4G;
                default:
                    return NetworkType.UNKNOWN;
            }
        } catch (Throwable th) {
            return NetworkType.UNKNOWN;
        }
    }

    public static boolean isNetworkConnected() {
        Context context = AppHolder.getInstance().getContext();
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(
                    ByteDecoder.decode(new byte[]{}, 105));
            if (connectivityManager != null) {
                NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                // Requires both isConnected and state CONNECTED; a null manager or any throwable
                // gives false.
                return activeNetworkInfo != null && activeNetworkInfo.isConnected() && activeNetworkInfo.getState() == NetworkInfo.State.CONNECTED;
            }
        } catch (Throwable th) {

        }
        return false;
    }

    public static Pair<HttpURLConnection, Boolean> getResultPair(HttpURLConnection connection, URL targetUrl) {
        Pair result = (Pair) yaq.gdtadv.getobjresult(437, 1, connection, targetUrl);
        return result;
    }
}
