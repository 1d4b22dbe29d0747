package ad.net.sdk.mediation.core.app;

import android.util.Log;

/**
 * 按名称加载原生库
 */
public class NativeLibrary {

    private static final String TAG = "NativeLibrary";

    /**
     * @param name  库名
     * @param flags 加载标志，0 为默认
     * @return 是否加载成功
     */
    public boolean init(String name, int flags) {
        try {
            System.loadLibrary(name);
            return true;
        } catch (Throwable t) {
            Log.w(TAG, "load " + name + ": " + t);
            return false;
        }
    }
}
