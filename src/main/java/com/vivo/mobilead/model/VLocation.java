package com.vivo.mobilead.model;

/** A location the host or the device gave: longitude, latitude and when it was taken. */
public class VLocation {
    private final double lng;
    private final double lat;
    private final long time;

    public VLocation(double lng, double lat, long time) {
        this.lng = lng;
        this.lat = lat;
        this.time = time;
    }

    public VLocation(double lng, double lat) {
        this(lng, lat, System.currentTimeMillis());
    }

    public double getLng() {
        return lng;
    }

    public double getLat() {
        return lat;
    }

    public long getTime() {
        return time;
    }
}
