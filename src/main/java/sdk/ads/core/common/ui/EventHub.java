package sdk.ads.core.common.ui;

/**
 * The UI event hub ModuleRegistry owns.
 */
public class EventHub {
}
