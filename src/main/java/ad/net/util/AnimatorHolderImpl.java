package ad.net.util;

import java.util.concurrent.ScheduledExecutorService;

/**
 * 广告加载重试任务使用的共享定时线程池（即 ThreadPools.scheduledPool）
 */
public class AnimatorHolderImpl {
    public static final ScheduledExecutorService executor = ThreadPools.scheduledPool;
}
