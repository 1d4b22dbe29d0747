/*
 * Asks the plugin-update endpoint about a plugin type and version and reports the outcome to a
 * listener. The constructor builds the query parameters and an EntityRequest whose RawJsonParser
 * makes the executor's result a JSON string. call runs that request, parses the string, and on
 * status 1 passes the data object's text to onSuccess. An AdException goes to onFailure, and a
 * null listener suppresses both callbacks.
 */
package com.vivo.mobilead.plugin;

import android.net.Uri;

import com.vivo.mobilead.bridge.PluginInterface;
import com.vivo.mobilead.manager.GalbeTecHelper;
import com.vivo.mobilead.model.AdUrls;
import com.vivo.mobilead.net.AdException;
import com.vivo.mobilead.net.AdHttpExecutor;
import com.vivo.mobilead.net.EntityRequest;
import com.vivo.mobilead.parser.RawJsonParser;

import java.util.HashMap;
import java.util.concurrent.Callable;

import runtime.strings.codec.text.decode.StringDecoder;
import runtime.strings.codec.text.decode.ByteDecoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 插件升级
 */
public class PluginUpdateTask implements Callable<Void> {
    private final EntityRequest request;
    private PluginInterface.OnPluginUpdateListener listener;

    public PluginUpdateTask(int type, int version, PluginInterface.OnPluginUpdateListener listener) {
        this.listener = listener;
        HashMap<String, String> paramsTaskMap = new HashMap<>();
        paramsTaskMap.put(ByteDecoder.decode(new byte[]{}, 103), String.valueOf(type));
        paramsTaskMap.put(StringDecoder.decode(new byte[]{}, 94), String.valueOf(version));
        // The request source is URI-encoded before being placed among the parameters.
        paramsTaskMap.put(StringDecoder.decode(new byte[]{}, 17),
                Uri.encode(String.valueOf(GalbeTecHelper.from().getRequestSource())));
        request = new EntityRequest(
                2,
                AdUrls.PLUGIN_UPDATE_URL,
                paramsTaskMap,
                null,
                new RawJsonParser()
        );
    }

    @Override
    public Void call() throws JSONException {
        AdHttpExecutor executor = new AdHttpExecutor(request);
        try {
            // The cast relies on the RawJsonParser given in the constructor.
            String response = (String) executor.execute();
            JSONObject json = new JSONObject(response);
            // optInt gives 0 for a missing or non-numeric field, so such a response counts as
            // failure.
            int code = json.optInt(StringDecoder.decode(new byte[]{}, 176));
            if (code == 1) {//成功
                JSONObject data = json.optJSONObject(ByteDecoder.decode(new byte[]{}, 112));
                // When the status is not 1 or data is absent, no callback fires at all; call
                // simply returns.
                if (data != null && listener != null) {
                    listener.onSuccess(data.toString());
                }
            }
        } catch (AdException e) {
            if (listener != null) {
                listener.onFailure(e.getErrorMsg(), e.getErrorCode());
            }
        }
        // A Void callable has nothing to return, so null is required.
        return null;
    }
}
