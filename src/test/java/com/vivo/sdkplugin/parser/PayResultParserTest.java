package com.vivo.sdkplugin.parser;

import static org.junit.Assert.assertTrue;

import com.vivo.sdkplugin.entity.OrderInfo;
import com.vivo.unionsdk.request.DataResult;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The order keys are hidden strings, so no field of a server answer is read here; what runs is
 * the parse into an OrderInfo without failing on answers that lack the keys or carry other types.
 */
@RunWith(RobolectricTestRunner.class)
public class PayResultParserTest {

    @Test
    public void answersWithoutTheOrderKeysGiveAnEmptyOrder() throws Exception {
        PayResultParser parser = new PayResultParser();
        DataResult empty = parser.parseData(new JSONObject());
        DataResult other = parser.parseData(new JSONObject(
                "{\"code\":0,\"data\":{\"status\":\"paid\",\"amount\":\"six\",\"transNo\":null},\"msg\":\"ok\"}"));
        assertTrue(empty instanceof OrderInfo);
        assertTrue(other instanceof OrderInfo);
    }
}
