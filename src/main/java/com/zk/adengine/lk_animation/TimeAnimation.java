package com.zk.adengine.lk_animation;

import org.xmlpull.v1.XmlPullParser;

import com.zk.adengine.lk_sdk.SdkContext;

public class TimeAnimation extends Animation {

    public SdkContext sdkContext;

    /**
     * Starts itself on creation, since it has nothing to parse.
     */
    public TimeAnimation(SdkContext sdkContext) {
        this.sdkContext = sdkContext;
        start();
    }

    @Override
    public boolean parse(XmlPullParser xmlPullParser) {
        // this has nothing to parse
        return false;
    }

    @Override
    public long getDuration() {
        // A duration of one frame interval makes tick wrap every frame, so applyAt runs on each
        // tick.
        return sdkContext.frameInterval;
    }

    @Override
    public void applyAt(long time) {
        // set the "time" variable to the milliseconds within the current hour
        sdkContext.variables.setVariable("time", "" + (System.currentTimeMillis() % (1000 * 60 * 60)));
    }
}
