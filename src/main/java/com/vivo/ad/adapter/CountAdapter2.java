package com.vivo.ad.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.ad.model.Permission;
import com.vivo.mobilead.util.DensityUtils;

import java.util.List;

/**
 * The rows of the permission list in the app detail dialog: one row a permission, its title over
 * what it is for.
 */
public class CountAdapter2 extends BaseAdapter {
    private final List<Permission> permissions;
    private final Context context;

    public CountAdapter2(List<Permission> permissions, Context context) {
        this.permissions = permissions;
        this.context = context;
    }

    @Override
    public int getCount() {
        return permissions == null ? 0 : permissions.size();
    }

    @Override
    public Permission getItem(int position) {
        return permissions.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LinearLayout row = (LinearLayout) convertView;
        if (row == null) {
            row = new LinearLayout(context);
            row.setOrientation(LinearLayout.VERTICAL);
            int padding = DensityUtils.dp2px(context, 20);
            row.setPadding(padding, DensityUtils.dp2px(context, 8), padding, 0);
            row.addView(createText(14, Color.BLACK));
            row.addView(createText(12, Color.GRAY));
        }
        Permission permission = getItem(position);
        ((TextView) row.getChildAt(0)).setText(permission.getTitle());
        ((TextView) row.getChildAt(1)).setText(permission.getDescribe());
        return row;
    }

    private TextView createText(float sizeDp, int color) {
        TextView text = new TextView(context);
        text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, sizeDp);
        text.setTextColor(color);
        return text;
    }
}
