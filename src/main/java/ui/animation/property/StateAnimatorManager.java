/*
 * Groups pending animators by their spec's state name into one controller per state, then drives
 * those controllers together. buildStates must run first: it consumes pendingAnimators, making one
 * builder per distinct state, either the legacy one or AnimatorHolder.AnimatorBuilder as chosen
 * once at class load, and replaces states with the built map. Before that, pauseAll and resumeAll
 * do nothing and getState returns null. The static typeToState table maps numeric animation types
 * to shared property holders.
 */
package ui.animation.property;

import android.os.Build;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ad.net.sdk.mediation.core.app.AppHolder;

public class StateAnimatorManager {
    public static final boolean useLegacyImpl;

    static {
        // On API 21 and below the setting is never read and the AnimatorSet holder is always used.
        if (Build.VERSION.SDK_INT > 21) {
            // "dlans" 1 (the default) keeps the AnimatorSet holder; any other value picks the
            // legacy one.
            useLegacyImpl = AppHolder.getInstance().getSettings().getInt("dlans", 1) != 1;
        } else {
            useLegacyImpl = false;
        }
    }

    /**
     * Instances are created once and shared by every caller. Types 4, 9 and 10 reuse one class
     * with different static properties, and a type outside 1 to 11 gives null from get.
     */
    public static final Map<Integer, PendingAnimator.ViewAnimation> typeToState = new HashMap<>(10);

    static {
        typeToState.put(1, new DefaultState());
        typeToState.put(2, new ColorState.BackgroundColorState());
        typeToState.put(3, new AlphaState());
        typeToState.put(4, new RotationProperties(RotationProperties.rotationProperty));
        typeToState.put(5, new TranslationProperties());
        typeToState.put(6, new BorderWidthProperty());
        typeToState.put(7, new ScaleState());
        typeToState.put(8, new ColorState.BorderColorState());
        typeToState.put(9, new RotationProperties(RotationProperties.rotationXProperty));
        typeToState.put(10, new RotationProperties(RotationProperties.rotationYProperty));
        typeToState.put(11, new ElevationState());
    }

    public List<PendingAnimator> pendingAnimators;
    /**
     * Null until buildStates runs; keyed by spec state name.
     */
    public Map<String, AnimationController> states;

    public void pauseAll() {
        if (states == null || states.size() == 0) {
            return;
        }
        for (Map.Entry<String, AnimationController> entry : states.entrySet()) {
            entry.getValue().pause();
        }
    }

    public void resumeAll() {
        if (states == null || states.size() == 0) {
            return;
        }
        for (Map.Entry<String, AnimationController> entry : states.entrySet()) {
            entry.getValue().resume();
        }
    }

    public AnimationController getState(String state) {
        if (states == null) {
            return null;
        }
        return states.get(state);
    }

    public void buildStates() {
        if (pendingAnimators == null || pendingAnimators.size() == 0) {
            return;
        }
        // Example: specs with states pressed, pressed, focused give two builders, and both pressed
        // animators go to the same builder in list order.
        Map<String, AnimationController.StateBuilder> map = new HashMap<>();
        for (PendingAnimator pending : pendingAnimators) {
            String key = pending.spec.state;
            AnimationController.StateBuilder builder = map.get(key);
            if (builder == null) {
                if (useLegacyImpl) {
                    builder = new LegacyAnimatorHolder.LegacyStateBuilderImpl(key);
                } else {
                    builder = new AnimatorHolder.AnimatorBuilder(key);
                }
                map.put(key, builder);
            }
            builder.addAnimator(pending);
        }
        Map<String, AnimationController> result = new HashMap<>(map.size());
        for (Map.Entry<String, AnimationController.StateBuilder> entry : map.entrySet()) {
            result.put(entry.getKey(), entry.getValue().build());
        }
        // pendingAnimators is cleared, so a second call returns early and keeps the states built
        // here.
        states = result;
        pendingAnimators = null;
    }
}
