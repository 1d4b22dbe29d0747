/*
 * Calls a content provider's call method to get an identifier, returning it only when the reply
 * bundle carries status 0. It returns an empty string when no provider answers, the status is
 * anything else, or an exception is thrown.
 */
package com.vivo.mobilead.antifraud.deviceid2;

import android.content.ContentProviderClient;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import stringcodec.runtime.decode.core.support.ByteDecoder;
import stringcodec.runtime.decode.core.support.StringDecoder;

public final class BundleIdentifier extends IdProvider {
    private final Context context;

    public BundleIdentifier(Context context) {
        this.context = context;
    }

    @Override
    public final String getId() {
        String str = "";
        Uri parse = Uri.parse(StringDecoder.decode(new byte[]{}, 114));
        try {
            Bundle bundle = null;
            // Above API 17 an explicit ContentProviderClient is acquired; older versions call
            // ContentResolver.call directly, using a method name decoded separately.
            if (Build.VERSION.SDK_INT > 17) {
                ContentProviderClient acquireContentProviderClient = this.context.getContentResolver().acquireContentProviderClient(parse);
                // A null client means no provider answers the URI, so bundle stays null.
                if (acquireContentProviderClient != null) {
                    Bundle call = acquireContentProviderClient.call(ByteDecoder.decode(new byte[]{}, 20), null, null);
                    // From API 24 close is used to free the client, and older versions use
                    // release.
                    if (Build.VERSION.SDK_INT >= 24) {
                        acquireContentProviderClient.close();
                    } else {
                        acquireContentProviderClient.release();
                    }
                    bundle = call;
                }
            } else {
                bundle = this.context.getContentResolver().call(parse, ByteDecoder.decode(new byte[]{}, 53), null, null);
            }
            // A status code of 0 means the bundle carries the identifier.
            if ((bundle != null ? bundle.getInt(StringDecoder.decode(new byte[]{}, 124), -1) : -1) == 0) {
                str = bundle.getString(StringDecoder.decode(new byte[]{}, 101));
            }
        } catch (Exception unused) {
        }
        return str;
    }
}
