package ad.net.util;

/**
 * 请求的选项状态
 */
public class ElevationState {

    /**
     * 选项请求的模式，由调用方给出
     */
    public enum Mode {
    }
}
