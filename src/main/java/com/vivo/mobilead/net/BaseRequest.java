package com.vivo.mobilead.net;

import java.util.Map;

/**
 * A request with its method, url and the callback told the parsed result; whether its url is to
 * be encrypted and whether a failure of it is to be reported.
 */
public abstract class BaseRequest extends AdRequest2 {

    private final int method;
    private final String url;
    protected final DownloadCallback listener;
    private boolean encrypt;
    private boolean needReport = true;

    public BaseRequest(int method, String url, DownloadCallback listener) {
        this.method = method;
        this.url = url;
        this.listener = listener;
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public int getMethod() {
        return method;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    public void setEncrypt(boolean encrypt) {
        this.encrypt = encrypt;
    }

    public boolean isEncrypt() {
        return encrypt;
    }

    public void setNeedReport(boolean needReport) {
        this.needReport = needReport;
    }

    public boolean isNeedReport() {
        return needReport;
    }

    @Override
    public void handleResult(Object result) {
        if (listener != null) {
            listener.onSuccess(result);
        }
    }
}
