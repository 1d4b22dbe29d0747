package sdk.ads.core.feature.ad.model;

/**
 * Reporter of one ad module, kept by ModuleRegistry under the module's key.
 */
public class EventReporter {

    /** The state code the module's reports carry; a video player starts from it. */
    public int stateCode;

    public int getStateCode() {
        return stateCode;
    }
}
