package com.vivo.ad.dialog.builder;

/**
 * Told which entry was picked in the dialog an AdClickBuilder shows.
 */
public interface AdLoadListener {
    void onLoad(String name);
}
