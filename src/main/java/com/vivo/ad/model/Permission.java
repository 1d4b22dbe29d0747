package com.vivo.ad.model;

import java.io.Serializable;
import org.json.JSONObject;

/**
 * One permission an app ad declares, shown in the app detail dialog's permission list: its name
 * and what it is for. The server's key names are not in the tree; the field names stand for them.
 */
public class Permission implements Serializable {
    private static final String KEY_TITLE = "title";
    private static final String KEY_DESCRIBE = "describe";

    private final String title;
    private final String describe;

    public Permission(JSONObject json) {
        this.title = json.optString(KEY_TITLE);
        this.describe = json.optString(KEY_DESCRIBE);
    }

    public String getTitle() {
        return title;
    }

    public String getDescribe() {
        return describe;
    }
}
