package ad.net.sdk.mediation.core.install.check;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

/**
 * 查询应用包的安装状态
 */
public class PackageChecker {

    public static final int STATE_UNKNOWN = -1;
    public static final int STATE_NOT_INSTALLED = 0;
    public static final int STATE_INSTALLED = 1;

    private static final PackageChecker INSTANCE = new PackageChecker();

    public static PackageChecker getInstance() {
        return INSTANCE;
    }

    /**
     * @return 1 已安装，0 未安装，-1 无法判断
     */
    public int getInstallState(Context context, String packageName) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            return STATE_UNKNOWN;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return STATE_INSTALLED;
        } catch (PackageManager.NameNotFoundException e) {
            return STATE_NOT_INSTALLED;
        } catch (Throwable t) {
            return STATE_UNKNOWN;
        }
    }
}
