/*
 * Parses a JSON array of click rectangles into ClickArea objects. Each entry must itself be an
 * array of exactly four ints in the order left, top, right, bottom. The list is filled once in the
 * constructor and returned by the getter.
 */
package com.vivo.ad.model;

import com.vivo.ic.jsonparser.JsonParserUtil;
import com.vivo.mobilead.util.VOpenLog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import encoded.strings.codec.text.decoder.ByteDecoder;
import encoded.strings.codec.text.decoder.StringDecoder;

import org.json.JSONArray;
import org.json.JSONObject;

public class ClickAreaList implements Serializable {

    private List<ClickArea> clickAreas = new ArrayList<>();

    public ClickAreaList(JSONObject json){
        JsonParserUtil.getInt(ByteDecoder.decode(new byte[]{}, 194), json);
        try {
            // Any exception in this block, such as an element that is not an array or not an int,
            // stops parsing and is logged. Areas added before the failure stay in the list.
            JSONArray array = JsonParserUtil.getJSONArray(ByteDecoder.decode(new byte[]{}, 250), json);
            if(array != null && array.length() > 0){
                for(int i=0;i < array.length();i++){
                    JSONArray area = array.getJSONArray(i);
                    // Entries with a length other than 4 are skipped without logging.
                    if(area != null && area.length() == 4){
                        ClickArea clickArea = new ClickArea();
                        clickArea.setLeft(area.getInt(0));
                        clickArea.setTop(area.getInt(1));
                        clickArea.setRight(area.getInt(2));
                        clickArea.setBottom(area.getInt(3));
                        clickAreas.add(clickArea);
                    }

                }
            }
        } catch (Throwable e) {
            String message = ByteDecoder.decode(new byte[]{}, 44) + e.getMessage();
            VOpenLog.e(StringDecoder.decode(new byte[]{}, 161), message);
        }
    }

    /**
     * Returns the internal list itself, never null and possibly empty, so changes by callers
     * affect this object.
     */
    public List<ClickArea> getClickAreas() {
        return clickAreas;
    }
}
