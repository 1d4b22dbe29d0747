/*
 * Annotation type holding distinct int channel codes, one per vendor, numbered 1001 to 1005.
 */
package app.constant;

/**
 * 针对不同厂商，渠道Id都会有相对应的定义。
 */
public @interface ChannelId {
    int CHANNEL_OPPO = 1001;
    int CHANNEL_VIVO = 1002;
    int CHANNEL_HUAWEI = 1003;
    int CHANNEL_XIAOMI = 1004;
    int CHANNEL_HONOR = 1005;
}
