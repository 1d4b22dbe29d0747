/*
 * Parses ad content JSON into a type code and at most one body, choosing the body class by type: 1
 * builds an AdSlotConfig, 2 to 5 an AdMultiBody, 6 a RewardAdConfig. getBody picks the field by
 * the same type, so type and parsed body must agree.
 */
package com.vivo.ad.model;

import com.vivo.ic.jsonparser.JsonParserUtil;

import java.io.Serializable;

import strings.runtime.codec.core.decode.StringDecoder;
import strings.runtime.codec.core.decode.ByteDecoder;

import org.json.JSONObject;

public class AdContent implements Serializable {
    private int type;
    private AdSlotConfig bodyOne;
    private AdMultiBody bodyMulti;
    private RewardAdConfig bodyHtml;

    public AdContent(JSONObject jsonObject) {
        type = JsonParserUtil.getInt(StringDecoder.decode(new byte[]{}, 97), jsonObject, 0);
        // Must run after type is assigned, since the switch reads it.
        parseBody(jsonObject);
    }

    private void parseBody(JSONObject jsonObject) {
        switch (type) {
            // Type 0 and any unlisted type parse no body and leave all three body fields null.
            default:
            case 0:
                break;
            case 1:
                JSONObject object1 = JsonParserUtil.getObject(StringDecoder.decode(new byte[]{}, 72), jsonObject);
                bodyOne = new AdSlotConfig(object1);
                break;
            case 2:
            case 3:
            case 4:
            case 5:
                JSONObject object2 = JsonParserUtil.getObject(ByteDecoder.decode(new byte[]{}, 212), jsonObject);
                // The type is passed on so AdMultiBody can choose its fallback label.
                bodyMulti = new AdMultiBody(object2, type);
                break;
            case 6:
                JSONObject object3 = JsonParserUtil.getObject(StringDecoder.decode(new byte[]{}, 113), jsonObject);
                bodyHtml = new RewardAdConfig(object3);
                break;
        }
    }

    public AdBodyConfig getBody() {
        switch (type) {
            case 1:
                return bodyOne;
            default:
            case 0:
                return null;
            case 2:
            case 3:
            case 4:
            case 5:
                return bodyMulti;
            case 6:
                return bodyHtml;
        }
    }

    /**
     * Setting a type does not reparse: setting 2 on content parsed as type 1 makes getBody return
     * the still-null bodyMulti.
     */
    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        // A stored type outside 0 to 6, such as 7 or -1, is reported as 0.
        if (type < 0 || type > 6) {
            return 0;
        }
        return type;
    }
}
