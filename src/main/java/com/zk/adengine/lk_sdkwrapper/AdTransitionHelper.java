/*
 * Moves an ad away with a circular-reveal animation and then brings up a floating ad in its place.
 * startTransition builds a FloatingAdView for the same folder and picks which view to animate from
 * params.type. It hands that view to playTransition, and playCircularReveal turns params.animation
 * and params.scale into the animation. When the animation ends, the animated view is hidden and
 * the shared afterTransition runnable shows the floating view and, for TYPE_NORMAL, destroys the
 * original ad.
 */
package com.zk.adengine.lk_sdkwrapper;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;

public class AdTransitionHelper {
    public static int TYPE_NORMAL = 0, TYPE_FLOATING = 1;

    /**
     * Created on the first getInstance call and reused afterwards; nothing here resets it.
     */
    public static AdTransitionHelper instance;

    public static AdTransitionHelper getInstance() {
        if (instance == null) {
            instance = new AdTransitionHelper();
        }
        return instance;
    }

    /**
     * Only type, folder, animation and scale are read in this file; the other fields are not read
     * here.
     */
    public static class TransitionParams {
        public int type;
        public String folder;
        public String animation;
        public float scale = 1.0f;
        public int delay;
        public boolean closeable = false;
        public boolean autoClose = false;
        public boolean clickable = false;
        public boolean repeat = false;
    }

    public void startTransition(final AdView adView, final Context context, final Activity activity, final TransitionParams params) {
        try {
            // The decor view is the window's top-level container, so views added to it draw above
            // the activity's content.
            final ViewGroup parentView = (ViewGroup) activity.getWindow().getDecorView();
            // Built before any animation: it starts loading in its constructor and stays GONE
            // until afterTransition calls show.
            final FloatingAdView floatingView = new FloatingAdView(context, parentView, params.folder);
            final Runnable afterTransition = new Runnable() {
                @Override
                public void run() {
                    if (floatingView != null) {
                        floatingView.show();
                    }
                    // Only the normal type animates the original adView, so only then is it
                    // destroyed once the animation ends.
                    if (params.type == AdTransitionHelper.TYPE_NORMAL && adView != null) {
                        adView.destroy();
                    }
                }
            };

            if (params.type == AdTransitionHelper.TYPE_FLOATING) {
                AdContainerView container = new AdContainerView(context, parentView, params.folder);
                container.setPendingCallback(new Runnable() {
                    @Override
                    public void run() {
                        playTransition(container, params, afterTransition);
                    }
                });
                // The pending callback is set first, so the transition is attached to the
                // container before onClose runs.
                container.onClose();
            } else if (adView != null) {
                // An Android view can have only one parent, so the ad is detached from its current
                // parent before being added to the decor view; addView would throw otherwise.
                ViewGroup rootViewGroup = (ViewGroup) adView.getParent();
                if (rootViewGroup != null) {
                    rootViewGroup.removeView(adView);
                }
                parentView.addView(adView);
                playTransition(adView, params, afterTransition);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public void playTransition(final View view, final TransitionParams params, final Runnable runnable) {
        try {
            playCircularReveal(view, params.animation, params.scale, runnable);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    // animation is "centerX,centerY,startRadius,endRadius,duration"; the first four are scaled by ratio.
    public final void playCircularReveal(final View view, String animation, float ratio, final Runnable endAction) {
        try {
            // Circular reveal needs API 21. On older devices this returns without running
            // endAction, so the floating ad is not shown and the ad is not destroyed.
            if (Build.VERSION.SDK_INT < 21) {
                return;
            }
            // The defaults shrink a circle centred on the view's top-left corner from radius 2500
            // to 0 over one second, which hides the view.
            int cx = 0, cy = 0, rS = 2500, rD = 0;
            int duration = 1000;
            if (!TextUtils.isEmpty(animation)) {
                String [] parts = animation.split(",");
                // Any other field count keeps the defaults. Example: "100,200,50,0,800" with ratio
                // 2 gives centre (200,400), radius 100 to 0, and 800 ms. The +0.5f rounds positive
                // results, so 3 × 1.5 = 4.5 becomes 5.
                if (parts != null && parts.length == 5) {
                    try {
                        cx = (int) (Integer.parseInt(parts[0]) * ratio + 0.5f);
                        cy = (int) (Integer.parseInt(parts[1]) * ratio + 0.5f);
                        rS = (int) (Integer.parseInt(parts[2]) * ratio + 0.5f);
                        rD = (int) (Integer.parseInt(parts[3]) * ratio + 0.5f);
                        duration = Integer.parseInt(parts[4]);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            }
            Animator anim = ViewAnimationUtils.createCircularReveal(view, cx, cy, rS, rD);
            anim.setInterpolator(new AccelerateDecelerateInterpolator());
            anim.setDuration(duration);
            anim.setStartDelay(0);
            // The reveal clip lasts only while the animation runs, so the end listener sets
            // INVISIBLE to keep the view hidden afterwards.
            view.setVisibility(View.VISIBLE);
            anim.start();
            anim.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    try {
                        view.setVisibility(View.INVISIBLE);
                        if (endAction != null) {
                            endAction.run();
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
