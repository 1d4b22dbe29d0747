/*
 * Queries a content provider URI with one selection argument and reads the identifier from a named
 * column of the first row. It returns an empty string if the cursor is null, the column is absent,
 * or anything throws.
 */
package com.vivo.mobilead.antifraud.deviceid2;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import stringcodec.runtime.decode.core.support.ByteDecoder;
import stringcodec.runtime.decode.core.support.StringDecoder;

public final class ProviderIdentifier extends IdProvider {
    private Context context;

    public ProviderIdentifier(Context context) {
        this.context = context;
    }

    @Override
    public final String getId() {
        try {
            Cursor query = this.context.getContentResolver().query(Uri.parse(StringDecoder.decode(new byte[]{}, 196)), null, null, new String[]{ByteDecoder.decode(new byte[]{}, 146)}, null);
            String str = "";
            if (query != null) {
                // The result of moveToFirst is ignored; on an empty cursor getString throws, and
                // the catch returns "".
                query.moveToFirst();
                int columnIndex = query.getColumnIndex(ByteDecoder.decode(new byte[]{}, 205));
                // getColumnIndex gives -1 for a missing column, which leaves str empty.
                if (columnIndex >= 0) {
                    str = query.getString(columnIndex);
                }
                query.close();
            }
            return str;
        } catch (Throwable unused) {
            return "";
        }
    }
}
