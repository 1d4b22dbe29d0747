/*
 * Abstract binder that applies a NativeConfig with a listener, and carries a public enabled flag.
 */
package ad.base;

import ads.agent.NativeConfig;

public abstract class AdBinder {
    public boolean enabled;
    public interface Listener{}
    public abstract void bind(NativeConfig config, AdBinder.Listener listener);
}
