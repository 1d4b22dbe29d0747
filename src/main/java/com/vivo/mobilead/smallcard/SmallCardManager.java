package com.vivo.mobilead.smallcard;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * The layer in an activity's content that small cards sit in, the first of them shown: a closed card
 * is removed and the next one shown.
 */
public class SmallCardManager extends FrameLayout {

    public SmallCardManager(Context context) {
        super(context);
    }

    /** The manager placed in the activity's content, or null when there is none. */
    public static SmallCardManager from(Activity activity) {
        if (activity == null) {
            return null;
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content != null) {
            for (int i = 0; i < content.getChildCount(); i++) {
                if (content.getChildAt(i) instanceof SmallCardManager) {
                    return (SmallCardManager) content.getChildAt(i);
                }
            }
        }
        return null;
    }

    public boolean isShowing() {
        return isShown() && getChildCount() > 0;
    }

    public void removeCard(View card) {
        removeView(card);
    }

    public void showNext() {
        if (getChildCount() > 0) {
            getChildAt(0).setVisibility(VISIBLE);
        }
    }
}
