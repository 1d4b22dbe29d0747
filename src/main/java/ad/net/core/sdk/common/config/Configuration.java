package ad.net.core.sdk.common.config;

/**
 * 一项下发的配置：名称与取值
 */
public class Configuration {
    public Info info;

    public Info getInfo() {
        return info;
    }

    public static class Info {
        public String name;
        public String value;
    }
}
