package com.zk.adengine.lk_interfaces;

import android.view.MotionEvent;
import android.view.View;

import java.util.Map;

/**
 * Receives what an ad view reports. Every method does nothing by default, so a listener overrides
 * only the events it needs.
 */
public interface AdEventListener {
    default void onTrackEvent(String name, int arg1, int arg2, Map map) {
    }

    default void onViewEvent(View view, Map map) {
    }

    default void onMessage(String message, int code, String data) {
    }

    default void onFlingEvent(MotionEvent down, MotionEvent up, float velocityX, float velocityY) {
    }

    default void onNotify() {
    }

    default void onSignal() {
    }

    default void loadSound(String path) {
    }

    default void onDownEvent(MotionEvent event, int x, int y) {
    }

    default void onMoveEvent(MotionEvent event, int x, int y) {
    }

    default void onEventData(String name, int arg1, int arg2, int arg3, Map map) {
    }

    default void onAnimEvent(String name, int arg1, int arg2, int arg3, Map map) {
    }

    default void onCustomEvent(String name, int arg1, int arg2, int arg3, Map map) {
    }

    default void onLoadStart() {
    }

    default void onLoadFinish() {
    }
}
