/*
 * Hosts a floating ad loaded from the floating subfolder of a given folder, and attaches itself to
 * a given parent view once loading finishes. The constructor resolves the folder path, starts the
 * load through an AdEngineWrapper and keeps the view GONE. When the engine reports onLoadFinish,
 * the listener reads the ad's size and position from the engine. On the main thread it then adds
 * this view to the parent with that size and offset. show makes the view visible and resumes the
 * loader, so the ad appears only once it is both attached and shown.
 */
package com.zk.adengine.lk_sdkwrapper;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.zk.adengine.lk_interfaces.AdEventListener;

import java.util.Map;

/**
 * An ad view loaded from the "floating" folder that attaches itself to the given parent view
 * once the ad reports its size and position.
 */
public class FloatingAdView extends FrameLayout {
	
	/**
	 * Created by the first loadAd and reused after that; refresh does nothing while it is null.
	 */
	public AdEngineWrapper adLoader;
	public View adView = null;
	public String folderPath = null;
	public Context context = null;
	/**
	 * Target of the attach in onLoadFinish; the inner runnable reaches it through getParentView.
	 */
	private View parentView;

    public FloatingAdView(Context context, View parentView, String folder){
        super(context);
        this.context = context;
        try {
	        // Example: "ads" and "ads/" both give "ads/floating/". A null folder throws here, so
	        // parentView stays unset and no load starts.
	        folderPath = folder.endsWith("/")? folder + "floating/" : folder + "/floating/";
            this.parentView = parentView;
	        setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
	        setVisibility(View.GONE);
	        // Field initialisers run before the constructor body, so listener already exists when
	        // init passes it to the loader.
	        init();
	    } catch (Exception e) {
	        e.printStackTrace();
	    }
        
    }

    public synchronized void loadAd() {
        try {
            if (adLoader == null) {
                adLoader = new AdEngineWrapper(context, 1, 0, 0);
            }
            adView = adLoader.createView(folderPath, listener);
            // A view that already has a parent cannot be added again, so the ad is added only
            // while it is detached.
            if (adView != null && adView.getParent() == null) {
                addView(adView);
                invalidate();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
    
    public synchronized void refresh(){
        if (adLoader == null) {
            return;
        }
        adLoader.resume();
    }
    
    public void init(){
        loadAd();
    }
    
    public AdEventListener listener = new AdEventListener() {
        @Override
        public void loadSound(String name) {
        }
        
        @Override
        public void onEventData(String event, int screenX, int screenY, int restDuration, Map userInfo) {
        }
        
        @Override
        public void onAnimEvent(String event, int screenX, int screenY, int restDuration, Map userInfo) {
        
        }
        
        @Override
        public void onLoadStart() {
        
        }
        
        @Override
        public void onLoadFinish() {
            try {
                // Size and position come from values the loaded ad defines and are read as soon as
                // loading finishes. The view changes are posted to the main thread because views
                // must be modified there.
                int width = (int) adLoader.getEngine().getValue("ad_width");
                int height = (int) adLoader.getEngine().getValue("ad_height");
                final int x = (int) adLoader.getEngine().getValue("ad_x");
                final int y = (int) adLoader.getEngine().getValue("ad_y");
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // The parent check keeps a repeated onLoadFinish from adding this view
                            // twice. x and y are applied as translations, so the view is drawn
                            // offset from where the parent lays it out.
                            if (getParent() == null) {
                                LayoutParams params = new LayoutParams(width, height);
                                ((ViewGroup)getParentView(FloatingAdView.this)).addView(FloatingAdView.this, params);
                                setTranslationX(x);
                                setTranslationY(y);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            } catch (Exception e) {
               e.printStackTrace();
            }
        }
    
        @Override
        public void onCustomEvent(String event, int screenX, int screenY, int restDuration, Map userInfo) {
        
        }
        
        @Override
        public void onViewEvent(View view, Map userInfo) {
        }
        
        @Override
        public void onTrackEvent(String s, int i, int i1, Map map) {
        
        }
        
        @Override
        public void onDownEvent(MotionEvent event, int currentItem, int currentPage) {
        
        }
        
        @Override
        public void onMoveEvent(MotionEvent event, int currentItem, int currentPage) {
        
        }
        
        @Override
        public void onFlingEvent(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        
        }
        
        @Override
        public void onMessage(String message, int adid, String args) {
        
        }
    };

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        try {
            if (adView != null) {
                // The ad view and each of its direct children get the same specs this view
                // received. The cast assumes adView is a ViewGroup, and any other type ends up in
                // the catch.
                adView.measure(widthMeasureSpec, heightMeasureSpec);
                for (int i = 0, count = ((ViewGroup)adView).getChildCount(); i < count; ++i) {
                    ((ViewGroup)adView).getChildAt(i).measure(widthMeasureSpec, heightMeasureSpec);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (adView != null) {
            // The ad is placed at this view's top-left corner at its measured size.
            adView.layout(0, 0, adView.getMeasuredWidth(), adView.getMeasuredHeight());
        }
    }

    public static View getParentView(FloatingAdView floatingAdView) {
        return floatingAdView.parentView;
    }

    /**
     * Visibility is turned on first, then the loader is resumed.
     */
    public void show() {
        setVisibility(View.VISIBLE);
        refresh();
    }
}
