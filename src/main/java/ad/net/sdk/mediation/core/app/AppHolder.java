package ad.net.sdk.mediation.core.app;

import android.content.Context;

import ad.net.sdk.core.common.image.ImageLoader;
import ad.net.sdk.mediation.core.app.listener.HostListener;
import app.ads.sdk.client.core.global.network.NetworkTypeProvider;

/**
 * 应用级单例：持有应用上下文、宿主监听、配置、偏好和网络类型提供者
 */
public class AppHolder {

    private static final AppHolder INSTANCE = new AppHolder();

    private volatile Context context;
    private volatile HostListener listener;
    private volatile NetworkTypeProvider networkTypeProvider;
    private final Settings settings = new Settings();
    private final Preferences preferences = new Preferences();
    private final NativeLibrary bridge = new NativeLibrary();

    public static AppHolder getInstance() {
        return INSTANCE;
    }

    public static AppHolder getApp() {
        return INSTANCE;
    }

    /**
     * 宿主启动时交入上下文，保存其应用上下文
     */
    public void init(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public Context getContext() {
        return context;
    }

    public HostListener getListener() {
        return listener;
    }

    public void setListener(HostListener listener) {
        this.listener = listener;
    }

    public NetworkTypeProvider getNetworkTypeProvider() {
        return networkTypeProvider;
    }

    public void setNetworkTypeProvider(NetworkTypeProvider networkTypeProvider) {
        this.networkTypeProvider = networkTypeProvider;
    }

    public Settings getSettings() {
        return settings;
    }

    public Settings getConfig() {
        return settings;
    }

    public Preferences getPreferences() {
        return preferences;
    }

    /**
     * 插件启动时写入的键值存储，与偏好同一份
     */
    public Preferences getStorage() {
        return preferences;
    }

    public ImageLoader getImageLoader() {
        return ImageLoader.getInstance();
    }

    public NativeLibrary getBridge() {
        return bridge;
    }
}
