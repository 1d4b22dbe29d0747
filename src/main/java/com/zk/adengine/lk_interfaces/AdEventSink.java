package com.zk.adengine.lk_interfaces;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;

import java.util.Map;

/**
 * The host side of the engine: bitmaps, sounds, vibration, activities, sensors, and the events the
 * scene sends out.
 */
public interface AdEventSink {
    void notifyListener();

    AdViewHandle createBitmap(int width, int height, Bitmap.Config config);

    AdViewHandle loadBitmap(String path, float scale, int flags);

    void delayBitmapLoading();

    void resumeBitmapLoading();

    void flush();

    void loadSound(String path);

    void vibrate(long millis);

    void startActivity(Intent intent);

    void onAnimEvent(String name, int arg1, int arg2, int arg3, Map map);

    void onCancelEvent(MotionEvent event, int x, int y);

    void onCustomEvent(String name, int arg1, int arg2, int arg3, Map map);

    void onDownEvent(MotionEvent event, int x, int y);

    void onEventData(String name, int arg1, int arg2, int arg3, Map map);

    void onFlingEvent(MotionEvent down, MotionEvent up, float velocityX, float velocityY);

    void onMessage(String message, int code, String data);

    void onMoveEvent(MotionEvent event, int x, int y);

    void onSceneEvent(String s1, String[] a1, String s2, String[] a2, String s3, String s4, String[] a3, String[] a4);

    void onTrackEvent(String name, int arg1, int arg2, Map map);

    void onViewEvent(View view, Map map);

    void playSound(String path, float volume, boolean loop, boolean overlap);

    void startSensorListening(String type, String[] variableNames);
}
