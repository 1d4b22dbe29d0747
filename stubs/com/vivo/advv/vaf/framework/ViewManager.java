package com.vivo.advv.vaf.framework;

import android.content.Context;

import com.vivo.advv.vaf.virtualview.core.ViewBase;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the VirtualView renderer's view manager (com.vivo.advv, not served by a registry).
 * Builders are kept by id; template files are not read. rp2px scales by screen width / UED width.
 */
public class ViewManager {
    private final ViewFactory viewFactory = new ViewFactory();
    private int screenWidth;
    private int uedScreen;

    public void init(Context context, int screenWidth) {
        this.screenWidth = screenWidth;
    }

    public void setUedScreen(int uedScreen) {
        this.uedScreen = uedScreen;
    }

    public void loadBinFileSync(String path) {
    }

    public ViewFactory getViewFactory() {
        return viewFactory;
    }

    public int rp2px(double rp) {
        if (screenWidth <= 0 || uedScreen <= 0) {
            return (int) rp;
        }
        return (int) (rp * screenWidth / uedScreen);
    }

    public static class ViewFactory {
        private final Map<Integer, ViewBase.IBuilder> builders = new HashMap<>();

        public void registerBuilder(int id, ViewBase.IBuilder builder) {
            builders.put(id, builder);
        }
    }
}
