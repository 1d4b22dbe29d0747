package com.vivo.mobilead.parser;

import static org.junit.Assert.assertEquals;

import com.vivo.ad.model.AdConfig;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdInfoParserTest {

    @Test
    public void codeOneParsesTheDataObjectIntoAnAdConfig() throws Exception {
        // all keys are hidden; the placeholders of AdInfoParser (code, data) and AdConfig (title, app name, ad type)
        JSONObject data = new JSONObject().put("ByteDecoder#214", "标题").put("ByteDecoder#130", "应用")
                .put("ByteDecoder#77", 9);
        JSONObject response = new JSONObject().put("StringDecoder#228", 1).put("ByteDecoder#212", data);

        AdConfig config = (AdConfig) new AdInfoParser().parse(response);

        assertEquals("标题", config.getTitle());
        assertEquals("应用", config.getAppName());
        assertEquals(9, config.getAdType());
    }
}
