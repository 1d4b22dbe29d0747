/*
 * Process-wide registry that maps each ad view, keyed by its identity hash, to a touch tracker
 * session. Attach creates and stores a session and reports the attach; detach removes it. Text
 * queries choose a label source by mode: modes 1 and 2 need a registered session for the view,
 * while mode 4 builds a source from the string alone. Empty results, missing sessions and the
 * package check are all reported through AdReporter.
 */
package app.ads.view.tracker;

import android.text.TextUtils;
import android.view.View;

import com.qq.e.comm.plugin.m0.f;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.ads.sdk.client.core.entry.AdEntry;
import ad.net.sdk.mediation.core.report.ReportParams;
import app.tracking.view.ContextTracker;
import app.tracking.view.LabelSource;
import app.tracking.view.ViewBoundTracker;
import app.tracking.touch.TouchTracker;

public class ViewTracker {
    public static volatile ViewTracker instance;
    /**
     * Keys come from System.identityHashCode, so entries follow view identity rather than equals;
     * the concurrent map permits access from several threads.
     */
    public final Map<Integer, TouchTracker> viewSessions = new ConcurrentHashMap<>();

    public ViewTracker() {
        f.OOo0o0O();
    }

    /**
     * Double-checked locking; the volatile field makes a fully built instance visible to other
     * threads.
     */
    public static ViewTracker getInstance() {
        if (instance == null) {
            synchronized (ViewTracker.class) {
                if (instance == null) {
                    instance = new ViewTracker();
                }
            }
        }
        return instance;
    }

    public static int viewId(View view) {
        return System.identityHashCode(view);
    }

    /**
     * Attaching the same view again replaces its earlier session. A null view or entry stores
     * nothing and only reports an error.
     */
    public ViewTracker attach(View view, AdEntry entry, String text) {
        if (view != null && entry != null) {
            TouchTracker t = new TouchTracker(viewId(view), view, entry);
            viewSessions.put(viewId(view), t);
            if (!TextUtils.isEmpty(text)) {
                t.bindImpl(text);
            }
            AdReporter.reportAttach(view, entry);
        } else {
            AdReporter.reportError(entry);
        }
        return this;
    }

    /**
     * Mode 1 or 2 with a view gives a view-bound tracker over its session, or null if the view was
     * never attached; mode 4 uses only str; any other mode gives null.
     */
    public final LabelSource createHandler(View view, String str, int i) {
        if ((i == 1 || i == 2) && view != null) {
            TouchTracker ddSession = viewSessions.get(viewId(view));
            if (ddSession != null) {
                return new ViewBoundTracker(ddSession, view);
            }
            return null;
        } else if (i == 4) {
            return new ContextTracker(str);
        }

        return null;
    }

    public String getText(View view) {
        return queryText(view, null, 1);
    }

    public ViewTracker bind(View adView, AdEntry tpl) {
        attach(adView, tpl, null);
        return this;
    }

    public final String queryText(View view, String str, int i) {
        System.currentTimeMillis();
        String text = "";
        LabelSource labelSource = createHandler(view, str, i);
        if (labelSource != null) {
            text = labelSource.labelFor(i);
        }
        if (TextUtils.isEmpty(text)) {
            // Reason code for an empty result: 1 means no view, 2 means no label source, and 3
            // means the source returned empty text.
            AdReporter.reportEvent(i, view == null ? 1 : labelSource == null ? 2 : 3);
        }
        if (view != null) {
            // Whatever text was found is then passed to the package check as its JSON extra.
            AdReporter.checkPackageChange(view.getContext(), text);
        }
        return text;
    }

    public void detach(View adView) {
        if (adView != null) {
            int id = viewId(adView);
            TouchTracker ddSession = viewSessions.get(id);
            if (ddSession != null) {
                ddSession.removeView(id);
                viewSessions.remove(id);
            }
        }
    }

    /**
     * A lookup miss is reported with the view's toString before null is returned.
     */
    public TouchTracker getSession(View view) {
        if (view == null) {
            return null;
        }
        TouchTracker ddSession = viewSessions.get(viewId(view));
        if (ddSession == null) {
            ReportParams params = new ReportParams();
            params.put("msg", view.toString());
            AdReporter.reportPayload(params);
        }
        return ddSession;
    }

    public String getDescription(View view) {
        return queryText(view, null, 2);
    }
}
