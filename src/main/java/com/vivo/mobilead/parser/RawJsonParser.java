/*
 * Checks a response's status and returns the whole response as JSON text, leaving data extraction
 * to the caller. It logs the response, status and message. Status 1 yields the serialized object.
 * Any other status throws an AdException built from ErrorCodes, and a null response yields null.
 */
package com.vivo.mobilead.parser;

import com.vivo.ic.jsonparser.JsonParserUtil;
import com.vivo.mobilead.net.AdException;
import com.vivo.mobilead.unified.base.error.ErrorCodes;
import com.vivo.mobilead.util.VADLog;

import lombok.SneakyThrows;

import runtime.strings.codec.text.decode.StringDecoder;
import runtime.strings.codec.text.decode.ByteDecoder;

import org.json.JSONObject;

public class RawJsonParser extends BaseParser {

    @Override
    @SneakyThrows
    public Object parseResponse(JSONObject response) {

        String rawjson = null;
        if (response != null) {
            VADLog.d(StringDecoder.decode(new byte[]{}, 99),
                    StringDecoder.decode(new byte[]{}, 237) + response);
            int retcode = JsonParserUtil.getInt(StringDecoder.decode(new byte[]{}, 150),
                    response);
            String msg = JsonParserUtil.getString(ByteDecoder.decode(new byte[]{}, 93),
                    response);
            VADLog.d(ByteDecoder.decode(new byte[]{}, 137),
                    ByteDecoder.decode(new byte[]{}, 9) + retcode +
                            StringDecoder.decode(new byte[]{}, 71) + msg);
            if (retcode == 1) {
                // The full object is serialized, status fields included, so callers such as
                // PluginUpdateTask must parse the text again.
                rawjson = response.toString();
            } else {
                throw new AdException(ErrorCodes.parseSubCode(retcode), ErrorCodes.getMessage(retcode, msg));
            }
        }
        return rawjson;
    }
}
