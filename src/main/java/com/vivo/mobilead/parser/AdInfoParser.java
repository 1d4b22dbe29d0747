/*
 * Turns a server response into one ad config. It reads a status code and a message under decoded
 * keys. On status 1 it passes the data object to the shared config manager's parser. Any other
 * status throws an AdException built through ErrorCodes.
 */
package com.vivo.mobilead.parser;

import com.vivo.ic.jsonparser.JsonParserUtil;
import com.vivo.mobilead.manager.AdConfigManager;
import com.vivo.ad.model.AdConfig;
import com.vivo.mobilead.net.AdException;
import com.vivo.mobilead.unified.base.error.ErrorCodes;
import com.vivo.mobilead.util.VADLog;

import lombok.SneakyThrows;

import runtime.strings.codec.text.decode.StringDecoder;
import runtime.strings.codec.text.decode.ByteDecoder;

import org.json.JSONObject;

/**
 * code - 1:解析data other:抛出异常
 */
public class AdInfoParser extends BaseParser {

    @Override
    @SneakyThrows
    public Object parseResponse(JSONObject response) {
        AdConfig config = null;
        if (response != null) {
            int retcode = JsonParserUtil.getInt(StringDecoder.decode(new byte[]{}, 228),
                    response);
            String msg = JsonParserUtil.getString(ByteDecoder.decode(new byte[]{}, 153),
                    response);
            // Only 1 counts as success. Any other value, such as 0, goes to the exception, whose
            // sub code comes from ErrorCodes.parseSubCode.
            if (retcode == 1) {
                JSONObject data = JsonParserUtil.getObject(ByteDecoder.decode(new byte[]{}, 212),
                        response);
                // The log differs by whether data is present, but a null data object is still
                // handed to parseAdConfig.
                VADLog.d(data == null ? StringDecoder.decode(new byte[]{}, 195) : ByteDecoder.decode(new byte[]{}, 224),
                        data == null ? StringDecoder.decode(new byte[]{}, 70) : StringDecoder.decode(new byte[]{}, 136));
                config = AdConfigManager.getInstance().parseAdConfig(data);
            } else {
                throw new AdException(ErrorCodes.parseSubCode(retcode), ErrorCodes.getMessage(retcode, msg));
            }
        }
        // Null only when the response itself was null.
        return config;
    }
}
