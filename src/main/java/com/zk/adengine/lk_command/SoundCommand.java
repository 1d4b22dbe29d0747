/*
 * Describes a sound to play. The path is resolved against the SDK resource path and preloaded
 * while parsing, and execute plays it with the parsed volume, loop and keep-current flags.
 */
package com.zk.adengine.lk_command;

import com.zk.adengine.lk_sdk.SdkContext;

import org.xmlpull.v1.XmlPullParser;

public class SoundCommand extends BaseCommand2 {
	public String soundPath;
	public float volume;
	public boolean loop;
	public boolean keepCurrent;
	
	public SoundCommand(SdkContext sdk) {
		super(sdk);

		volume = 1.0f;
		loop = false;
		keepCurrent = false;
	}
	
	@Override
	public boolean parseAttributes(XmlPullParser xpp, String parentTag) {
		try {
			soundPath = xpp.getAttributeValue(null, "sound");
			if (soundPath == null)
				return false;
			
			soundPath = sdk.resourcePath + soundPath;
			sdk.callback.loadSound(soundPath);
			
			String lVolume = xpp.getAttributeValue(null, "volume");
			if (lVolume != null)
				volume = Float.parseFloat(lVolume);
			
			String lLoop = xpp.getAttributeValue(null, "loop");
			// Boolean.parseBoolean gives true only for "true" in any case, and any other text
			// gives false rather than an error. A bad volume does throw, and returns false after
			// loadSound has already run.
			if (lLoop != null)
				loop = Boolean.parseBoolean(lLoop);
			
			String lKeepCur = xpp.getAttributeValue(null, "keepCur");
			if (lKeepCur != null)
				keepCurrent = Boolean.parseBoolean(lKeepCur);			
			
			
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}
	
	@Override
	public void execute() {
		// Plays on every call; the inherited condition and delay are not consulted.
		sdk.callback.playSound(
					soundPath, volume, loop, keepCurrent);
	}
}
