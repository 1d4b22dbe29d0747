/*
 * Reads one string value or bulk-inserts rows through the Android ContentResolver, picking the
 * content URI from an integer type code, where some codes append the caller's package name to a
 * fixed prefix. Exceptions are caught and logged. An unknown type, a null cursor, an empty result
 * and a provider exception all end as null or false.
 */
package com.vivo.mobilead.data.provider;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import obfuscation.strings.runtime.codec.core.StringDecoder;
import obfuscation.strings.runtime.codec.core.ByteDecoder;

/**
 * ProviderQuery
 * 通过Provider进行数据读取与批量写入
 */
public class ProviderQuery {

    /**
     * Held as passed in and used only to reach the ContentResolver. Both methods dereference it,
     * so it must be non-null before a call.
     */
    private Context context;
    public ProviderQuery(Context context){
        this.context = context;
    }

    //通用查询单个value
    public String queryValue(int type, String packageName){
        Uri uri = null;
        // Types 0, 3 and 5 use a fixed URI, and 1, 2 and 4 append packageName to a prefix. Any
        // other type leaves uri null, so the method returns null without querying.
        switch (type) {
            case 0:
                uri = Uri.parse(StringDecoder.decode(new byte[]{}, 98));
                break;
            case 1:
                uri = Uri.parse(ByteDecoder.decode(new byte[]{}, 13) + packageName);
                break;
            case 2:
                uri = Uri.parse(StringDecoder.decode(new byte[]{}, 26) + packageName);
                break;
            case 3:
                uri = Uri.parse(StringDecoder.decode(new byte[]{}, 208));
                break;
            case 4:
                uri = Uri.parse(StringDecoder.decode(new byte[]{}, 20) + packageName);
                break;
            case 5:
                uri = Uri.parse(ByteDecoder.decode(new byte[]{}, 58));
                break;
            default:
                break;
        }
        if (uri == null) {
            return null;
        }
        String stateStr = null;
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, null, null, null, null);
            if (cursor != null) {
                // Only the first row is read and later rows are ignored. An empty cursor leaves
                // stateStr null.
                if (cursor.moveToNext()) {
                    stateStr = cursor.getString(cursor.getColumnIndex(ByteDecoder.decode(new byte[]{}, 41)));
                }
            } else {
                Logger.debug(ByteDecoder.decode(new byte[]{}, 168),
                        ByteDecoder.decode(new byte[]{}, 134));
            }

        } catch (Exception e) {
            Logger.error(StringDecoder.decode(new byte[]{}, 213),
                    ByteDecoder.decode(new byte[]{}, 80));
        } finally {
            // Closing in finally releases the cursor on both the normal and the exception path.
            if (cursor != null) {
                cursor.close();
            }
        }
        return stateStr;
    }



    //批量插入多条数据
    public boolean bulkInsertValues(int type,String packageName , ContentValues[] valuesArray) {
        Uri uri = null;
        // Only types 6 and 7 are accepted, each appending packageName to its own prefix. Any other
        // type returns false before anything is inserted.
        switch (type) {
            case 6:
                uri = Uri.parse(ByteDecoder.decode(new byte[]{}, 23)+packageName);
                break;
            case 7:
                uri = Uri.parse(ByteDecoder.decode(new byte[]{}, 115)+packageName);
                break;
            default:
                break;
        }
        if (uri == null) {
            return false;
        }
        boolean result = false;
        try {
            int insertCount =context.getContentResolver().bulkInsert(uri, valuesArray);
            Logger.debug(StringDecoder.decode(new byte[]{}, 157), StringDecoder.decode(new byte[]{}, 104) + insertCount);
            // bulkInsert returns the count of rows inserted, and any non-zero count counts as
            // success. For example, sending 3 rows with 1 inserted still gives true.
            if(insertCount  != 0){
                result  = true;
            }
        } catch (Exception e) {
            // After a provider exception, result stays false.
            Logger.error(ByteDecoder.decode(new byte[]{}, 33), StringDecoder.decode(new byte[]{}, 86));
        }
        return result;
    }


}
