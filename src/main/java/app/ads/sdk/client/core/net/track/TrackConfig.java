package app.ads.sdk.client.core.net.track;

import ad.net.sdk.mediation.core.app.AppHolder;

/**
 * 请求跟踪开关：配置项的位掩码，第 type 位为 1 时该类跟踪打开
 */
public class TrackConfig {

    private static final TrackConfig INSTANCE = new TrackConfig();

    public static TrackConfig getInstance() {
        return INSTANCE;
    }

    public boolean isEnabled(String key, int type) {
        return (AppHolder.getInstance().getSettings().getInt(key, 0) & (1 << type)) != 0;
    }
}
