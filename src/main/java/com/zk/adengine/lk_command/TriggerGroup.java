/*
 * Holds the triggers read from an XML element and fires those whose action matches a given name.
 * parseTriggers must run first to fill the list from the parser.
 */
package com.zk.adengine.lk_command;

import com.zk.adengine.lk_sdk.SdkContext;

import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class TriggerGroup {
	public ArrayList<PlayerListener> triggers;
	public SdkContext sdk;
	
	public TriggerGroup(SdkContext sdk) {
		this.sdk = sdk;
    	triggers = new ArrayList<PlayerListener>();
	}
	
	public void fireTrigger(String trigger) {
		for(PlayerListener t : triggers) {
			// Every match fires in parse order, so two triggers with the same action both run; an
			// unknown name fires nothing.
			if (t.action != null &&  t.action.equals(trigger)) {
				t.perform();
			}
		}
	}
	
    public boolean parseTriggers(XmlPullParser xpp, String finalTag) {
    	try {
    		int eventType;
    		
			do {
				eventType = xpp.next();
				
				if (eventType == XmlPullParser.END_DOCUMENT) {
					return false;
				}
				
				// Returns true at the closing finalTag. Start tags other than Trigger are skipped.
				// End of document or any exception gives false, and the triggers read so far are
				// kept.
				if (eventType == XmlPullParser.END_TAG) {
					String sName = xpp.getName();
					if (sName.equals(finalTag))
						return true;
					continue;
				}			
				if (eventType == XmlPullParser.START_TAG) {
					if (xpp.getName().equals("Trigger")) {
						PlayerListener newTrigger = new PlayerListener(sdk);
						if (newTrigger.parse(xpp, "Trigger")) {
							triggers.add(newTrigger);
						}
					}
				}
			} while (true);

		} catch (XmlPullParserException e) {
			e.printStackTrace();
        } catch (Throwable e) {
			e.printStackTrace();
		}

		return false;
    }
    
	
}
