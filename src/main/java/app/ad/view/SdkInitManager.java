package app.ad.view;

/**
 * The app's ad-SDK init: the callback it calls once the SDK is ready.
 */
public class SdkInitManager {

    /** Called once the ad SDK's init has finished. */
    public interface InitCallback2 {
        void OOo0o0O();
    }
}
