/*
 * Reads a material's ad type, show type and title, and only for show type 2 converts a string
 * array into int color values stored in ids.
 */
package com.vivo.ad.model;

import com.vivo.ic.jsonparser.JsonParserUtil;
import com.vivo.mobilead.util.ColorUtils2;

import java.io.Serializable;
import java.util.List;

import stringencryption.runtime.codec.text.decoder.StringDecoder;
import stringencryption.runtime.codec.text.decoder.ByteDecoder;

import org.json.JSONObject;

public class AdMaterialInfo implements Serializable {
    private int adType;
    private int showType;
    private String title;
    /**
     * Null unless the show type is 2 and the array is non-empty; setIds can replace it afterwards.
     */
    private int[] ids;

    public AdMaterialInfo(JSONObject json) {
        this.adType = JsonParserUtil.getInt(StringDecoder.decode(new byte[]{}, 73), json);
        this.showType = JsonParserUtil.getInt(ByteDecoder.decode(new byte[]{}, 102), json);
        this.title = JsonParserUtil.getString(ByteDecoder.decode(new byte[]{}, 35), json);
        if (this.showType == 2) {
            List<String> stringArray = JsonParserUtil.getStringArray(StringDecoder.decode(new byte[]{}, 211), json);
            if (stringArray != null && !stringArray.isEmpty()) {
                this.ids = new int[stringArray.size()];
                int i = 0;
                // Colors keep the array order: for a three-string array, ids gets length 3 and
                // ids[0] comes from the first string, each parsed by ColorUtils2.parseColor.
                for (String str : stringArray) {
                    this.ids[i] = ColorUtils2.parseColor(str);
                    i++;
                }
            }
        }
    }

    public void setIds(int[] ids) {
        this.ids = ids;
    }

    public int[] getIds() {
        return this.ids;
    }

    public int getShowType() {
        return this.showType;
    }

    public int getAdType() {
        return this.adType;
    }

    public String getTitle() {
        return this.title;
    }
}
