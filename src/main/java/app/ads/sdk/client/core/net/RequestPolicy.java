package app.ads.sdk.client.core.net;

/**
 * 请求调度策略
 */
public class RequestPolicy {

    /**
     * 高优先级并发执行，低优先级排队逐个执行
     */
    public enum Priority {
        High,
        Low
    }
}
