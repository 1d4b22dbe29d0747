/*
 * Sends a channel key and name to a server for comparison and turns the answer into a small
 * integer status. queryChannelData builds the request parameters, a parser that turns the JSON
 * response into a ChannelResponse, and a callback. That callback converts success or failure into
 * the status passed to ChannelInfoManager.ResultCallback.
 */
package com.vivo.unionsdk.channel;

import com.vivo.unionsdk.request.DataLoadCallback;
import com.vivo.unionsdk.request.DataParser;
import com.vivo.unionsdk.request.DataRequest;
import com.vivo.unionsdk.request.DataResult;
import com.vivo.unionsdk.request.LoadError;
import com.vivo.unionsdk.utils.JsonParser;

import java.util.HashMap;

import strings.runtime.decode.core.util.StringDecoder;
import strings.runtime.decode.core.util.ByteDecoder;

import org.json.JSONObject;

/**
 * 渠道对比验证
 *
 */
public class ChannelRequester {

    public static void queryChannelData(final String key, final String name, final ChannelInfoManager.ResultCallback callback) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put(StringDecoder.decode(new byte[]{}, 27), name);
        params.put(StringDecoder.decode(new byte[]{}, 237), key);

        // Status codes: 1 matched, 0 not matched, -2 a server-reported failure or an error with a
        // non-zero code, -1 a failure with no error object or an error code of zero; the message
        // is null whenever loading itself failed.
        DataLoadCallback dataCallback = new DataLoadCallback() {
            @Override
            public void onDataLoadFailed(LoadError error) {
                if (error != null && error.getCode() != 0) {
                    callback.onChannelResult(-2, null);
                } else {
                    callback.onChannelResult(-1, null);
                }
            }

            @Override
            public void onDataLoadSucceeded(DataResult result) {
                // The cast depends on DataRequest handing over the object built by the dataParser
                // below.
                ChannelResponse response = (ChannelResponse) result;
                if (response.isSuccess()) {
                    callback.onChannelResult(response.isChannelMatched() ? 1 : 0, response.getMessage());
                } else {
                    callback.onChannelResult(-2, response.getMessage());
                }
            }
        };

        DataParser dataParser = new DataParser() {
            @Override
            public DataResult parseData(JSONObject response) {
                ChannelResponse channelResponse = new ChannelResponse();
                // Only a code, a message and a success flag are taken, all from the top level of
                // the response JSON.
                channelResponse.setCode(JsonParser.getInt(response, ByteDecoder.decode(new byte[]{}, 189)));
                channelResponse.setMessage(JsonParser.getString(response, ByteDecoder.decode(new byte[]{}, 182)));
                channelResponse.setSuccess(JsonParser.getBoolean(response, ByteDecoder.decode(new byte[]{}, 79)));
                return channelResponse;
            }
        };

        DataRequest.request(ByteDecoder.decode(new byte[]{}, 240), params, dataCallback, dataParser);
    }
}
