/*
 * Holds a copy of the manifest attributes of one plugin activity, taken from an Android
 * ActivityInfo, so that the loader can later choose a container activity by launch mode and target
 * process.
 */
package com.vivo.adloadsdk.loader;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;

import strings.runtime.decode.codec.impl.StringDecoder;
import strings.runtime.decode.codec.impl.ByteDecoder;

public class ActivityConfig extends ComponentInfo {
    public int configChanges;
    public int flags;
    public int launchMode;
    public String processName;
    public int screenOrientation;
    public int softInputMode;
    public int theme;

    /**
     * Copies each field across one by one. processName is set only when it is non-empty, so an
     * empty process name leaves the field null.
     */
    public static ActivityConfig fromActivityInfo(ActivityInfo activityInfo) {
        ActivityConfig config = new ActivityConfig();
        config.name = activityInfo.name;
        Bundle metaData = activityInfo.metaData;
        config.launchMode = activityInfo.launchMode;
        config.softInputMode = activityInfo.softInputMode;
        config.configChanges = activityInfo.configChanges;
        config.screenOrientation = activityInfo.screenOrientation;
        if (!TextUtils.isEmpty(activityInfo.processName)) {
            config.processName = activityInfo.processName;
        }
        config.theme = activityInfo.theme;
        config.flags = activityInfo.flags;
        return config;
    }

    @Override
    public String toString() {
        // Builds a readable dump of the name, launch mode, theme, soft input mode, config changes,
        // orientation and process name. The flags field is left out.
        return StringDecoder.decode(new byte[]{}, 118) + this.name + '\'' + StringDecoder.decode(new byte[]{}, 191) + this.launchMode + ByteDecoder.decode(new byte[]{}, 113) + this.theme + ByteDecoder.decode(new byte[]{}, 94) + this.softInputMode + ByteDecoder.decode(new byte[]{}, 157) + this.configChanges + StringDecoder.decode(new byte[]{}, 57) + this.screenOrientation + ByteDecoder.decode(new byte[]{}, 134) + this.processName + '}';
    }
}
