package com.vivo.mobilead.antifraud.deviceid2;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;

import com.vivo.mobilead.oaid.provider.IOaidProvider;

import java.util.List;

/**
 * A maker's id content provider: the provider the system lists for {@link IOaidProvider}'s name
 * is queried and the first column of its first row is the id.
 */
public final class OemIdProviderH extends IdProvider {
    private final Context context;

    public OemIdProviderH(Context context) {
        this.context = context;
    }

    @Override
    public String getId() {
        List<ResolveInfo> providers = context.getPackageManager()
                .queryIntentContentProviders(new Intent(IOaidProvider.class.getName()), 0);
        if (providers == null || providers.isEmpty() || providers.get(0).providerInfo == null) {
            return "";
        }
        Uri uri = new Uri.Builder().scheme("content").authority(providers.get(0).providerInfo.authority).build();
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                String id = cursor.getString(0);
                return id == null ? "" : id;
            }
        } catch (Exception ignore) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return "";
    }
}
