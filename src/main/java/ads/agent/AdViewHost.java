package ads.agent;

/**
 * Host of an ad view: the ad agents open, fill and report errors against it (all native).
 */
public class AdViewHost {
}
