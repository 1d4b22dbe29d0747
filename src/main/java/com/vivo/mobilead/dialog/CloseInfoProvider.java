package com.vivo.mobilead.dialog;

import org.json.JSONArray;

/**
 * A view with several close buttons that describes each for the reports.
 */
public interface CloseInfoProvider {
    JSONArray getCloseCompntInfos();
}
