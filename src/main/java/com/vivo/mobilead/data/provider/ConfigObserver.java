/*
 * Forwards content-change notifications to a StatsCollector. On each change it asks the collector
 * to re-query, on the worker thread, the value for the type and argument the observer was built
 * with, or logs an error when there is no owner.
 */
package com.vivo.mobilead.data.provider;

import android.database.ContentObserver;
import android.os.Handler;

import obfuscation.strings.runtime.codec.decoder.StringDecoder;

public class ConfigObserver extends ContentObserver {
    private StatsCollector owner;
    private String value;
    private int type;

    public ConfigObserver(StatsCollector owner, int type, String value) {
        super((Handler) null);
        this.owner = owner;
        this.type = type;
        this.value = value;
    }

    @Override
    public void onChange(boolean selfChange) {
        if (this.owner != null) {
            this.owner.sendMessage(this.type, this.value);
        } else {
            Logger.error(StringDecoder.decode(new byte[]{}, 179), StringDecoder.decode(new byte[]{}, 251));
        }

    }
}
