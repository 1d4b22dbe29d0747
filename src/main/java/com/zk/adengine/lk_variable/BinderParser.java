/*
 * Walks the XML children of a binder section and hands each ContentProviderBinder or SensorBinder
 * element to a fresh parser built on the shared SdkContext. Parsing stops at the closing tag whose
 * name the caller passes in.
 */
package com.zk.adengine.lk_variable;

import org.xmlpull.v1.XmlPullParser;

import com.zk.adengine.lk_sdk.SdkContext;

public class BinderParser {
    public SdkContext context;

    public BinderParser(SdkContext context) {
        this.context = context;
    }

    /**
     * Returns true only when the end tag named node is reached. Reaching END_DOCUMENT first, or
     * any exception from the parser or a child binder, yields false. next() is called before
     * anything is checked, so the event the parser is on at entry is skipped.
     */
    public boolean parseBinders(XmlPullParser parser, String node) {
        try {
            int eventType = parser.next();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch(eventType) {
                // 开始标记的处理
                case XmlPullParser.START_TAG:
                    if (parser.getName().equals("ContentProviderBinder")) {
                        new ContentProviderBinder(context).parse(parser, "ContentProviderBinder");
                    } else if (parser.getName().equals("SensorBinder")) {
                        // parseVariables reads up to and including the SensorBinder end tag, so
                        // that tag never reaches the END_TAG case below.
                        new VarArrayBinder(context).parseVariables(parser, "SensorBinder");
                    }
                    break;
                case XmlPullParser.END_TAG:
                    // Other end tags fall through to the break, and parsing continues.
                    if (parser.getName().equals(node)) {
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
