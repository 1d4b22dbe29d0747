package com.zk.adengine.lk_variable;

import android.database.Cursor;
import android.net.Uri;

import org.xmlpull.v1.XmlPullParser;

import com.zk.adengine.lk_sdk.SdkContext;

import java.util.ArrayList;

/**
 * Binds scene variables to a content provider: the tag names the uri (with optional columns,
 * where and order), and each Variable child takes one column of one row (row 0 unless given).
 * The query runs when the closing tag is reached.
 */
public class ContentProviderBinder {
    public SdkContext context;
    public String uri;
    public String[] columns;
    public String where;
    public String order;
    public ArrayList<String[]> bindings = new ArrayList<String[]>(); // name, column, row

    public ContentProviderBinder(SdkContext context) {
        this.context = context;
    }

    /**
     * Reads until the closing node tag and returns true there, after the query; the end of the
     * document or any failure gives false.
     */
    public boolean parse(XmlPullParser parser, String node) {
        uri = parser.getAttributeValue(null, "uri");
        String cols = parser.getAttributeValue(null, "columns");
        columns = cols == null ? null : cols.split(",");
        where = parser.getAttributeValue(null, "where");
        order = parser.getAttributeValue(null, "order");
        try {
            int eventType = parser.next();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                if (eventType == XmlPullParser.START_TAG && parser.getName().equals("Variable")) {
                    String row = parser.getAttributeValue(null, "row");
                    bindings.add(new String[] {parser.getAttributeValue(null, "name"),
                            parser.getAttributeValue(null, "column"), row == null ? "0" : row});
                } else if (eventType == XmlPullParser.END_TAG && parser.getName().equals(node)) {
                    query();
                    return true;
                }
                eventType = parser.next();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /** Sets each bound variable from its row and column; rows or columns not found are left alone. */
    public void query() {
        Cursor cursor = context.context.getContentResolver().query(Uri.parse(uri), columns, where, null, order);
        if (cursor == null) {
            return;
        }
        try {
            for (String[] b : bindings) {
                int column = cursor.getColumnIndex(b[1]);
                if (column >= 0 && cursor.moveToPosition(Integer.parseInt(b[2]))) {
                    context.variables.setVariable(b[0], cursor.getString(column));
                }
            }
        } finally {
            cursor.close();
        }
    }
}
