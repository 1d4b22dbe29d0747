package com.vivo.ad.dialog.builder;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdNode;
import com.vivo.mobilead.util.DensityUtils;

import java.util.List;

/**
 * Builds and shows the dialog behind an ad's tag: the label over the ad's entries
 * (AdConfig.getMaterials()). An entry with children opens them; picking one without children hands
 * its name to the load listener and closes the dialog.
 */
public class AdClickBuilder {
    private final Context context;
    private String label;
    private AdConfig adModel;
    private DialogInterface.OnDismissListener dismissListener;
    private DialogInterface.OnShowListener showListener;
    private AdLoadListener loadListener;

    public AdClickBuilder(Context context) {
        this.context = context;
    }

    public AdClickBuilder setLabel(String label) {
        this.label = label;
        return this;
    }

    public AdClickBuilder setAdModel(AdConfig adModel) {
        this.adModel = adModel;
        return this;
    }

    public AdClickBuilder setDismissListener(DialogInterface.OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
        return this;
    }

    public AdClickBuilder setShowListener(DialogInterface.OnShowListener showListener) {
        this.showListener = showListener;
        return this;
    }

    public AdClickBuilder setLoadListener(AdLoadListener loadListener) {
        this.loadListener = loadListener;
        return this;
    }

    public void start() {
        if (context == null || adModel == null) {
            return;
        }
        Dialog dialog = new Dialog(context);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        int padding = DensityUtils.dp2px(context, 16);
        content.setPadding(padding, padding, padding, padding);
        dialog.setContentView(content);
        dialog.setOnShowListener(showListener);
        dialog.setOnDismissListener(dismissListener);
        showEntries(dialog, content, adModel.getMaterials());
        dialog.show();
    }

    private void showEntries(final Dialog dialog, final LinearLayout content, List<AdNode> entries) {
        content.removeAllViews();
        TextView title = new TextView(context);
        title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        title.setText(label);
        content.addView(title);
        if (entries == null) {
            return;
        }
        for (final AdNode entry : entries) {
            TextView row = new TextView(context);
            row.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            row.setPadding(0, DensityUtils.dp2px(context, 12), 0, 0);
            row.setText(entry.getName());
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (entry.getChildren() != null && !entry.getChildren().isEmpty()) {
                        showEntries(dialog, content, entry.getChildren());
                        return;
                    }
                    if (loadListener != null) {
                        loadListener.onLoad(entry.getName());
                    }
                    dialog.dismiss();
                }
            });
            content.addView(row);
        }
    }
}
