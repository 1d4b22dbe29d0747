package adsdk.nativead.dynamic.core;

import android.content.Context;
import android.view.ViewConfiguration;

import org.json.JSONObject;

import app.ad.ui.view.BlendHandler;
import lib.sdk.core.common.util.model.AdType;
import lib.sdk.core.view.AnimationTask;

/**
 * What one dynamic ad layout runs in: the Android context, the ad's data (the scope that watched
 * widget values resolve against), its background colour, the show/idle animations run while the
 * view is attached, and the touch settings its gestures use.
 */
public class AdContext {
    public final Context context;
    public JSONObject scope;
    public String backgroundColor;
    public PlaybackHandle showAnimation;
    public PlaybackHandle idleAnimation;
    public BlendHandler blendHandler;
    public AdType adType;
    /** 2 holds the touch: a type-4 slide may then hand interception back to the parent. */
    public int interceptMode;
    public boolean disallowIntercept;
    public AnimationTask primaryTask;
    public AnimationTask secondaryTask;

    public AdContext(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public JSONObject getScope() {
        return scope;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public PlaybackHandle getShowAnimation() {
        return showAnimation;
    }

    public PlaybackHandle getIdleAnimation() {
        return idleAnimation;
    }

    public BlendHandler getBlendHandler() {
        return blendHandler;
    }

    public AdType getAdType() {
        return adType;
    }

    public int getInterceptMode() {
        return interceptMode;
    }

    public boolean shouldDisallowIntercept() {
        return disallowIntercept;
    }

    /** The system touch slop of the context, the distance a slide must pass before it counts. */
    public int getTouchSlop() {
        return ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public AnimationTask getPrimaryTask() {
        return primaryTask;
    }

    public AnimationTask getSecondaryTask() {
        return secondaryTask;
    }
}
