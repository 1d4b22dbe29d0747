package sdk.ads.core.common.factory;

/**
 * The module factory ModuleRegistry owns.
 */
public class ModuleFactory {
}
