package ad.net.sdk.mediation.core.app.listener;

/**
 * 宿主交入的监听：回答按键查询的配置
 */
public interface HostListener {

    /**
     * @return 宿主对该事件给出的值，无值时为 defaultValue
     */
    String onEvent(String group, String key, String defaultValue);

    /**
     * @return 宿主对该消息给出的整数值，无值时为 defaultValue
     */
    int onMessage(String key, int defaultValue);
}
