package ad.net.sdk.mediation.core.config;

/**
 * 广告服务的主机地址：主地址与备用地址，由下发的配置填入
 */
public class AppConstants {

    public static volatile String host;
    public static volatile String backupHost;

    public static String getHost() {
        return host;
    }

    public static String getBackupHost() {
        return backupHost;
    }
}
