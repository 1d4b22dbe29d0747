package com.vivo.mobilead.unified.nativead;

import android.view.View;
import com.vivo.mobilead.unified.base.VivoAdError;

/**
 * Callbacks of a unified native express ad; show, click and close hand over the express view.
 */
public interface UnifiedVivoNativeExpressAdListener {
    void onAdFailed(VivoAdError error);

    void onAdShow(View expressView);

    void onAdClick(View expressView);

    void onAdClose(View expressView);
}
