/*
 * Keeps a list of child widgets and passes setup calls on to every one of them as well as to
 * itself: attach and animation holders, JSON and keyed properties, and drawing. Children receive
 * JSON properties before the container does. Keyed properties reach only children that report they
 * are ready to render. Key "60" switches clipping of children on the wrapper.
 */
package app.layout.core;

import android.graphics.Canvas;
import android.view.ViewGroup;

import java.util.List;

import app.ui.view.base.BaseWidget;
import app.ui.view.base.LayoutSpec;
import rules.value.ValueSource;

import org.json.JSONObject;

public abstract class ContainerLayout<L extends LayoutBase<V>, V extends ViewGroup> extends BaseWidget<L, V> {

    public List<BaseWidget> children;

    @Override
    public void refreshWrapper() {
        super.refreshWrapper();
        // A ViewGroup normally skips onDraw. Clearing will-not-draw once the overlay is ready lets
        // this widget's onDraw run.
        if (overlay.isReady() && getView() != null) {
            ((ViewGroup) getView()).setWillNotDraw(false);
        }
    }

    @Override
    public void setAttachCallback(AttachListener holder) {
        super.setAttachCallback(holder);
        for (BaseWidget child : children) {
            child.setAttachCallback(holder);
        }
    }

    @Override
    public void setAnimationHolder(LayoutHolder holder) {
        super.setAnimationHolder(holder);
        for (BaseWidget child : children) {
            child.setAnimationHolder(holder);
        }
    }

    public ViewGroup.LayoutParams createChildLayoutParams(LayoutSpec spec) {
        return wrapper.createLayoutParams(spec);
    }

    @Override
    public void applyProperties(String key, JSONObject properties) {
        for (BaseWidget child : children) {
            if (child.isReadyToRender()) {
                child.applyProperties(key, properties);
            }
        }
        super.applyProperties(key, properties);
    }

    public BaseWidget getChild(int position) {
        // A negative or past-the-end position returns null instead of throwing.
        return position >= 0 && position < children.size()
                ? children.get(position)
                : null;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (BaseWidget child : children) {
            child.draw(canvas);
        }
    }

    @Override
    public boolean applyCustomProperty(String key, ValueSource value) {
        // For key "60", a value of 1 turns child clipping on and any other value turns it off. The
        // key falls through to super only when the wrapper is not a ViewLayout.
        if ("60".equals(key)) {
            if (wrapper instanceof ViewLayout) {
                int mode = value.resolveInt();
                ((ViewLayout) wrapper).clipChildren(mode == 1);
                return true;
            }
        }
        return super.applyCustomProperty(key, value);
    }

    public final int getChildCount() {
        return children.size();
    }

    @Override
    public void applyJsonProperties(JSONObject properties) {
        // A null, empty or already-handled object stops here, so neither the children nor this
        // widget see it.
        if (properties == null || properties.length() <= 0 || getStateChecker().isHandled(properties)) {
            return;
        }

        for (BaseWidget child : children) {
            child.applyJsonProperties(properties);
        }

        super.applyJsonProperties(properties);
    }
}
