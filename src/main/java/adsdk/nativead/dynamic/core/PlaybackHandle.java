package adsdk.nativead.dynamic.core;

/**
 * An animation the ad context runs while the ad view is attached: started on attach, stopped on
 * detach.
 */
public interface PlaybackHandle {
    void start();

    void stop();
}
