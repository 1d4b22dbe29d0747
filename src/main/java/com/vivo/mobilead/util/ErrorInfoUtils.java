package com.vivo.mobilead.util;

import com.vivo.ad.model.AdConfig;
import com.vivo.mobilead.manager.GalbeTecHelper;
import com.vivo.mobilead.model.AdModel;

import java.util.Map;

/**
 * The last values of an ad report's parameters: the status code of the ad's app (AdUtils.getAppStatus)
 * and, for a report of an action on the ad, the action's result code. The server's key names are not
 * in the tree; the field names stand for them.
 */
public class ErrorInfoUtils {

    public static void putStatusCode(AdConfig adConfig, Map<String, String> params) {
        if (adConfig == null || params == null) {
            return;
        }
        params.put("statusCode", String.valueOf(AdUtils.getAppStatus(GalbeTecHelper.from().getContext(), adConfig)));
    }

    public static void putErrorCode(AdConfig adConfig, AdModel adModel, Map<String, String> params) {
        putStatusCode(adConfig, params);
        if (adModel != null && params != null) {
            params.put("resultCode", String.valueOf(adModel.resultCode));
        }
    }
}
