/*
 * Collects device, network and installed-version details into a parameter map and sends them
 * through DataRequest. dataParser turns the JSON reply into an ApkRequest. The load callback then
 * drops the reply if the stored UpdateInfo already has an equal or higher versionCode, if
 * PluginRepository marks its package as ignored, or if the reply is not enabled; any other reply
 * goes to the UpdateCallback. The UpdateInfo read while building the parameters is the same
 * snapshot the callback compares against. Failures are only logged.
 */
package com.vivo.unionsdk.apkinstall;

import android.content.Context;
import android.os.Build;

import com.vivo.unionsdk.update.PluginRepository;
import com.vivo.unionsdk.update.UpdateInfo;
import com.vivo.unionsdk.feature.update.check.model.ApkRequest;
import com.vivo.unionsdk.report.ReportParams;
import com.vivo.unionsdk.request.DataLoadCallback;
import com.vivo.unionsdk.request.DataParser;
import com.vivo.unionsdk.request.DataRequest;
import com.vivo.unionsdk.request.DataResult;
import com.vivo.unionsdk.request.LoadError;
import com.vivo.unionsdk.utils.Device;
import com.vivo.unionsdk.utils.JsonParser;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.NetworkUnit;

import java.util.HashMap;
import java.util.Map;

import obfuscation.strings.runtime.codec.decode.StringDecoder;
import obfuscation.strings.runtime.codec.decode.ByteDecoder;

import org.json.JSONObject;

public class UpdateRequester {

    public static void requestUpdate(final Context context, final UpdateCallback callback) {
        final UpdateInfo cachedInfo;
        Map<String, String> params = new HashMap();
        String uuid = ReportParams.getInstance(context).getUuid();

        params.put(StringDecoder.decode(new byte[]{}, 61), uuid);
        String deviceName = Device.getProductName();
        params.put(ByteDecoder.decode(new byte[]{}, 22), deviceName);
        params.put(ByteDecoder.decode(new byte[]{}, 3), ByteDecoder.decode(new byte[]{}, 16));
        String version = android.os.Build.VERSION.RELEASE;
        params.put(StringDecoder.decode(new byte[]{}, 46), version);
        String sdkver = String.valueOf(android.os.Build.VERSION.SDK_INT);
        params.put(StringDecoder.decode(new byte[]{}, 223), sdkver);
        String connectionType = NetworkUnit.getConnectionType(context);
        params.put(ByteDecoder.decode(new byte[]{}, 253), connectionType);
        String pluginVersion = String.valueOf(4771);
        params.put(StringDecoder.decode(new byte[]{}, 101), pluginVersion);
        // The stored versionCode is sent, or 0 when nothing is stored, and cachedInfo is captured
        // here so the success callback compares against exactly this value instead of reading the
        // repository again.
        String updateInfo = String.valueOf((cachedInfo = PluginRepository.getInstance(context).getUpdateInfo()) != null ? cachedInfo.versionCode : 0L);
        params.put(StringDecoder.decode(new byte[]{}, 154), updateInfo);

        DataLoadCallback dataLoadCallback = new DataLoadCallback() {
            @Override
            public void onDataLoadFailed(LoadError error) {
                // On failure only a log line is written and callback.onResult is never called, so
                // callers get no signal that the check failed.
                LOG.e(StringDecoder.decode(new byte[]{}, 11), StringDecoder.decode(new byte[]{}, 14));
            }

            @Override
            public void onDataLoadSucceeded(DataResult object) {
                // The cast relies on DataRequest delivering the object built by dataParser below,
                // which returns an ApkRequest on every path.
                ApkRequest result = (ApkRequest) object;
                // Nothing to do when the stored version is already at least as new
                if (cachedInfo != null && cachedInfo.versionCode >= result.versionCode) {
                    LOG.d(ByteDecoder.decode(new byte[]{}, 154), StringDecoder.decode(new byte[]{}, 124));
                    return;
                }
                // Reaching here means the reply is newer, e.g. stored 5 and reply 6, or nothing is
                // stored at all, in which case the version test is skipped and any reply
                // continues.
                if (PluginRepository.getInstance(context).isIgnored(result.packageName)) {
                    LOG.d(StringDecoder.decode(new byte[]{}, 93), StringDecoder.decode(new byte[]{}, 49) + result.packageName);
                    return;
                }
                // A reply parsed from a null JSON object has enabled false, so it can never reach
                // the callback.
                if (result.enabled) {
                    callback.onResult(result);
                } else {
                    LOG.d(StringDecoder.decode(new byte[]{}, 209), ByteDecoder.decode(new byte[]{}, 210));
                }
            }
        };

        DataParser dataParser = new DataParser() {
            @Override
            public DataResult parseData(JSONObject object) {
                ApkRequest result = new ApkRequest();
                // A missing body still yields an ApkRequest rather than null, so the success path
                // handles it through the enabled check instead of needing its own null test.
                if (object == null) {
                    result.enabled = false;
                } else {
                    result.enabled = JsonParser.getBoolean(object, ByteDecoder.decode(new byte[]{}, 7));
                    result.packageName = JsonParser.getString(object, ByteDecoder.decode(new byte[]{}, 187));
                    result.versionCode = JsonParser.getInt(object, ByteDecoder.decode(new byte[]{}, 11));
                    result.downloadUrl = JsonParser.getString(object, ByteDecoder.decode(new byte[]{}, 22));
                    JsonParser.getLong(object, ByteDecoder.decode(new byte[]{}, 48));
                    result.hash = JsonParser.getString(object, ByteDecoder.decode(new byte[]{}, 105));
                }

                return result;
            }
        };

        // The parameter map is sent here, and the reply reaches dataLoadCallback only after
        // dataParser has converted it.
        DataRequest.requestData(ByteDecoder.decode(new byte[]{}, 222), params, dataLoadCallback, dataParser);
    }
    
    /**
     * onResult only receives replies that passed the version, ignore-list and enabled checks.
     */
    public interface UpdateCallback {
        void onResult(ApkRequest result);
    }
    
}
