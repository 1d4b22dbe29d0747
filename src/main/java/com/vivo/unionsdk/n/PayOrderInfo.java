package com.vivo.unionsdk.n;

/**
 * The app facts a pay request carries (PayManager): the package, SDK version and channel,
 * taken from the account cookie (CookieHelper.parseAccountCookie) or from the login params.
 */
public class PayOrderInfo {
    private final String pkgName;
    private final String sdkVersion;
    private final String channel;

    public PayOrderInfo(String pkgName, String sdkVersion, String channel) {
        this.pkgName = pkgName;
        this.sdkVersion = sdkVersion;
        this.channel = channel;
    }

    public String getResolvedPkgName() {
        return pkgName;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public String getChannel() {
        return channel;
    }
}
