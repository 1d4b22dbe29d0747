/*
 * Turns a payment-result response into an OrderInfo by reading a nested data object and copying
 * seven fields through JsonParser: status, order number, amount, trans number, CP order number,
 * pay type and pay state.
 */
package com.vivo.sdkplugin.parser;

import com.vivo.sdkplugin.entity.OrderInfo;
import com.vivo.unionsdk.request.DataParser;
import com.vivo.unionsdk.request.DataResult;
import com.vivo.unionsdk.utils.JsonParser;

import obfuscated.strings.runtime.codec.decoder.StringDecoder;
import obfuscated.strings.runtime.codec.decoder.ByteDecoder;

import org.json.JSONObject;

public class PayResultParser extends DataParser {
    @Override
    public DataResult parseData(JSONObject jsonObject) {
        OrderInfo info = new OrderInfo();
        JSONObject data = JsonParser.getJSONObject(jsonObject, ByteDecoder.decode(new byte[]{
        }, 233));
        // When the nested object is missing, the OrderInfo is returned without any setter called,
        // so callers get a non-null object either way.
        if (data != null) {
            info.setStatus(JsonParser.getInt(data, ByteDecoder.decode(new byte[]{
            }, 80)));
            info.setOrderNo(JsonParser.getString(data, ByteDecoder.decode(new byte[]{
            }, 229)));
            info.setAmount(JsonParser.getInt(data, ByteDecoder.decode(new byte[]{
            }, 176)));
            info.setTransNo(JsonParser.getString(data, StringDecoder.decode(new byte[]{
            }, 93)));
            info.setCpOrderNumber(JsonParser.getString(data, ByteDecoder.decode(new byte[]{
            }, 98)));
            info.setPayType(JsonParser.getInt(data, StringDecoder.decode(new byte[]{
            }, 23)));
            info.setPayState(JsonParser.getInt(data, ByteDecoder.decode(new byte[]{
            }, 8)));
        }
        return info;
    }
}
