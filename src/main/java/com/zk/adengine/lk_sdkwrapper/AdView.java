package com.zk.adengine.lk_sdkwrapper;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.wrapper.ZkViewSDK;
import com.zk.adengine.lk_interfaces.AdEventListener;

import java.util.HashMap;
import java.util.Map;

/**
 * One ad: the scene at jsonFilePath (a bundle folder or its scene file) run by its own engine
 * wrapper, shown in this frame. The listener under AdParamKey.EVENT_LISTENER hears what the scene
 * reports. The key is the path and the index, so one path shown twice keeps two views.
 */
public class AdView extends FrameLayout {
    public Activity activity;
    public int type;
    public String jsonFilePath;
    public HashMap<ZkViewSDK.AdParamKey, Object> params;
    public int index;
    public Map styles;
    public ZkViewSDK.AdCallback callback;
    public AdEngineWrapper engine;
    public View contentView;
    public int gravity = Gravity.NO_GRAVITY;
    public int adWidth = ViewGroup.LayoutParams.MATCH_PARENT;
    public int adHeight = ViewGroup.LayoutParams.MATCH_PARENT;

    public AdView(Activity activity, Context context, int type, String jsonFilePath, HashMap<ZkViewSDK.AdParamKey, Object> params,
                  int index, Map styles, ZkViewSDK.AdCallback callback) {
        super(context);
        this.activity = activity;
        this.type = type;
        this.jsonFilePath = jsonFilePath;
        this.params = params != null ? params : new HashMap<ZkViewSDK.AdParamKey, Object>();
        this.index = index;
        this.styles = styles;
        this.callback = callback;
        this.engine = new AdEngineWrapper(context, 1, 0, 0);
        load();
    }

    // Builds the scene view and puts it in this frame.
    public void load() {
        contentView = engine.createView(jsonFilePath, getListener());
        if (contentView != null && contentView.getParent() == null) {
            addView(contentView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public AdEventListener getListener() {
        Object listener = params.get(ZkViewSDK.AdParamKey.EVENT_LISTENER);
        return listener instanceof AdEventListener ? (AdEventListener) listener : new AdEventListener() {
        };
    }

    public String getKey() {
        return jsonFilePath + "#" + index;
    }

    public void setInitialSize(int width, int height) {
        setSize(width, height);
    }

    // Width and height in pixels; 0 fills the parent.
    public void setSize(int width, int height) {
        adWidth = width > 0 ? width : ViewGroup.LayoutParams.MATCH_PARENT;
        adHeight = height > 0 ? height : ViewGroup.LayoutParams.MATCH_PARENT;
        refreshLayout();
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
        refreshLayout();
    }

    // Applies the size and gravity to the layout params.
    public void refreshLayout() {
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(adWidth, adHeight, gravity);
        setLayoutParams(lp);
        requestLayout();
    }

    // Shows the ad and runs its scene.
    public void show() {
        setVisibility(View.VISIBLE);
        engine.resume();
    }

    public void pause() {
        engine.pause();
    }

    // A disabled ad takes no touches.
    public void setAdEnabled(boolean enabled) {
        setEnabled(enabled);
        if (contentView != null) {
            contentView.setEnabled(enabled);
        }
    }

    @Override
    public boolean dispatchTouchEvent(android.view.MotionEvent event) {
        return isEnabled() && super.dispatchTouchEvent(event);
    }

    // New entries replace the old; a new listener hears the scene from now on.
    public void updateParams(HashMap<ZkViewSDK.AdParamKey, Object> newParams) {
        if (newParams == null) {
            return;
        }
        params.putAll(newParams);
        engine.listener = getListener();
    }

    // The scene element with that name, if it is a view.
    public View findChild(String name) {
        return engine.getEngine().sdk.findView(name);
    }

    public void release() {
        engine.release();
    }

    // Releases the scene and leaves the parent.
    public void destroy() {
        release();
        removeAllViews();
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
