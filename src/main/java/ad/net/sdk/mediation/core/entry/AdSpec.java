package ad.net.sdk.mediation.core.entry;

/**
 * 广告位的请求规格，随广告请求一起交给请求方
 */
public class AdSpec {
}
