/*
 * Abstract ad session holding a public AdBinder; subclasses attach or bind an AdClickHelper, send
 * reports made of four strings, and release the session.
 */
package ad.base;

import ads.agent.AdClickHelper;
import ad.sdk.core.agent.AdConfig;

public abstract class AdSession extends AdBase {
    public AdBinder binder;
    public abstract void release();
    public abstract void report(String first, String second, String third, String fourth);
    public abstract void attachTo(AdClickHelper helper);
    public abstract void bindTo(AdClickHelper helper, AdConfig config);
}
