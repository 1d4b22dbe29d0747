package sdk.ads.core.feature.ad.model;

/**
 * Reporter of one ad module, kept by ModuleRegistry under the module's key.
 */
public class EventReporter {
}
