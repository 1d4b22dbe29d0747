/*
 * Singleton that runs a web-page payment flow. pay or payWithMode clears per-payment state, builds
 * a parameter map from the pay info, the stored order info and the test-mode flag, turns it into a
 * URL, marks paying and opens the page through AccountManager. resumePayment reopens the same URL
 * and counts each reopen. setPayResult records an outcome, and notifyPayResult passes it (or a -1
 * default) to the callback, reports it and resets. Order info from setOrderInfo or
 * setPluginOrderInfo survives reset and is cleared by release.
 */
package com.vivo.unionsdk.n;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.vivo.sdkplugin.params.Params;
import com.vivo.unionsdk.account.AccountManager;
import com.vivo.unionsdk.cookie.CookieHelper;
import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.report.ReportHelper;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.UrlHelpers;

import java.util.Map;

import protection.strings.runtime.codec.impl.StringDecryptor;
import protection.strings.runtime.codec.impl.ByteDecoder;

public class PayManager {
    /**
     * Created lazily in getInstance, which is synchronized so that concurrent first calls share
     * one instance.
     */
    private static PayManager instance;
    private boolean paying;
    /**
     * Not touched by reset, so it carries over between payments until it is replaced or release
     * clears it.
     */
    private PayOrderInfo orderInfo;
    private VivoPayCallback callback;
    /**
     * Each resumePayment adds one, and each notifyPayResult call uses one up without delivering.
     * Two resumes mean the first two calls return early and the third delivers.
     */
    private int resumeCount;
    private VivoPayInfo payInfo;
    /**
     * Null when no result was recorded, which makes notifyPayResult build a -1 result.
     */
    private OrderResultInfo resultInfo;
    /**
     * Kept so resumePayment can reopen the same page without rebuilding the parameters.
     */
    private String payUrl;
    /**
     * Picks between two values for one URL parameter in pay and payWithMode. Only setTestMode
     * changes it.
     */
    private boolean testMode;

    public synchronized static PayManager getInstance() {
        if (instance == null) {
            instance = new PayManager();
        }
        return instance;
    }

    /**
     * Keeps callback, orderInfo and testMode, so the callback stays until the next pay call
     * replaces it.
     */
    private void reset() {
        paying = false;
        resultInfo = null;
        payUrl = null;
        payInfo = null;
        resumeCount = 0;
    }

    public boolean isPaying() {
        return paying;
    }

    /**
     * Unlike reset, also drops order info, so fillOrderParams adds nothing until order info is set
     * again.
     */
    public void release() {
        reset();
        orderInfo = null;
    }

    private void reportPayStart(Context context) {
        String[] values = {ByteDecoder.decode(new byte[]{}, 157)};
        ReportHelper.reportEvent(context, ByteDecoder.decode(new byte[]{}, 58), values);
    }

    public void setOrderInfo(String jsonStr) {
        // Replaces any earlier order info with whatever CookieHelper returns for this JSON.
        this.orderInfo = CookieHelper.parseAccountCookie(jsonStr);
    }

    /**
     * 设置订单信息
     */
    public void setPluginOrderInfo(Params params) {
        // Null params leave both the order info and the account info as they were.
        if (null == params) {
            return;
        }
        this.orderInfo = new PayOrderInfo(params.getPkgName(), params.getSdkVersion(), params.getChannel());
        // Passes the same params to AccountManager as well.
        AccountManager.getInstance().setAccountInfo(params);
    }

    public void pay(Activity activity, VivoPayInfo payInfo, VivoPayCallback callback) {
        // Clears any result or resume count left from an earlier payment so it cannot reach this
        // one.
        reset();
        this.callback = callback;
        this.payInfo = payInfo;
        ReportHelper.reportPay(activity, payInfo);
        // Starts from the pay info's own map. Later puts with the same key override its entries.
        Map<String, String> params = payInfo.toMapParams();
        params.put(StringDecryptor.decrypt(new byte[]{}, 27), StringDecryptor.decrypt(new byte[]{}, 155));
        String price = payInfo.getOrderAmount();
        params.put(StringDecryptor.decrypt(new byte[]{}, 92), price);
        String productDesc = payInfo.getProductDesc();
        params.put(ByteDecoder.decode(new byte[]{}, 200), productDesc);
        params.put(ByteDecoder.decode(new byte[]{}, 131), StringDecryptor.decrypt(new byte[]{}, 148));
        // Adds a different parameter depending on whether the pay info has a transaction number.
        if (TextUtils.isEmpty(payInfo.getTransNo())) {
            params.put(StringDecryptor.decrypt(new byte[]{}, 155), ByteDecoder.decode(new byte[]{}, 241));
        } else {
            params.put(ByteDecoder.decode(new byte[]{}, 6), StringDecryptor.decrypt(new byte[]{}, 102));
        }
        // Adds the order fields only when order info has been set.
        fillOrderParams(params);
        String version = Helpers.formatPackageVersion(activity);
        params.put(StringDecryptor.decrypt(new byte[]{}, 201), version);
        params.put(ByteDecoder.decode(new byte[]{}, 60), StringDecryptor.decrypt(new byte[]{}, 133));
        params.put(StringDecryptor.decrypt(new byte[]{}, 254),
            testMode ? ByteDecoder.decode(new byte[]{}, 20) : StringDecryptor.decrypt(new byte[]{}, 225));
        Map<String, String> extraMap = payInfo.getExtraMap();
        // The extra entry is copied only when the pay info has an extra map that holds the checked
        // key.
        if (extraMap != null && extraMap.containsKey(ByteDecoder.decode(new byte[]{}, 26))) {
            String url = extraMap.get(ByteDecoder.decode(new byte[]{}, 57));
            params.put(StringDecryptor.decrypt(new byte[]{}, 29), url);
        }
        // Stored before paying is set and the page opens, so resumePayment can reuse it straight
        // away.
        payUrl = UrlHelpers.appendParams(ByteDecoder.decode(new byte[]{}, 128), params);
        paying = true;
        AccountManager.getInstance().jumpToWebPage(activity, payUrl, 1);
        reportPayStart(activity.getApplicationContext());
    }

    /**
     * 如果非空，则加上订单具体信息
     * @param params 参数
     */
    private void fillOrderParams(Map<String, String> params) {
        // Returns without adding anything when there is no map or no order info.
        if (params == null || orderInfo == null) {
            return;
        }
        String pkgName = this.orderInfo.getResolvedPkgName();
        params.put(StringDecryptor.decrypt(new byte[]{}, 141), pkgName);
        String channel = this.orderInfo.getChannel();
        params.put(StringDecryptor.decrypt(new byte[]{}, 49), channel);
        String sdkVersion = this.orderInfo.getSdkVersion();
        params.put(ByteDecoder.decode(new byte[]{}, 11), sdkVersion);
    }

    public void payWithMode(Activity activity, VivoPayInfo payInfo, VivoPayCallback callback,
        int mode) {
        reset();
        this.callback = callback;
        this.payInfo = payInfo;
        ReportHelper.reportPay(activity, payInfo);
        Map<String, String> params = payInfo.toMapParams();
        params.put(ByteDecoder.decode(new byte[]{}, 101), ByteDecoder.decode(new byte[]{}, 191));
        // The mode goes in as a decimal string, so mode 2 becomes "2".
        String payMode = String.valueOf(mode);
        params.put(ByteDecoder.decode(new byte[]{}, 218), payMode);
        String price = payInfo.getOrderAmount();
        params.put(ByteDecoder.decode(new byte[]{}, 218), price);
        String productDesc = payInfo.getProductDesc();
        params.put(ByteDecoder.decode(new byte[]{}, 216), productDesc);
        params.put(ByteDecoder.decode(new byte[]{}, 1), StringDecryptor.decrypt(new byte[]{}, 23));
        if (TextUtils.isEmpty(payInfo.getTransNo())) {
            params.put(StringDecryptor.decrypt(new byte[]{}, 115), StringDecryptor.decrypt(new byte[]{}, 1));
        } else {
            params.put(ByteDecoder.decode(new byte[]{}, 241), StringDecryptor.decrypt(new byte[]{}, 252));
        }
        fillOrderParams(params);
        String version = Helpers.formatPackageVersion(activity);
        params.put(StringDecryptor.decrypt(new byte[]{}, 75), version);
        params.put(StringDecryptor.decrypt(new byte[]{}, 47), ByteDecoder.decode(new byte[]{}, 43));
        params.put(StringDecryptor.decrypt(new byte[]{}, 85),
            testMode ? StringDecryptor.decrypt(new byte[]{}, 106) : StringDecryptor.decrypt(new byte[]{}, 189));
        // Uses a different base URL from pay, and no extra-map entry is added.
        payUrl = UrlHelpers.appendParams(StringDecryptor.decrypt(new byte[]{}, 14), params);
        paying = true;
        AccountManager.getInstance().jumpToWebPage(activity, payUrl, 1);
        reportPayStart(activity.getApplicationContext());
    }

    public void resumePayment(Activity activity) {
        // Does nothing unless a payment has started since the last reset.
        if (!TextUtils.isEmpty(payUrl) && payInfo != null) {
            // Counted so that one later notifyPayResult call is absorbed instead of reporting a
            // result.
            resumeCount++;
            AccountManager.getInstance().jumpToWebPage(activity, payUrl, 1);
        }
    }

    public void setPayResult(int resultCode, String cpOrderNumber, String transNo) {
        // Ignored when no payment is pending, for example after notifyPayResult has reset the
        // state.
        if (payInfo != null && callback != null) {
            String builder = ByteDecoder.decode(new byte[]{}, 233) + resultCode + ByteDecoder.decode(new byte[]{}, 229) +
                cpOrderNumber + ByteDecoder.decode(new byte[]{}, 15) +
                transNo;
            LOG.d(StringDecryptor.decrypt(new byte[]{}, 111), builder);
            // The price comes from the pay info, not from the values passed in here.
            resultInfo = new OrderResultInfo.Builder()
                .transNo(transNo)
                .cpOrderNumber(cpOrderNumber)
                .productPrice(payInfo.getOrderAmount())
                .resultCode(resultCode)
                .build();
        }
    }

    public void notifyPayResult(Context context) {
        // Absorbs one notification per resume without calling the callback or resetting.
        if (resumeCount > 0) {
            resumeCount--;
            return;
        }
        // With no recorded result, the callback gets code -1 plus the pay info's own transaction
        // number, order number and amount.
        if (resultInfo == null) {
            resultInfo = new OrderResultInfo.Builder()
                .transNo(payInfo.getTransNo())
                .cpOrderNumber(payInfo.getCpOrderNo())
                .productPrice(payInfo.getOrderAmount())
                .resultCode(-1)
                .build();
        }

        callback.onVivoPayResult(resultInfo.getResultCode(), resultInfo);
        // The reported transaction number comes from the pay info, not from the result.
        reportPayResult(context, resultInfo.getResultCode(), payInfo.getTransNo());

        String builder = StringDecryptor.decrypt(new byte[]{}, 139) + resultInfo.getResultCode() + StringDecryptor.decrypt(new byte[]{}, 65) +
            resultInfo.getTransNo();
        LOG.d(StringDecryptor.decrypt(new byte[]{}, 145), builder);
        // Runs after delivery so the next payment starts with no result, URL or resume count.
        reset();
    }

    private void reportPayResult(Context context, int resultCode, String transNo) {
        // Holds a fixed first entry, the result code as a decimal string, and the transaction
        // number.
        String[] values = {StringDecryptor.decrypt(new byte[]{}, 50), String.valueOf(resultCode), transNo};
        ReportHelper.reportEvent(context, StringDecryptor.decrypt(new byte[]{}, 255), values);
    }

    /**
     * Affects only URLs built after this call. Neither reset nor release clears it.
     */
    public void setTestMode(boolean testMode) {
        this.testMode = testMode;
    }
}
