/*
 * Holds one activity or receiver entry read from the manifest: its name (kept by the base class),
 * its theme resource id and its intent filters. ManifestReader creates one per parsed entry, sets
 * the theme and passes each filter through addIntentFilter before handing the component to
 * ManifestInfo.
 */
package com.vivo.unionsdk.manifest;

import android.content.IntentFilter;

import java.util.ArrayList;

import obfuscation.strings.runtime.codec.impl.StringCipher;
import obfuscation.strings.runtime.codec.impl.StringCodec;

/**
 * <pre>
 * desc   : activity组件
 * </pre>
 */
public class ActivityComponent extends ComponentInfo {
    /**
     * 主题
     */
    private int theme;
    /**
     * intent filters
     */
    private ArrayList<IntentFilter> intentFilters = new ArrayList<IntentFilter>();

    public ActivityComponent(String name) {
        super(name);
    }

    /**
     * 设置主题
     *
     * @param t intValue
     */
    public void setTheme(int t) {
        theme = t;
    }

    /**
     * 获取IntentFilter
     *
     * @return arraylist
     */
    public ArrayList<IntentFilter> getIntentFilters() {
        // Returns the field itself, not a copy, so changes made by callers show up in this
        // component.
        return intentFilters;
    }

    /**
     * 获得主题
     *
     * @return int value
     */
    public int getTheme() {
        return theme;
    }

    @Override
    public String toString() {
        return StringCodec.decode(new byte[]{}, 102) + getName() + StringCipher.decode(new byte[]{}, 200)
                + intentFilters + StringCipher.decode(new byte[]{}, 58);
    }

    /**
     * 添加IntentFilter
     *
     * @param intentFilter intent
     */
    public void addIntentFilter(IntentFilter intentFilter) {
        // Null filters are dropped, so the list holds only non-null entries; duplicate filters are
        // kept.
        if (intentFilter != null) {
            intentFilters.add(intentFilter);
        }
    }
}
