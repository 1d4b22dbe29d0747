/*
 * Plays, stops or changes the volume of a named sound, as described by an XML command element.
 * parse reads the element's attributes into the name and source strings and three expressions.
 * execute evaluates them later and takes one action: set the volume, load and start the source, or
 * switch playback on or off.
 */
package com.zk.adengine.lk_command;

import com.zk.adengine.lk_expression.Expression2;
import com.zk.adengine.lk_sdk.SdkContext;

import org.xmlpull.v1.XmlPullParser;

public class SoundCommand2 extends BaseCommand2 {
    public String name;   // sound name
    public String src;    // sound file, relative to the resource path
    public Expression2 play;  // non-zero to play
    public Expression2 sound; // volume, -1 when not set
    public Expression2 reset; // 1 to restart playback

    public SoundCommand2(SdkContext engine) {
        super(engine);
    }

    @Override
    public boolean parse(XmlPullParser parser, String scene) {
        // Any failure while reading attributes or building expressions prints the stack trace and
        // returns false instead of throwing.
        try {
            name = parser.getAttributeValue(null, "name");
            src = parser.getAttributeValue(null, "src");
            play = new Expression2(sdk, "play",
                    parser.getAttributeValue(null, "play"), -1, null, false);
            sound = new Expression2(sdk, "sound",
                    parser.getAttributeValue(null, "sound"), -1, null, false);
            reset = new Expression2(sdk, "reset",
                    parser.getAttributeValue(null, "reset"), 1, null, false);
            parseExtras(parser);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public void execute() {
        if (sound.getValue() != -1) { // volume given: only change the volume
            float v = sound.getValue();
            sdk.setSoundVolume(name, v);
            sdk.applySoundVolume(name, v);
        } else if (src != null) { // source given: load it and start playing
            // The file path is the engine's resource path with src appended. A missing extend
            // expression passes an empty string.
            sdk.loadSound(name, sdk.resourcePath + src, scene, sceneType,
                extend != null ? extend.getValue() : "", report);
            // A newly loaded sound is always set playing, and the restart flag is true only when
            // reset evaluates to exactly 1.
            sdk.setSoundPlaying(name, true, reset.getValue() == 1);
        } else {
            // Playback is turned on only when play evaluates to exactly 1, so any other value
            // passes false.
            sdk.setSoundPlaying(name, play.getValue() == 1, reset.getValue() == 1);
        }
    }
}
