/*
 * Turns a manifest receiver entry into a ReceiverInfo holding the receiver's name and the values
 * of its meta-data; PluginScanner gathers these into a task's resourceGroups.
 */
package com.vivo.adloadsdk.loader;

import android.content.pm.ActivityInfo;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import com.vivo.adloadsdk.AdLogger;

import strings.runtime.codec.text.pool.SecondaryStringPool;
import strings.runtime.codec.text.pool.StringPool;

public class ReceiverInfo extends ComponentInfo {

    /**
     * Only values are kept, in the Bundle's key-set order; the keys are discarded.
     */
    public List<String> metaValues;

    /**
     * Collects all meta-data values of the receiver; returns null if it has no meta-data.
     */
    public static ReceiverInfo fromActivityInfo(ActivityInfo activityInfo) {
        ReceiverInfo rescourceGroup = new ReceiverInfo();
        rescourceGroup.name = activityInfo.name;
        Bundle metaData = activityInfo.metaData;

        // Null instead of an empty list, so callers such as countReceivers must drop null results.
        if (metaData == null) {
            AdLogger.warn(SecondaryStringPool.decode(new byte[]{}, 109),
                    StringPool.decode(new byte[]{}, 125) + rescourceGroup.name);
            return null;

        } else {
            Set<String> metaDataKeys = metaData.keySet();
            List<String> metaValues = new ArrayList<>();
            for (String key : metaDataKeys) {
                // getString returns null when a value isn't a String, so integer or boolean
                // meta-data adds null entries.
                metaValues.add(metaData.getString(key));
            }
            rescourceGroup.metaValues = metaValues;
            return rescourceGroup;
        }
    }

    @Override
    public String toString() {
        return SecondaryStringPool.decode(new byte[]{}, 254)
                + name + '\''
                + SecondaryStringPool.decode(new byte[]{}, 163)
                + metaValues
                + '}';
    }
}
