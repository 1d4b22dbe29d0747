package com.vivo.unionsdk.manifest;

/**
 * <pre>
 * desc   : meta-data项，值为空时只要求存在
 * </pre>
 */
public class MetaDataInfo extends ComponentInfo {
    private final String value;

    public MetaDataInfo(String name, String value) {
        super(name);
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
