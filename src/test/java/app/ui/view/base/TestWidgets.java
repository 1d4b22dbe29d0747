package app.ui.view.base;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import org.json.JSONObject;

import adsdk.nativead.dynamic.core.AdContext;
import app.layout.core.ContainerLayout;
import app.layout.core.LayoutBase;
import app.layout.core.ViewLayout;
import app.view.gesture.overlay.StubLayer;
import rules.value.AbstractValue;

/**
 * Wires a widget the way the layout builder does (that builder is not in the tree): its view,
 * wrapper, size rules, padding, readiness, style layer and lists, and its place in a parent.
 */
public final class TestWidgets {

    @SuppressWarnings({"rawtypes", "unchecked"})
    public static <W extends BaseWidget> W wire(W w, AdContext ctx, View view, LayoutBase wrapper, ContainerLayout parent) {
        w.context = ctx;
        w.view = view;
        w.wrapper = wrapper;
        wrapper.parent = w;
        wrapper.enabled = true;
        if (wrapper instanceof ViewLayout) {
            ((ViewLayout) wrapper).view = view;
        }
        w.actionHandler = new LayoutSpec();
        w.propertyHandler = new PropertyHandler();
        w.stateChecker = new ValueResolver();
        w.stateChecker.setReady(true);
        w.overlay = new StubLayer();
        w.bindings = new ArrayList<>();
        w.observers = new ArrayList<>();
        w.cachedValues = new HashMap<>();
        w.staticProperties = new LinkedHashMap<>();
        w.dynamicProperties = new LinkedHashMap<>();
        if (w instanceof ContainerLayout) {
            ((ContainerLayout) w).children = new ArrayList<>();
        }
        if (parent != null) {
            w.layoutHelper = parent;
            parent.children.add(w);
            ((ViewGroup) parent.getView()).addView(view, new ChildLayoutParams(w.actionHandler));
        }
        return w;
    }

    /** A value read from one field of the bound JSON. */
    public static AbstractValue field(final String name) {
        return new AbstractValue() {
            @Override
            public Object extract(JSONObject json) {
                return json.opt(name);
            }
        };
    }
}
