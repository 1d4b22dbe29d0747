package com.vivo.mobilead.dialog;

import com.vivo.mobilead.util.AdResponse;

/**
 * Told the outcome of one ad source's request (AdSelector collects them and picks the winner).
 */
public interface AdResponseListener {
    void onAdResponse(AdResponse response);
}
