package app.ads.sdk.client.core.entry;

/**
 * Base of the client's ad models (views hold them through ModelHolder, the view tracker attaches
 * them to views, reports are made from them).
 */
public class AdEntry {
}
