/*
 * Shows a compact strip of two rows of small gray single-line texts: the download info's author,
 * landing URL and label on top, and three underlined tabs below. Clicking a tab records which one,
 * reports the action through AdReportUtil2 and opens an AdDetailDialog at that tab index. A click
 * routed to onClick is instead turned into an AdModel and passed to the clickListener inherited
 * from AdTagContainer. bindData must run before a tab click can open anything, because showDialog
 * returns while no config is stored.
 */
package com.vivo.ad.card;

import android.content.Context;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AppAdInfo;
import com.vivo.ad.widget.AdDetailDialog;
import com.vivo.ad.widget.AdTagContainer;
import com.vivo.mobilead.model.AdModel;
import com.vivo.mobilead.model.click.ClickConfig;
import com.vivo.mobilead.nnative.NativeManager;
import com.vivo.mobilead.nnative.viewcallback.S15View;
import com.vivo.mobilead.unified.base.p.ContextUtils;
import com.vivo.mobilead.util.AdReportUtil2;
import com.vivo.mobilead.util.AdUtils3;
import com.vivo.mobilead.util.DensityUtils;

import oooo0O.OOo0o0O.OOooOO0.OOo0o0O.OOo0o0O.OOo0o0O;
import oooo0O.OOo0o0O.OOooOO0.OOo0o0O.OOo0o0O.OOooOO0;

public class FiveElementView extends AdTagContainer implements S15View {

    private LinearLayout topRow;
    private TextView titleText;
    private TextView subtitleText;
    private TextView countText;
    private LinearLayout tabRow;
    private TextView tabOne;
    private TextView tabTwo;
    private TextView tabThree;
    private AdDetailDialog popupDialog;
    private AdConfig adData;
    private String adPosition;
    /**
     * Tab index passed to the dialog: 0, 1 or 2; it starts at 0 and keeps its old value if the
     * clicked id matches none of the tabs.
     */
    private int selectedIndex;
    private String encodedText1 = OOo0o0O.OOo0o0O(new byte[]{}, 147);
    private String encodedText2 = OOooOO0.OOo0o0O(new byte[]{}, 91);
    private String encodedText3 = OOooOO0.OOo0o0O(new byte[]{}, 63);

    /**
     * Matches by view id, so the tabs' generated ids must be set before they can be clicked, which
     * the constructor does.
     */
    private View.OnClickListener tabClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == tabOne.getId()) {
                selectedIndex = 0;
            }
            else if (v.getId() == tabTwo.getId()) {
                selectedIndex = 1;
            }
            else if (v.getId() == tabThree.getId()) {
                selectedIndex = 2;
            }
            // Reports first and then opens the dialog; the report runs even when showDialog
            // returns early for a missing config.
            AdReportUtil2.reportAdAction(adData, adPosition);
            showDialog();
        }
    };

    public FiveElementView(Context context) {
        super(context);
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        topRow = new LinearLayout(context);
        topRow.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams topRowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        topRowParams.gravity = Gravity.CENTER_HORIZONTAL;
        addView(topRow, topRowParams);

        titleText = new TextView(context);
        // Width caps are 90 dp for the title and count and 180 dp for the subtitle; tabs pass 0
        // and stay uncapped.
        styleTextView(context, titleText, 90,topRow,true,false);

        subtitleText = new TextView(context);
        styleTextView(context, subtitleText, 180,topRow,true,false);

        countText = new TextView(context);
        styleTextView(context, countText, 90,topRow,false,false);

        tabRow = new LinearLayout(context);
        LinearLayout.LayoutParams tabRowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        tabRowParams.gravity = Gravity.CENTER_HORIZONTAL;
        tabRow.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabRow, tabRowParams);

        tabOne = new TextView(context);
        tabOne.setId(AdUtils3.nextId());
        tabOne.setOnClickListener(this.tabClickListener);
        // A divider follows the first two items of each row but not the last, so separators only
        // sit between items.
        styleTextView(context, tabOne, 0, tabRow,true,true);

        tabTwo = new TextView(context);
        tabTwo.setId(AdUtils3.nextId());
        tabTwo.setOnClickListener(this.tabClickListener);
        styleTextView(context, tabTwo, 0, tabRow,true,true);

        tabThree = new TextView(context);
        tabThree.setId(AdUtils3.nextId());
        tabThree.setOnClickListener(this.tabClickListener);
        styleTextView(context, tabThree, 0, tabRow,false,true);
    }
    /**
     * Stores the config and position used later by tab clicks and the dialog.
     */
    public void bindData(AdConfig adData, String adPosition) {
        this.adData = adData;
        this.adPosition = adPosition;
        AppAdInfo download = adData.getDownloadInfo();
        // Without download info, the top row keeps its earlier text, but the tab labels below are
        // still set.
        if (download != null) {
            titleText.setText(download.getAuthor());
            subtitleText.setText(download.getLandingUrl());
            countText.setText(OOooOO0.OOo0o0O(new byte[]{}, 77) + download.getAdLabel());
        }
        tabOne.setText(OOooOO0.OOo0o0O(new byte[]{}, 95));
        tabTwo.setText(OOooOO0.OOo0o0O(new byte[]{}, 68));
        tabThree.setText(OOo0o0O.OOo0o0O(new byte[]{}, 37));
    }
    @Override
    public void onClick(View view) {
        // Builds the click model from the inherited touch coordinates plus the area and jump that
        // NativeManager derives from the view.
        AdModel adModel = AdModel.create(downX,
                downY,
                upX,
                upY,
                false,
                ClickConfig.CLICK).setArea(NativeManager.getInstance().getArea(view))
                .setJump(NativeManager.getInstance().handlerJump(view));
        if (this.clickListener != null) {
            this.clickListener.onClick(view, adModel);
        }
    }

    private void showDialog() {
        if (this.adData == null) {
            return;
        }
        // Creates a fresh dialog from the activity context on each call, then shows it at the
        // selected tab.
        this.popupDialog = new AdDetailDialog(ContextUtils.getActivityContext(getContext()), this.adData, this.adPosition);
        if (!this.popupDialog.isShowing()) {
            this.popupDialog.showAtTab(this.selectedIndex);
        }
    }

    /**
     * Styles the text as 9 dp, gray, single-line and END-ellipsized, then appends it to the row.
     * The width cap applies only when maxWidthDp > 0, isIsShowLine adds an underline, and isView
     * appends a 1 dp by 6 dp divider with 6 dp side margins.
     */
    private void styleTextView(Context context, TextView textView, int maxWidthDp, LinearLayout linearLayout,boolean isView,boolean isIsShowLine) {
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        if (maxWidthDp > 0) {
            textView.setMaxWidth(DensityUtils.dip2px(context, maxWidthDp));
        }
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
        textView.setTextColor(Color.GRAY);
        if(isIsShowLine){
            textView.setPaintFlags(textView.getPaintFlags() | TextPaint.UNDERLINE_TEXT_FLAG);
        }
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        linearLayout.addView(textView,layoutParams);
        if(isView){
            int dap6 = DensityUtils.dp2px(context, 6);
            View mDivider = new View(context);
            mDivider.setBackgroundColor(Color.parseColor(OOo0o0O.OOo0o0O(new byte[]{}, 85)));
            LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(DensityUtils.dip2px(context, 1), dap6);
            layoutParams1.gravity = Gravity.CENTER;
            layoutParams1.setMargins(dap6, 0, dap6, 0);
            linearLayout.addView(mDivider, layoutParams1);
        }
    }

}
