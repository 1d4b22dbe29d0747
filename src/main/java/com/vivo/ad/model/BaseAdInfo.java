/*
 * Parses the common part of an ad from JSON: title, integer type, up to three material sizes, a
 * slide config, priority and show limit. The stored type is then used to classify the ad. Static
 * predicates map a type number to categories such as clickable, app, download and landing, and
 * instance methods apply them or narrower sets to the stored type. isValid combines the title, the
 * type and the presence and completeness of the materials to decide whether the ad can be used.
 * Subclasses such as AdDisplayInfo call the JSON constructor and then add their own fields.
 */
package com.vivo.ad.model;

import android.text.TextUtils;

import com.vivo.ic.jsonparser.JsonParserUtil;

import java.io.Serializable;

import obfuscation.strings.codec.runtime.util.StringDecoder;
import obfuscation.strings.codec.runtime.util.ByteDecoder;

import org.json.JSONObject;

public class BaseAdInfo implements Serializable {
    private String title;
    private AdSize mainMaterial;
    private AdSize secondMaterial;
    private AdSize thirdMaterial;
    /**
     * -1 marks a type that was not given; it matches no category, and isValid returns false for
     * it.
     */
    private int type = -1;
    private SlideConfig slideConfig;
    private int priority;
    private int showLimit;
    private int actionType;
    private int linkType;
    private String adName = "";
    private String labelText = "";
    private String info = "";
    private String json = "";
    private String materialIds = "";
    private String traceData = "";

    public BaseAdInfo() {
    }

    public static boolean isClickableType(int type) {
        // Every app type is also clickable, so e.g. type 18 is clickable through isAppType even
        // though it is not listed here.
        return type == 0 || type == 4 || type == 7 || type == 9 || isAppType(type);
    }

    public static boolean isCardType(int type) {
        return type == 5;
    }

    public static boolean isAppType(int type) {
        return type == 13 || type == 18 || type == 12 || type == 14 || type == 21 || type == 19 || type == 20;
    }

    public static boolean isDownloadType(int type) {
        // Overlaps with the app set: 18, 19, 20 and 21 are both download and app types, while 12,
        // 13 and 14 are app types only.
        if (type == 3 || type == 4 || type == 7 || type == 15 || type == 16 || type == 17 || type == 18 || type == 19 || type == 20 || type == 21) {
            return true;
        }
        return false;
    }

    public static boolean isLandingType(int type) {
        return type == 1 || type == 2 || type == 9 || type == 13 || type == 12 || type == 20 || type == 19 || type == 16 || type == 15;
    }

    public void setSlideConfig(SlideConfig slideConfig) {
        this.slideConfig = slideConfig;
    }

    public boolean isClickable() {
        return isClickableType(this.type);
    }

    public void setMainMaterial(AdSize adSize) {
        this.mainMaterial = adSize;
    }

    public AdSize getMainMaterial() {
        return this.mainMaterial;
    }

    public void setSecondMaterial(AdSize adSize) {
        this.secondMaterial = adSize;
    }

    public AdSize getSecondMaterial() {
        return this.secondMaterial;
    }

    public void setThirdMaterial(AdSize adSize) {
        this.thirdMaterial = adSize;
    }

    /**
     * Ignores the stored type and tests only the argument; the set is the landing set without 9.
     */
    public boolean isCardStyle(int type) {
        return type == 1 || type == 2 || type == 13 || type == 12 || type == 20 || type == 19 || type == 16 || type == 15;
    }

    public int getPriority() {
        return this.priority;
    }

    public int getShowLimit() {
        return this.showLimit;
    }

    public AdSize getThirdMaterial() {
        return this.thirdMaterial;
    }

    public SlideConfig getSlideConfig() {
        return this.slideConfig;
    }

    public void setSlideMode(int mode) {
        // With no slide config this does nothing, so a mode set before setSlideConfig is lost.
        SlideConfig slideConfig = this.slideConfig;
        if (slideConfig != null) {
            slideConfig.setMode(mode);
        }
    }

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return this.title;
    }

    public boolean isSmartDownload() {
        int type = this.type;
        // Of these four types, only 16 and 20 are also in the download set.
        return type == 2 || type == 20 || type == 16 || type == 13;
    }

    public boolean isLandingPageType() {
        int type = this.type;
        return type == 1 || type == 19 || type == 15 || type == 12;
    }

    public boolean isImageType() {
        int type = this.type;
        // Includes 11, the web type.
        return type == 1 || type == 2 || type == 9 || type == 11 || type == 3 || type == 7;
    }

    public boolean isCard() {
        return isCardType(this.type);
    }

    public boolean isApp() {
        return isAppType(this.type);
    }

    public boolean isDownload() {
        return isDownloadType(this.type);
    }

    public boolean hasValidSize() {
        AdSize adSize = this.thirdMaterial;
        // True when the third material has positive left and top, or both exactly -1; e.g. (3, 5)
        // and (-1, -1) pass, while (0, 5) and (-1, 5) fail.
        if (adSize != null && ((adSize.getLeft() > 0.0f && adSize.getTop() > 0.0f) || (adSize.getLeft() == -1.0f && adSize.getTop() == -1.0f))) {
            return true;
        }
        return false;
    }

    public boolean isFeedType() {
        // Uses the full landing set; AdDisplayInfo overrides this with a narrower set.
        return isLandingType(this.type);
    }

    public boolean isWebType() {
        // Type 11 has no branch in isValid, so it falls to the default there and is reported
        // invalid.
        return this.type == 11;
    }

    // Checks that the materials required by the ad type are present
    public boolean isValid() {
        boolean nativeValid;
        boolean valid = false;
        // A null or empty title fails every type before the switch is reached.
        if (!TextUtils.isEmpty(this.title)) {
            // Required materials by type: 0, 4, 7 and 18 need main and second fully defined; 1, 2,
            // 6, 15, 16 and 17 need main plus a valid third size; 9 needs only main; 12, 13, 14,
            // 19, 20 and 21 need main, second and a valid third size. Types 3 and 5 fall through
            // to the main-only check below, and all other types, including 8, 10, 11 and -1, are
            // invalid.
            switch (this.type) {
                case 0:
                case 4:
                case 7:
                    if (this.mainMaterial == null || !this.mainMaterial.isFullyDefined() || this.secondMaterial == null || !this.secondMaterial.isFullyDefined()) {
                        return false;
                    }
                    return true;
                case 1:
                case 2:
                    if (this.mainMaterial == null || !this.mainMaterial.isFullyDefined() || !hasValidSize()) {
                        valid = false;
                    } else {
                        valid = true;
                    }
                    return valid;
                case 3:
                    break;
                case 5:
                    break;
                case 6:
                    if (this.mainMaterial == null || !this.mainMaterial.isFullyDefined() || !hasValidSize()) {
                        nativeValid = false;
                    } else {
                        nativeValid = true;
                    }
                    return nativeValid;
                case 9:
                    if (this.mainMaterial == null || !this.mainMaterial.isFullyDefined()) {
                        valid = false;
                    } else {
                        valid = true;
                    }
                    return valid;
                case 12:
                case 13:
                case 14:
                case 19:
                case 20:
                case 21:
                    if (this.mainMaterial == null || !this.mainMaterial.isFullyDefined() || this.secondMaterial == null || !this.secondMaterial.isFullyDefined() || !hasValidSize()) {
                        valid = false;
                    } else {
                        valid = true;
                    }
                    return valid;
                case 15:
                case 16:
                case 17:
                    if (this.mainMaterial == null || !this.mainMaterial.isFullyDefined() || !hasValidSize()) {
                        valid = false;
                    } else {
                        valid = true;
                    }
                    return valid;
                case 18:
                    if (this.mainMaterial == null || !this.mainMaterial.isFullyDefined() || this.secondMaterial == null || !this.secondMaterial.isFullyDefined()) {
                        valid = false;
                    } else {
                        valid = true;
                    }
                    return valid;
                default:
                    return false;
            }
            // Reached only by types 3 and 5 through their break.
            AdSize adSize = this.mainMaterial;
            if (adSize == null || !adSize.isFullyDefined()) {
                valid = false;
            } else {
                valid = true;
            }
            return valid;
        }
        return false;
    }

    public boolean isNativeType() {
        int type = this.type;
        return type == 6 || type == 14 || type == 21 || type == 17;
    }

    public BaseAdInfo(JSONObject json) {
        this.title = JsonParserUtil.getString(StringDecoder.decode(new byte[0], 159), json);
        // Passes -1 as the fallback, the same value as the field's initializer.
        this.type = JsonParserUtil.getInt(ByteDecoder.decode(new byte[0], 135), json, -1);
        JSONObject object = JsonParserUtil.getObject(ByteDecoder.decode(new byte[0], 22), json);
        if (object != null) {
            this.mainMaterial = new AdSize(object);
        }
        JSONObject object2 = JsonParserUtil.getObject(StringDecoder.decode(new byte[0], 116), json);
        if (object2 != null) {
            this.secondMaterial = new AdSize(object2);
        }
        JSONObject object3 = JsonParserUtil.getObject(StringDecoder.decode(new byte[0], 161), json);
        if (object3 != null) {
            this.thirdMaterial = new AdSize(object3);
        }
        JSONObject object4 = JsonParserUtil.getObject(ByteDecoder.decode(new byte[0], 39), json);
        if (object4 != null) {
            this.slideConfig = new SlideConfig(object4);
        }
        // priority is read with no explicit fallback, while showLimit is passed 1.
        this.priority = JsonParserUtil.getInt(ByteDecoder.decode(new byte[0], 177), json);
        this.showLimit = JsonParserUtil.getInt(ByteDecoder.decode(new byte[0], 56), json, 1);
    }

    public int getActionType() {
        return this.actionType;
    }

    public int getLinkType() {
        return this.linkType;
    }

    public String getAdName() {
        return this.adName;
    }

    public boolean hasAdName() {
        return !TextUtils.isEmpty(this.adName);
    }

    public String getLabelText() {
        return this.labelText;
    }

    public boolean hasLabelText() {
        return !TextUtils.isEmpty(this.labelText);
    }

    public String getInfo() {
        return this.info;
    }

    public String getJson() {
        return this.json;
    }

    public boolean hasJson() {
        return !TextUtils.isEmpty(this.json);
    }

    public String getMaterialIds() {
        return this.materialIds;
    }

    public String getTraceData() {
        return this.traceData;
    }
}
