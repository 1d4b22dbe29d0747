package com.vivo.advv.vaf.framework;

import android.content.Context;
import android.view.View;

import com.vivo.advv.vaf.virtualview.Helper.ImageLoader;
import com.vivo.advv.vaf.virtualview.loader.StringLoader;
import com.vivo.mobilead.unified.base.dynamic.DynamicCondition;

/**
 * Stand-in for the VirtualView renderer's context (com.vivo.advv, vivo's VirtualView engine, not
 * served by a registry). It holds what callers set and builds no template: getContainer answers null.
 */
public class VafContext {
    private final Context context;
    private final ViewManager viewManager = new ViewManager();
    private final StringLoader stringLoader = new StringLoader();
    private final ContainerService containerService = new ContainerService();
    private DynamicCondition dynamicCondition;
    private ImageLoader.IImageLoaderAdapter imageLoaderAdapter;

    public VafContext(Context context) {
        this.context = context;
    }

    public Context forViewConstruction() {
        return context;
    }

    public ViewManager getViewManager() {
        return viewManager;
    }

    public StringLoader getStringLoader() {
        return stringLoader;
    }

    public ContainerService getContainerService() {
        return containerService;
    }

    public void setImageLoaderAdapter(ImageLoader.IImageLoaderAdapter adapter) {
        this.imageLoaderAdapter = adapter;
    }

    public void setDynamicCondition(DynamicCondition dynamicCondition) {
        this.dynamicCondition = dynamicCondition;
    }

    public DynamicCondition getDynamicCondition() {
        return dynamicCondition;
    }

    public static class ContainerService {
        public View getContainer(String viewName, boolean create, float scale) {
            return null;
        }
    }
}
