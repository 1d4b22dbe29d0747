/*
 * Declares engine operations: loading a URL, passing layout, measure and size-change float pairs,
 * and setting alpha, scale, density, offsets and rotation. It also covers start, pause and resume,
 * and returns an SdkContext.
 */
package com.zk.adengine.lk_sdk.interfaces;

import com.zk.adengine.lk_sdk.SdkContext;

public interface EngineBridge {
    void loadUrl(String url);

    void onLayout( float arg0,  float arg1);

    void onMeasure( float arg0,  float arg1);

    void onSizeChanged( float arg0,  float arg1);

    void setAlpha( float arg0);

    void setScale( float scale);

    void start();

    SdkContext getListener();

    void pause();

    void resume();

    void setDensity(float density);

    void setOffsetX(float offsetX);

    void setOffsetY(float offsetY);

    void setRotation(float rotation);
}
