/*
 * Reads two integer switches and a count from JSON and exposes the switches as booleans. A switch
 * counts as on only when its value is exactly 1, so 2 or -1 read as off.
 */
package com.vivo.ad.model;

import com.vivo.ic.jsonparser.JsonParserUtil;

import java.io.Serializable;

import obfuscation.strings.codec.runtime.util.StringDecoder;
import obfuscation.strings.codec.runtime.util.ByteDecoder;

import org.json.JSONObject;

public class AdSwitches implements Serializable {
    private int skipSwitch;
    private int displayCount;
    private int muteSwitch;

    public AdSwitches(JSONObject json) {
        this.skipSwitch = JsonParserUtil.getInt(ByteDecoder.decode(new byte[0], 100), json, 0);
        // displayCount is passed a fallback of 1, while both switches are passed 0, which reads as
        // off.
        this.displayCount = JsonParserUtil.getInt(StringDecoder.decode(new byte[0], 138), json, 1);
        this.muteSwitch = JsonParserUtil.getInt(ByteDecoder.decode(new byte[0], 244), json, 0);
    }

    public int getDisplayCount() {
        return this.displayCount;
    }

    public boolean isMuted() {
        return this.muteSwitch == 1;
    }

    public boolean isSkipEnabled() {
        return this.skipSwitch == 1;
    }

    /** Clickable while the switch the banner info carries is on. */
    public boolean isClickable() {
        return this.skipSwitch == 1;
    }

    public boolean isSkippable() {
        // Gives the same result as isSkipEnabled.
        return isSkipEnabled();
    }

    /** The countdown (seconds) of the banner: its display count. */
    public int getCountdown() {
        return this.displayCount;
    }
}
