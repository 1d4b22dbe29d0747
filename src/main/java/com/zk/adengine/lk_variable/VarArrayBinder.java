/*
 * Collects up to four variable names from a SensorBinder element, placing each one in the slot
 * given by its Variable index attribute. On the closing tag it passes the sensor type and the name
 * array to the context's sensor manager.
 */
package com.zk.adengine.lk_variable;

import org.xmlpull.v1.XmlPullParser;

import com.zk.adengine.lk_sdk.SdkContext;

public class VarArrayBinder {
    public String[] names;
    public SdkContext context;

    public VarArrayBinder(SdkContext context) {
        this.context = context;
        // Fixed at four slots; any slot with no Variable stays null when it is handed to
        // bindVariables.
        names = new String[4];
    }

    public boolean parseVariables(XmlPullParser parser, String node) {
        // Read before next(), so it comes from the element the parser is on at entry, normally the
        // SensorBinder start tag.
        String type = parser.getAttributeValue(null, "type");
        try {
            int eventType = parser.next();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                // 开始标记的处理
                case XmlPullParser.START_TAG:
                    if (parser.getName().equals("Variable")) {
                        // The index is parsed as an int and used directly: index="2" fills
                        // names[2], and a later Variable with the same index overwrites it. A
                        // non-numeric or out-of-range index throws, is caught below, and the
                        // method returns false without binding.
                        names[Integer.parseInt(parser.getAttributeValue(null, "index"))] = parser.getAttributeValue(null, "name");
                    }
                    break;
                case XmlPullParser.END_TAG:
                    if (parser.getName().equals(node)) {
                        // Binding happens only here, once the element has been fully read.
                        context.sensorManager.bindVariables(type, names);
                        return true;
                    }
                case XmlPullParser.START_DOCUMENT:
                default:
                    break;
                }
                eventType = parser.next();
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
