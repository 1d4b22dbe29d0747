package com.vivo.mobilead.unified.base;

import android.content.Context;

import com.vivo.mobilead.adbase.AbstractAd;
import com.vivo.mobilead.dialog.AdResponseListener;

/**
 * An ad of one source in the unified SDK's ad selection: the vivo ad lifecycle (AbstractAd) whose
 * outcome goes to the AdResponseListener that selects among the sources.
 */
public abstract class UnifiedAdWrapper extends AbstractAd {

    public UnifiedAdWrapper(Context context, AdParams adParams) {
        super(context, adParams);
    }

    public void setAdResponseListener(AdResponseListener listener) {
        setListener(listener);
    }
}
