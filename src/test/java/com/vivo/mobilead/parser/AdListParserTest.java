package com.vivo.mobilead.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.vivo.ad.model.AdConfig;
import com.vivo.mobilead.net.AdException;
import com.vivo.mobilead.unified.base.error.ErrorCodes;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdListParserTest {

    // all keys are hidden; the placeholders of AdListParser (code, message, ads) and AdConfig (title)
    private static final String CODE = "StringDecoder#140";
    private static final String MESSAGE = "StringDecoder#102";
    private static final String ADS = "StringDecoder#192";
    private static final String TITLE = "ByteDecoder#214";

    @Test
    @SuppressWarnings("unchecked")
    public void codeOneParsesEveryAdOfTheList() throws Exception {
        JSONArray ads = new JSONArray().put(new JSONObject().put(TITLE, "第一")).put(new JSONObject().put(TITLE, "第二"));

        List<AdConfig> configs = (List<AdConfig>) new AdListParser(1, 0)
                .parse(new JSONObject().put(CODE, 1).put(ADS, ads));

        assertEquals(2, configs.size());
        assertEquals("第一", configs.get(0).getTitle());
        assertEquals("第二", configs.get(1).getTitle());
    }

    @Test
    public void anErrorCodeOrAMissingListEndsInAnAdException() throws Exception {
        try {
            new AdListParser(1, 0).parse(new JSONObject().put(CODE, 30).put(MESSAGE, "无广告"));
            fail();
        } catch (AdException e) {
            assertEquals(ErrorCodes.parseSubCode(30), e.getErrorCode());
            assertEquals("无广告", e.getErrorMsg());
        }
        try {
            new AdListParser(1, 0).parse(new JSONObject().put(CODE, 1));
            fail();
        } catch (AdException e) {
            assertEquals(402121, e.getErrorCode());
        }
    }
}
