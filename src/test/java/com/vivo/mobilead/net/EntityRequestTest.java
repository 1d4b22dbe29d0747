package com.vivo.mobilead.net;

import static org.junit.Assert.assertEquals;

import com.vivo.mobilead.parser.RawJsonParser;
import com.vivo.mobilead.util.EncryptionHelper;
import com.vivo.secboxsdk.SecBoxCipher;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class EntityRequestTest {

    @Test
    public void sealedAnswerIsOpenedWithTheSessionKeyAndParsed() throws Exception {
        // a server answer sealed with the SDK's session key; RawJsonParser's code key is the placeholder
        String answer = new JSONObject().put("StringDecoder#150", 1).put("v", 5).toString();
        SecBoxCipher cipher = SecBoxCipher.getInstance();
        String sealed = cipher.base64URLSafeEncode(cipher.aesEncrypt(answer.getBytes(StandardCharsets.UTF_8),
                EncryptionHelper.getInstance().getKey()));
        EntityRequest request = new EntityRequest(2, null, null, null, new RawJsonParser());

        Object parsed = request.parseResponse(new HttpResponse(
                new ByteArrayInputStream(sealed.getBytes(StandardCharsets.UTF_8)),
                Collections.singletonMap("Content-Type", "text/plain; charset=utf-8")));

        assertEquals(5, new JSONObject((String) parsed).getInt("v"));
    }
}
