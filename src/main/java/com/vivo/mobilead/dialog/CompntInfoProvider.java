package com.vivo.mobilead.dialog;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A view that describes its components (the ad, its buttons, its close button) for click and
 * exposure reports.
 */
public interface CompntInfoProvider {
    JSONObject getAdCompntInfo();

    JSONArray getBtnCompntInfos();

    JSONObject getCloseCompntInfo();
}
