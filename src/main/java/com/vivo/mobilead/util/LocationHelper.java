/*
 * Process-wide singleton that obtains one device location for a waiting callback and records in
 * the static status field how the latest attempt ended. requestLocation checks permissions, the
 * location-mode setting and which providers are usable. It then tries a cached last-known fix and
 * falls back to registering the inner listener for live updates. Early exits and a found fix pass
 * lastLocation, possibly null, to the callback through notifyCallbackAndClear, which then drops
 * it. The listener, manager and retry counter are instance state shared by all requests.
 */
package com.vivo.mobilead.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import com.vivo.mobilead.model.VLocation;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import stringcrypt.runtime.codec.internal.impl.ByteDecoder;
import stringcrypt.runtime.codec.internal.impl.StringDecoder;

public class LocationHelper {
    /**
     * Outcome of the latest request. 1 means neither permission was granted, 2 means the
     * location-mode check returned true, 3 means no usable provider, 4 means live updates were
     * requested, 5 means updates were abandoned and 6 means a location was found.
     */
    public static int status = 4;
    public static boolean enabled = true;
    private LocationUpdateListener locationListener;
    private LocationManager locationManager;
    /**
     * Volatile so that a fix written by the listener is seen by other threads reading it.
     */
    private volatile VLocation lastLocation;
    /**
     * Counts updates that arrived without a location. It is only ever incremented, so it
     * accumulates across requests for the life of the process.
     */
    private final AtomicInteger retryCount;
    private LocationCallback callback;

    private LocationHelper() {
        this.locationListener = new LocationHelper.LocationUpdateListener();
        this.locationManager = null;
        this.retryCount = new AtomicInteger(0);
    }

    @SuppressLint({"MissingPermission"})
    private VLocation queryLastKnownLocation() {
        if (this.locationManager != null) {
            Location location = this.locationManager.getLastKnownLocation(StringDecoder.decode(new byte[0], 81));
            if (location != null) {
                return this.toVLocation(location);
            }

            location = this.locationManager.getLastKnownLocation(StringDecoder.decode(new byte[0], 49));
            if (location != null) {
                return this.toVLocation(location);
            }
        }

        return null;
    }

    private VLocation toVLocation(Location location) {
        return new VLocation(location.getLongitude(), location.getLatitude(), location.getTime());
    }

    /**
     * Returns at most two names. The first is added when its provider is enabled; the second is
     * added only when its provider is enabled and isNetworkConnected also reports a connection.
     */
    public static List<String> getEnabledProviders(Context context) {
        LocationManager locationManager = (LocationManager)context.getSystemService(StringDecoder.decode(new byte[0], 15));
        List<String> enabledList = new ArrayList(2);
        boolean gpsEnable = locationManager.isProviderEnabled(ByteDecoder.decode(new byte[0], 31));
        boolean networkEnable = locationManager.isProviderEnabled(ByteDecoder.decode(new byte[0], 209));
        if (gpsEnable) {
            enabledList.add(StringDecoder.decode(new byte[0], 180));
        }

        if (networkEnable && isNetworkConnected(context)) {
            enabledList.add(StringDecoder.decode(new byte[0], 118));
        }

        return enabledList;
    }

    public static LocationHelper getInstance() {
        return LocationHelper.InstanceHolder.getInstance();
    }

    /**
     * Returns true when the secure setting reads 0, and also when the setting does not exist,
     * because isEnable starts true and the exception is swallowed. requestLocation treats true as
     * a reason to stop.
     */
    public static boolean isLocationModeOn(Context context) {
        boolean isEnable = true;

        try {
            isEnable = Settings.Secure.getInt(context.getContentResolver(), ByteDecoder.decode(new byte[0], 53)) == 0;
        } catch (Settings.SettingNotFoundException e) {
            ;
        }

        return isEnable;
    }

    /**
     * Clearing the field afterwards stops a later update or exit from calling the same callback
     * again. With no callback set, only the clearing happens.
     */
    private void notifyCallbackAndClear() {
        if (this.callback != null) {
            this.callback.onLocationResult(this.lastLocation);
        }

        this.callback = null;
    }

    @SuppressLint({"MissingPermission"})
    public static boolean isNetworkConnected(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager)context.getSystemService(ByteDecoder.decode(new byte[0], 26));
            NetworkInfo info = cm.getActiveNetworkInfo();
            return info != null && info.isConnected();
        } catch (Throwable e) {
            VADLog.print(e);
            return false;
        }
    }

    /**
     * The callback is stored first so that every early exit below can deliver to it. A new call
     * made before an earlier one finishes replaces the pending callback, and the earlier callback
     * then receives nothing.
     */
    public void requestLocation(Context context, LocationCallback callback) {
        try {
            this.callback = callback;
            if (Build.VERSION.SDK_INT >= 23 && context != null) {
                // Stops only when both permissions are denied; having either one lets the request
                // go on. Below API level 23, or with a null context, this check is skipped.
                boolean needReturn = context.checkSelfPermission(StringDecoder.decode(new byte[0], 91)) != 0 && context.checkSelfPermission(StringDecoder.decode(new byte[0], 194)) != 0;
                if (needReturn) {
                    status = 1;
                    VADLog.d(ByteDecoder.decode(new byte[0], 5), ByteDecoder.decode(new byte[0], 109));
                    this.notifyCallbackAndClear();
                    return;
                }
            }

            if (isLocationModeOn(context)) {
                status = 2;
                VADLog.d(StringDecoder.decode(new byte[0], 199), StringDecoder.decode(new byte[0], 13));
                this.notifyCallbackAndClear();
                return;
            }

            List<String> enabledProviders = getEnabledProviders(context);
            if (enabledProviders.isEmpty()) {
                status = 3;
                VADLog.d(StringDecoder.decode(new byte[0], 82), StringDecoder.decode(new byte[0], 175));
                this.notifyCallbackAndClear();
                return;
            }

            status = 4;
            VADLog.d(ByteDecoder.decode(new byte[0], 8), StringDecoder.decode(new byte[0], 145));
            this.locationManager = (LocationManager)context.getSystemService(StringDecoder.decode(new byte[0], 162));
            // A cached fix ends the request at once, so live updates are registered only when no
            // last-known location exists.
            this.lastLocation = this.queryLastKnownLocation();
            if (this.lastLocation != null) {
                status = 6;
                VADLog.d(ByteDecoder.decode(new byte[0], 218), StringDecoder.decode(new byte[0], 233));
                this.notifyCallbackAndClear();
                return;
            }

            // Registers the same listener for each usable provider, with a 200 ms minimum interval
            // and zero minimum distance. The first non-null update removes all of these
            // registrations at once.
            for(int i = 0; i < enabledProviders.size(); ++i) {
                String provider = enabledProviders.get(i);
                this.locationManager.requestLocationUpdates(provider, 200L, 0.0F, this.locationListener);
            }
        } catch (Exception e) {
            // Exceptions, such as a denied permission at registration, are only logged. The
            // callback is not notified, and status keeps whatever value was set last.
            String message = "" + e.getMessage();
            VOpenLog.w(StringDecoder.decode(new byte[0], 103), message);
        }

    }

    /**
     * The instance is created lazily, when getInstance first initializes this holder class.
     */
    public static class InstanceHolder {
        private static final LocationHelper INSTANCE = new LocationHelper();

        public static LocationHelper getInstance() {
            return LocationHelper.InstanceHolder.INSTANCE;
        }
    }

    public class LocationUpdateListener implements LocationListener {
        private LocationUpdateListener() {
        }

        // Gives up after three updates without a location.
        @Override
        public void onLocationChanged(Location location) {
            // A real fix is stored, all registrations are removed and the callback fires. Null
            // updates only raise the counter: after nulls 1 to 3 it reads 3, so the fourth null
            // removes the registrations and sets status 5 without notifying the callback.
            if (location != null) {
                LocationHelper.this.lastLocation = LocationHelper.this.toVLocation(location);
                LocationHelper.this.locationManager.removeUpdates(LocationHelper.this.locationListener);
                LocationHelper.status = 6;
                VADLog.d(ByteDecoder.decode(new byte[0], 152), ByteDecoder.decode(new byte[0], 10));
                LocationHelper.this.notifyCallbackAndClear();
            } else if (LocationHelper.this.retryCount.get() >= 3) {
                LocationHelper.this.locationManager.removeUpdates(LocationHelper.this.locationListener);
                LocationHelper.status = 5;
                VADLog.d(ByteDecoder.decode(new byte[0], 183), StringDecoder.decode(new byte[0], 218));
            } else {
                LocationHelper.this.retryCount.incrementAndGet();
            }

        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }
    }
}
