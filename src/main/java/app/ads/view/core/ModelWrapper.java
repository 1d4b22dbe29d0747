/*
 * Holder that keeps another holder of the same model type in a public field.
 */
package app.ads.view.core;

import app.ads.sdk.client.core.entry.AdEntry;

/**
 * 持有一个 ModelHolder
 */
public class ModelWrapper<Model extends AdEntry> implements ModelHolder<Model> {
    public ModelHolder<Model> holder;
}
