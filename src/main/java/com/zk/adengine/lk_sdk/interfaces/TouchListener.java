/*
 * Declares a touch receiver with an enabled flag, and callbacks for down, move, press, scroll and
 * touch coordinates, plus finish and reset.
 */
package com.zk.adengine.lk_sdk.interfaces;

public interface TouchListener {
    void finish();

    boolean isEnabled();

    void onDown(float x, float y);

    void onMove(float x, float y);

    void onPress(float x, float y);

    void onScroll(float x, float y);

    boolean onTouch(float x, float y);

    void reset();
}
