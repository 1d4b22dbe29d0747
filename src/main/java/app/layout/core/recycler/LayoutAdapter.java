package app.layout.core.recycler;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.view.base.BaseWidget;

/**
 * Adapter for RecyclerLayoutGroup. Its visible flag decides whether bind takes values from key
 * "50" or from JSON properties.
 */
public class LayoutAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public void setVisible(boolean visible) {
        throw null;
    }

    public boolean isVisible() {
        throw null;
    }

    public void attach(BaseWidget.LayoutHolder holder) {
        throw null;
    }

    public void bind(Object container) {
        throw null;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        throw null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        throw null;
    }

    @Override
    public int getItemCount() {
        throw null;
    }
}
