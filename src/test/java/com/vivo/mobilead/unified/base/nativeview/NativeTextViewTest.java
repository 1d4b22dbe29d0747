package com.vivo.mobilead.unified.base.nativeview;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import com.vivo.ad.model.AdConfig;
import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.advv.vaf.virtualview.core.ViewCache;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowBuild;

/** The text a template's download-status label shows, chosen by the ad's app status. */
@RunWith(RobolectricTestRunner.class)
public class NativeTextViewTest {
    private static final String PKG = "com.example.advertised";

    // AdConfig: ad type, download info (package), control info (source params: a JSON string, its tag key)
    private static AdConfig config(int adType, boolean withApp) throws Exception {
        JSONObject json = new JSONObject().put("ByteDecoder#77", adType)
                .put("StringDecoder#56", new JSONObject().put("ByteDecoder#169",
                        new JSONObject().put("StringDecoder#172", "store-tag").toString()));
        if (withApp) {
            json.put("ByteDecoder#138", new JSONObject().put("ByteDecoder#234", PKG));
        }
        return new AdConfig(json);
    }

    @Test
    public void labelTextFollowsTheAppStatus() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NativeTextView label = new NativeTextView(new VafContext(activity), new ViewCache());
        // the template's four texts, under the attribute ids of their (placeholder) names
        label.setAttribute("StringDecoder#168".hashCode(), "open");
        label.setAttribute("StringDecoder#43".hashCode(), "launch");
        label.setAttribute("ByteDecoder#15".hashCode(), "download");
        ShadowBuild.setManufacturer("vivo");

        label.bindAd(config(1, false));
        assertEquals("open", NativeTextView.getTextView(label).getText().toString());

        label.bindAd(config(2, true));
        assertEquals("store-tag", NativeTextView.getTextView(label).getText().toString());

        ShadowBuild.setManufacturer("other");
        label.bindAd(config(2, true));
        assertEquals("download", NativeTextView.getTextView(label).getText().toString());

        PackageInfo info = new PackageInfo();
        info.packageName = PKG;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = PKG;
        Shadows.shadowOf(activity.getPackageManager()).installPackage(info);
        label.bindAd(config(2, true));
        assertEquals("launch", NativeTextView.getTextView(label).getText().toString());
    }

    @Test
    public void anHtmlLabelWhoseStatusTextTheTemplateLeftUnsetShowsNoText() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NativeTextView label = new NativeTextView(new VafContext(activity), new ViewCache());
        label.setAttribute(506010071, 1); // HTML mode; no text for the "open" status
        label.setAttribute("ByteDecoder#15".hashCode(), "<b>download</b>");

        label.bindAd(config(1, false));
        assertEquals("", NativeTextView.getTextView(label).getText().toString());
    }
}
