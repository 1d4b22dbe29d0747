package com.vivo.mobilead.dialog;

import com.vivo.mobilead.model.ViewClickInfo;

/**
 * A view that records the touch behind a click; each call hands over what it recorded since the
 * last call.
 */
public interface ClickInfoProvider {
    ViewClickInfo getClickInfo();
}
