package sdk.identity.core.impl.internal;

import android.content.Context;

import app.provider.client.ProviderClient;

/**
 * The device identity SDK: whether it was initialized and whether the system supports it, and the
 * one provider that answers id queries.
 */
public class IdentitySdk {

    public static class State {
        public static boolean initialized;
        public static boolean supported;
    }

    public static class Holder {
        public static final IdentitySdk INSTANCE = new IdentitySdk();
    }

    public final IdProvider idProvider = new IdProvider();

    /**
     * Reads ids from the system's id content provider through {@link ProviderClient}.
     */
    public static class IdProvider {
        // ProviderClient keys: the provider's own query, and the id query that takes the id name.
        private static final int KEY_SUPPORT = 0;
        private static final int KEY_ID = 1;

        public boolean isSupported(Context context) {
            return new ProviderClient(context).queryValue(KEY_SUPPORT, null) != null;
        }

        public String getId(Context context, String name) {
            return new ProviderClient(context).queryValue(KEY_ID, name);
        }
    }
}
