package com.zk.adengine.lk_command;

import com.zk.adengine.lk_sdk.SdkContext;

import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;

/**
 * A Trigger: the commands it holds, run in order when its action ("down", "up", "click",
 * "double", "unlock", ...) happens. Its children are Command (target/value), VariableCommand
 * (name/expression), SoundCommand (sound/volume/loop/keepCur), Sound (named sound: name/src/play/
 * sound/reset) and ExternCommand (command: unlock, vibrate, or one passed to the host).
 */
public class PlayerListener {
    public SdkContext sdk;
    public String action;
    public ArrayList<BaseCommand2> commands = new ArrayList<BaseCommand2>();

    public PlayerListener(SdkContext sdk) {
        this.sdk = sdk;
    }

    /**
     * Reads action and the commands up to the end tag named tag. Commands that fail to parse are
     * dropped, other tags skipped. Returns false at the end of the document or on an error.
     */
    public boolean parse(XmlPullParser parser, String tag) {
        try {
            action = parser.getAttributeValue(null, "action");
            while (true) {
                int type = parser.next();
                if (type == XmlPullParser.END_DOCUMENT) {
                    return false;
                }
                if (type == XmlPullParser.END_TAG && parser.getName().equals(tag)) {
                    return true;
                }
                if (type == XmlPullParser.START_TAG) {
                    String name = parser.getName();
                    BaseCommand2 command = createCommand(name);
                    if (command != null && command.parse(parser, name)) {
                        commands.add(command);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public BaseCommand2 createCommand(String tag) {
        if (tag.equals("Command")) return new BaseCommand2(sdk);
        if (tag.equals("VariableCommand")) return new ScriptCommand(sdk);
        if (tag.equals("SoundCommand")) return new SoundCommand(sdk);
        if (tag.equals("Sound")) return new SoundCommand2(sdk);
        if (tag.equals("ExternCommand")) return new ActionCommand(sdk);
        return null;
    }

    public void perform() {
        execute();
    }

    public void execute() {
        for (BaseCommand2 command : commands) {
            command.execute();
        }
    }
}
