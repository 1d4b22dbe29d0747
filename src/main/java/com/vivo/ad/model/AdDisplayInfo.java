/*
 * Extends the base ad parse with click-area, jump, skip and reward settings plus an extra material
 * size, read from the same JSON object after the base constructor has filled in type, title and
 * the other materials.
 */
package com.vivo.ad.model;

import com.vivo.ic.jsonparser.JsonParserUtil;

import obfuscation.strings.codec.runtime.util.StringDecoder;
import obfuscation.strings.codec.runtime.util.ByteDecoder;

import org.json.JSONObject;

public class AdDisplayInfo extends BaseAdInfo {
    private AdSize material;
    private int jumpType;
    private int clickAreaType;
    private int skipTime;
    private int rewardTime;

    public AdDisplayInfo(JSONObject json) {
        super(json);
        if (json != null) {
            // read but not kept
            JsonParserUtil.getInt(StringDecoder.decode(new byte[0], 245), json);
            this.clickAreaType = JsonParserUtil.getInt(StringDecoder.decode(new byte[0], 183), json);
            this.jumpType = JsonParserUtil.getInt(ByteDecoder.decode(new byte[0], 191), json);
            this.skipTime = JsonParserUtil.getInt(ByteDecoder.decode(new byte[0], 167), json);
            // read but not kept
            JsonParserUtil.getInt(StringDecoder.decode(new byte[0], 12), json);
            // Only rewardTime is given an explicit fallback of 0; the other ints here use the
            // two-argument call.
            this.rewardTime = JsonParserUtil.getInt(StringDecoder.decode(new byte[0], 137), json, 0);
            JSONObject materialJson = JsonParserUtil.getObject(ByteDecoder.decode(new byte[0], 36), json);
            if (materialJson != null) {
                this.material = new AdSize(materialJson);
            }
        }
    }

    @Override // com.vivo.ad.model.BaseAdInfo
    public boolean isFeedType() {
        // Narrows the base feed test, which accepts types 1, 2, 9, 12, 13, 15, 16, 19 and 20, to
        // just 1, 2 and 9, so type 13 counts as feed in the base but not here.
        return getType() == 1 || getType() == 2 || getType() == 9;
    }

    public int getJumpType() {
        return this.jumpType;
    }

    public int getRewardTime() {
        return this.rewardTime;
    }

    public AdSize getMaterial() {
        return this.material;
    }

    public int getClickAreaType() {
        return this.clickAreaType;
    }

    public int getSkipTime() {
        return this.skipTime;
    }

    public boolean isSizeFit() {
        AdSize mainMaterial = getMainMaterial();
        AdSize material = getMaterial();
        // True only when both sizes exist, both report hasTopAndLeft, and the main material's
        // scaled left and top are each no larger than this material's; e.g. main at 10,20 against
        // 12,20 fits, while 12,20 against 10,20 does not.
        if (mainMaterial != null && mainMaterial.hasTopAndLeft() && material != null && material.hasTopAndLeft() && mainMaterial.getScaledLeft() <= material.getScaledLeft() && mainMaterial.getScaledTop() <= material.getScaledTop()) {
            return true;
        }
        return false;
    }
}
