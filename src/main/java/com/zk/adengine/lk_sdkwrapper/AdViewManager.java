/*
 * Creates ad views, keeps them in a map keyed by each view's getKey(), and forwards lifecycle and
 * layout calls to them. setContext must be called first: both create methods return null while
 * context is null. destroy clears the context again after destroying and forgetting every
 * registered view. Most forwarding methods ignore null and non-AdView arguments and print any
 * Throwable instead of throwing it. createViewAsync returns its view at once but sizes, registers
 * and optionally shows it later on the main thread.
 */
package com.zk.adengine.lk_sdkwrapper;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.wrapper.ZkViewSDK;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class AdViewManager {
    public Context context;
    /**
     * Registry walked by destroy. A second view with the same key replaces the first in the map,
     * so destroy no longer reaches the replaced one.
     */
    public HashMap<String, AdView> views = new HashMap<String, AdView>();

    /**
     * Static accessor used by the runnable in createViewAsync to read the context as it is when
     * the runnable runs.
     */
    public static Context getContext(AdViewManager manager) {
        return manager.context;
    }

    public View findChildView(View view, String id) {
        try {
            if (view == null) {
                return null;
            }
            if (view instanceof AdView) {
                return ((AdView) view).findChild(id);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    public void destroy() {
        try {
            if (views != null) {
                Iterator <Map.Entry<String, AdView>> it = views.entrySet().iterator();
                while (it.hasNext()) {
                    // Every view is destroyed before the map is cleared, so no registered view is
                    // dropped without its destroy call.
                    it.next().getValue().destroy();
                }
                views.clear();
            }
            // A null context makes later create calls return null and makes pending async
            // registrations skip, until setContext is called again.
            context = null;
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public synchronized void setContext(Context context) {
        this.context = context;
    }

    public synchronized void removeView(View view) {
        try {
            if (view == null) {
                return;
            }
            if (view instanceof AdView) {
                ((AdView) view).release();
                if (views != null && views.containsKey(((AdView) view).getKey())) {
                    views.remove(((AdView) view).getKey());
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public void setAdSize(View view, int w, int h) {
        try {
            if (view == null) {
                return;
            }
            if (view instanceof AdView) {
                ((AdView) view).setSize(w, h);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public View createView(Activity params, String jsonFilePath, int width, int height,
                    boolean autoStart, HashMap<ZkViewSDK.AdParamKey, Object> listeners, ZkViewSDK.AdCallback callback,
                    int index, Map styles, int type) {

        // Make sure the context is ok before we render this ad.
        if (context == null) {
            return null;
        }

        // The initial size is set before the view is registered and optionally shown.
        final View view = new AdView(params, context, type, jsonFilePath, listeners, index, styles, callback);

        ((AdView) view).setInitialSize(width, height);
        if (views != null) {
            views.put(((AdView) view).getKey(), (AdView) view);
        }
        if (autoStart) {
            ((AdView) view).show();
        }
        return view;
    }

    public View createViewAsync(final Activity params, final String jsonFilePath, final int width, final int height,
                         final boolean autoStart, final HashMap<ZkViewSDK.AdParamKey, Object> listeners, final ZkViewSDK.AdCallback callback,
                         final int index, final Map styles, final int type) {

        // Make sure the context is ok before we render this ad.
        if (context == null) {
            return null;
        }

        // The AdViewImpl is built on the calling thread and handled as an AdView afterwards; only
        // sizing, registration and show are deferred.
        final View view = new AdViewImpl(params, context, type, jsonFilePath, listeners, index, styles, callback);
        Handler handler = new Handler(Looper.getMainLooper());
        Runnable run = new Runnable() {
            @Override
            public void run() {
                try {
                    if (view == null) {
                        return;
                    }

                    // Checked again on the main thread because destroy may have run between
                    // posting and running. In that case the view is neither registered nor shown,
                    // although the caller already holds it.
                    if (getContext(AdViewManager.this) == null) {
                        return;
                    }
                    ((AdView) view).setInitialSize(width, height);
                    if (views != null) {
                        views.put(((AdView) view).getKey(), (AdView) view);
                    }
                    if (autoStart) {
                        ((AdView) view).show();
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        };
        // Because this is posted to the main looper, the view can be returned before it is in the
        // map, so a destroy called right away does not reach it.
        handler.post(run);
        return view;
    }

    public synchronized void pauseView(View view) {
        try {
            if (view == null) {
                return;
            }
            if (view instanceof AdView) {
                ((AdView) view).pause();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public synchronized void showView(View view) {
        try {
            if (view == null) {
                return;
            }
            if (view instanceof AdView) {
                ((AdView) view).show();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public void applyLayout(View view, int gravity) {
        try {
            if (view == null) {
                return;
            }
            if (view instanceof AdView) {
                ((AdView) view).setGravity(gravity);
                ((AdView) view).refreshLayout();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public void setAdEnabled(View view, boolean enabled) {
        try {
            if (view == null) {
                return;
            }
            if (view instanceof AdView) {
                ((AdView) view).setAdEnabled(enabled);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public void setParams(View view, HashMap<ZkViewSDK.AdParamKey, Object> listeners) {
        try {
            if (view == null) {
                return;
            }
            if (view instanceof AdView) {
                ((AdView) view).updateParams(listeners);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
