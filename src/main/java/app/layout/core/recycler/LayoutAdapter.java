package app.layout.core.recycler;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONArray;
import org.json.JSONObject;

import app.ui.view.base.BaseWidget;

/**
 * Adapter for RecyclerLayoutGroup. Its visible flag decides whether bind takes values from key
 * "50" or from JSON properties.
 * <p>
 * Items are JSON objects: bind with a list replaces them. Bind with an object gives every item
 * the same properties on top of its own. Each row is a widget the factory builds; a row gets the
 * group's gesture holder and is filled with its item's JSON when bound.
 */
public class LayoutAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** Builds the widget of one row. */
    public interface WidgetFactory {
        BaseWidget create(ViewGroup parent, int viewType);
    }

    public final WidgetFactory factory;
    public boolean visible;
    public BaseWidget.LayoutHolder holder;
    public JSONArray items = new JSONArray();
    public JSONObject shared;

    public LayoutAdapter(WidgetFactory factory) {
        this.factory = factory;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }

    public void attach(BaseWidget.LayoutHolder holder) {
        this.holder = holder;
    }

    public void bind(Object container) {
        if (container instanceof JSONArray) {
            items = (JSONArray) container;
        } else if (container instanceof JSONObject) {
            shared = (JSONObject) container;
        } else {
            return;
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseWidget widget = factory.create(parent, viewType);
        if (holder != null) {
            widget.setAnimationHolder(holder);
        }
        return new WidgetHolder(widget);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BaseWidget widget = ((WidgetHolder) holder).widget;
        JSONObject item = items.optJSONObject(position);
        if (item != null) {
            widget.applyJsonProperties(item);
        }
        if (shared != null) {
            widget.applyJsonProperties(shared);
        }
    }

    @Override
    public int getItemCount() {
        return items.length();
    }

    public static class WidgetHolder extends RecyclerView.ViewHolder {
        public final BaseWidget widget;

        public WidgetHolder(BaseWidget widget) {
            super((View) widget.getView());
            this.widget = widget;
        }
    }
}
