package com.vivo.mobilead.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.vivo.mobilead.net.AdException;
import com.vivo.mobilead.unified.base.error.ErrorCodes;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RawJsonParserTest {

    // the result code's key is hidden; the placeholder stands for it
    private static final String CODE = "StringDecoder#150";

    @Test
    public void codeOneGivesTheWholeJson() throws Exception {
        JSONObject json = new JSONObject().put(CODE, 1).put("data", new JSONObject().put("v", 3));
        String raw = (String) new RawJsonParser().parse(json);
        assertEquals(3, new JSONObject(raw).getJSONObject("data").getInt("v"));
    }

    @Test
    public void otherCodeOrNoJsonEndsInAnAdException() throws Exception {
        try {
            new RawJsonParser().parse(new JSONObject().put(CODE, 40));
            fail();
        } catch (AdException e) {
            assertEquals(ErrorCodes.parseSubCode(40), e.getErrorCode());
        }
        try {
            new RawJsonParser().parse((JSONObject) null);
            fail();
        } catch (AdException e) {
            assertEquals(402123, e.getErrorCode());
        }
        try {
            new RawJsonParser().parse("{}"); // no code: 0
            fail();
        } catch (AdException e) {
            assertEquals(ErrorCodes.parseSubCode(0), e.getErrorCode());
        }
    }
}
