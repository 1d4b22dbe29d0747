package com.zk.adengine.lk_view;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.zk.adengine.lk_sdk.interfaces.EngineBridge;

import java.util.ArrayList;

/**
 * The scene's root view. Elements are added as children at their own size and placed by their
 * translation; groups are not views, they are kept so the scene can reach them.
 */
public class RootView extends FrameLayout {
    public ArrayList<EngineBridge> groups = new ArrayList<EngineBridge>();

    public RootView(Context context) {
        super(context);
    }

    public void addElement(Object element) {
        if (element instanceof android.view.View) {
            addView((android.view.View) element, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        } else if (element instanceof EngineBridge) {
            groups.add((EngineBridge) element);
        }
    }
}
