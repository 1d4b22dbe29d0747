/*
 * Reads one value from, or bulk-inserts rows into, a content provider whose URI is picked by an
 * integer key and, for some keys, suffixed with the caller's string. Keys 0 to 5 serve queryValue
 * and keys 6 and 7 serve bulkInsertValues; any other key yields null or false before the resolver
 * is used, and failures are logged rather than thrown.
 */
package app.provider.client;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import textguard.runtime.codec.cipher.decode.ByteDecoder;
import textguard.runtime.codec.cipher.decode.StringDecoder;

public class ProviderClient {
    public Context context;

    public ProviderClient(Context context) {
        this.context = context;
    }

    /**
     * Returns the named column of the first row, or null when the key is unknown, the provider
     * gives no cursor, there are no rows, or the query throws. For keys 1, 2 and 4 val is appended
     * to the base URI; for keys 0, 3 and 5 it is ignored.
     */
    public String queryValue(int key, String val) {
        Uri uri;
        switch (key) {
            case 0:
                uri = Uri.parse(ByteDecoder.decode(new byte[]{}, 203));
                break;
            case 1:
                uri = Uri.parse(StringDecoder.decode(new byte[]{}, 146) + val);
                break;
            case 2:
                uri = Uri.parse(StringDecoder.decode(new byte[]{}, 26) + val);
                break;
            case 3:
                uri = Uri.parse(StringDecoder.decode(new byte[]{}, 19));
                break;
            case 4:
                uri = Uri.parse(StringDecoder.decode(new byte[]{}, 141) + val);
                break;
            case 5:
                uri = Uri.parse(ByteDecoder.decode(new byte[]{}, 139));
                break;
            default:
                uri = null;
                break;
        }
        if (uri == null)
            return null;
        Cursor cursor = null;
        String result = null;
        try {
            cursor = context.getContentResolver().query(uri, null, null, null, null);
            if (cursor != null) {
                if (cursor.moveToNext()) {
                    result = cursor.getString(cursor.getColumnIndex(StringDecoder.decode(new byte[]{}, 181)));
                }
            } else {
                Log.d(StringDecoder.decode(new byte[]{}, 72), ByteDecoder.decode(new byte[]{}, 225));
            }
        } catch (Exception e) {
            Log.e(StringDecoder.decode(new byte[]{}, 174), StringDecoder.decode(new byte[]{}, 149));
        } finally {
            // Closing in finally releases the cursor even when reading the column throws.
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    /**
     * Returns true only when the provider reports at least one inserted row; an unknown key or a
     * thrown exception gives false, and val is appended to the URI for both keys.
     */
    public boolean bulkInsertValues(int key, String val, ContentValues[] values) {
        Uri uri;
        switch (key) {
            case 6:
                uri = Uri.parse(ByteDecoder.decode(new byte[]{}, 32) + val);
                break;
            case 7:
                uri = Uri.parse(StringDecoder.decode(new byte[]{}, 154) + val);
                break;
            default:
                uri = null;
                break;
        }
        if (uri == null)
            return false;
        try {
            int count = context.getContentResolver().bulkInsert(uri, values);
            Log.d(ByteDecoder.decode(new byte[]{}, 198), StringDecoder.decode(new byte[]{}, 40) + count);
            return count != 0;
        } catch (Exception e) {
            Log.e(StringDecoder.decode(new byte[]{}, 164), StringDecoder.decode(new byte[]{}, 56));
        }
        return false;
    }
}
