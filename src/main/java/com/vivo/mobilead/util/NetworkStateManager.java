/*
 * Keeps a process-wide network type code and refreshes it from Android's connectivity services.
 * queryNetType and refreshNetType query the system only while the code is 0 or 1, under a retry
 * cap that ConfigManager can reset. The first query also registers a broadcast receiver, which
 * rewrites the code on each connectivity broadcast and passes it to every registered listener.
 * Codes are 0 for no connection, 100 for Wi-Fi, 101 for Ethernet, 102 for Bluetooth, and 1 to 5
 * for mobile networks as set by classifyNetwork. unregister undoes the registration and drops all
 * listeners.
 */
package com.vivo.mobilead.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.vivo.mobilead.manager.ConfigManager;
import com.vivo.mobilead.manager.GalbeTecHelper;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import encoded.strings.runtime.codec.impl.ByteDecoder;
import encoded.strings.runtime.codec.impl.StringDecoder;

/*
 网络状态管理类：缓存当前网络类型并通知监听者
*/
public class NetworkStateManager {

    /**
     * Last known code, shared by all callers; starts at 0.
     */
    private static int netType;

    /**
     * Counts queries made while the code stays 0 or 1; reset when ConfigManager requests a
     * refresh.
     */
    private static AtomicInteger retryCount = new AtomicInteger();

    private static NetworkReceiver receiver;
    private static CopyOnWriteArrayList<NetworkListener> listeners;
    /**
     * Written under the class lock in registerReceiver and read without it in unregister; volatile
     * makes the write visible there.
     */
    private static volatile boolean registered;

    public static int getNetType() {
        return netType;
    }

    public static int setNetType(int tpe) {
        netType = tpe;
        return tpe;
    }

    /**
     * A null context returns 0, so isNoNetwork(null) is true and isConnected(null) is false.
     */
    public static int queryNetType(Context context) {
        if (context != null) {
            return refreshNetType(context);
        }
        return 0;
    }

    public static void updateNetType(NetworkInfo networkInfo, int networkType) {
        classifyNetwork(networkInfo, networkType);
    }


    /**
     * Creates the list on first use; null and already present listeners are ignored.
     */
    public static void addListener(NetworkListener networkListener) {
        if (listeners == null) {
            listeners = new CopyOnWriteArrayList<>();
        }
        if (networkListener != null && !listeners.contains(networkListener)) {
            listeners.add(networkListener);
        }
    }

    public static int refreshNetType(Context context) {
        // Any other code is returned as is and kept current by broadcasts. With the code at 0 and
        // no refresh request, calls 1 to 3 query the system and the fourth returns 0 without
        // querying, until ConfigManager requests a refresh and the counter resets.
        if (netType == 0 || netType == 1) {
            try {
                if (ConfigManager.getInstance().needsNetTypeRefresh()) {
                    ConfigManager.getInstance().clearNetTypeRefresh();
                    retryCount.set(0);
                    return fetchNetType(context);
                } else if (retryCount.incrementAndGet() <= 3) {
                    return fetchNetType(context);
                }
            } catch (Throwable e) {
                // A failure is logged and the stored code returned.
                VOpenLog.w(ByteDecoder.decode(new byte[]{}, 116), "" + e.getMessage());
            }
        }
        return netType;
    }

    public static CopyOnWriteArrayList getListeners() {
        return listeners;
    }

    private static void classifyNetwork(NetworkInfo networkInfo, int networkType) {
        // The cdma, gprs and edge group gives 2, the umts, evdo and hspa group gives 3, lte gives
        // 4 and nr gives 5.
        switch (networkType) {
            case 4: // cdma
            case 7: // 1xrtt
            case 11: // iden
            case 2: // edge
            case 1: // gprs
            case 16: // gsm
                netType = 2;
                break;

            case 13: // lte
            case 19: // lte_ca
            case 18:
                netType = 4;
                break;

            case 3: // umts
            case 5: // evdo 版本0
            case 6: // evdo 版本A
            case 8: // hsdpa
            case 9: // hsupa
            case 10: // hspa
            case 12: // evdo 版本B
            case 14: // ehrpd
            case 15: // hspa+
                netType = 3;
                break;

            case 20: // nr
                netType = 5;
                break;
            default:
                // Unlisted types fall back on the subtype name: three names map to 3 and anything
                // else to 1.
                if (networkInfo.getSubtypeName().equalsIgnoreCase(ByteDecoder.decode(new byte[]{}, 238))
                        || networkInfo.getSubtypeName().equalsIgnoreCase(StringDecoder.decode(new byte[]{}, 3))
                        || networkInfo.getSubtypeName().equalsIgnoreCase(StringDecoder.decode(new byte[]{}, 198))) {
                    netType = 3;
                } else {
                    netType = 1;
                }
                break;

        }
    }

    public static void removeListener(NetworkListener networkListener) {
        if (networkListener != null && listeners != null) {
            listeners.remove(networkListener);
        }
    }

    /**
     * Connected networks of a type other than the four tested leave the code unchanged, while a
     * missing or disconnected network gives 0. Errors are logged and the stored code returned.
     */
    private static int fetchNetType(Context context) {
        try {
            registerReceiver(context);
            ConnectivityManager connectivityManager;
            connectivityManager = (ConnectivityManager) context
                    .getSystemService(ByteDecoder.decode(new byte[]{}, 206));
            if (connectivityManager == null) {
                netType = 0;
                return 0;
            }
            final NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.isConnected()) {
                if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                    netType = 100;
                } else if (networkInfo.getType() == ConnectivityManager.TYPE_ETHERNET) {
                    netType = 101;
                } else if (networkInfo.getType() == ConnectivityManager.TYPE_BLUETOOTH) {
                    netType = 102;
                } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                    // Mobile networks are classified from TelephonyManager's network type here,
                    // but from the NetworkInfo subtype in the receiver.
                    TelephonyManager telManager = (TelephonyManager) context.getSystemService(
                            StringDecoder.decode(new byte[]{}, 26));
                    int tpe = telManager.getNetworkType();
                    classifyNetwork(networkInfo, tpe);
                }
            } else {
                netType = 0;
            }
        } catch (Throwable t) {
            VADLog.print(t);
        }
        return netType;
    }

    public static void unregister() {
        Context context = GalbeTecHelper.from().getContext();
        // The flag is cleared before unregistering, so even after a failed unregisterReceiver the
        // next fetch registers again; listeners are dropped only when a registration was active.
        if (registered) {
            registered = false;
            try {
                context.unregisterReceiver(receiver);
            } catch (Throwable t) {
                VADLog.print(ByteDecoder.decode(new byte[]{}, 218), t);
            }
            if (listeners != null) {
                listeners.clear();
            }
        }
    }

    public static boolean isNoNetwork(Context context) {
        return queryNetType(context) == 0;
    }

    public static boolean isConnected(Context context) {
        return queryNetType(context) != 0;
    }

    private static void registerReceiver(Context context) {
        synchronized (NetworkStateManager.class) {
            // The class lock and flag make registration happen once until unregister, and the
            // receiver instance is reused across registrations.
            if (!registered) {
                registered = true;
                if (receiver == null) {
                    receiver = new NetworkReceiver();
                }
                IntentFilter filter = new IntentFilter();
                filter.addAction(StringDecoder.decode(new byte[]{}, 132));
                // The overload taking flags exists from Android O, and 2 is passed as its flags
                // value.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    context.registerReceiver(receiver, filter, 2);
                } else {
                    context.registerReceiver(receiver, filter);
                }
            }
        }
    }


    public interface NetworkListener {
        public void onNetworkChanged(Context context, Intent intent, int current);
    }


    /**
     * The private constructor means only this class creates it, through registerReceiver.
     */
    public static class NetworkReceiver extends BroadcastReceiver {
        private NetworkReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            VADLog.d(ByteDecoder.decode(new byte[]{}, 100), StringDecoder.decode(new byte[]{}, 0) + getNetType());
            try {
                NetworkInfo networkInfo = intent
                        .getParcelableExtra(ByteDecoder.decode(new byte[]{}, 194));
                if (networkInfo != null) {
                    NetworkInfo.State state = networkInfo.getState();
                    // Wi-Fi sets 100 and mobile is classified by subtype; other connected types
                    // keep the old code, and any state other than connected and available sets 0.
                    if (NetworkInfo.State.CONNECTED == state && networkInfo.isAvailable()) {
                        if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                            setNetType(100);
                        } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                            updateNetType(networkInfo, networkInfo.getSubtype());
                        }
                    } else {
                        setNetType(0);
                        VADLog.i(StringDecoder.decode(new byte[]{}, 45), networkInfo.getType() + StringDecoder.decode(new byte[]{}, 109));
                    }
                }
            } catch (Throwable t) {
                VADLog.print(t);
            }
            // Listeners get the current code after every broadcast, even one without network info
            // or whose parsing failed. The copy-on-write iterator walks a snapshot, so listeners
            // may add or remove themselves during the callback.
            if (getListeners() != null) {
                Iterator<NetworkListener> iterator = getListeners().iterator();
                while (iterator.hasNext()) {
                    iterator.next().onNetworkChanged(context, intent, getNetType());
                }
            }
        }
    }
}
