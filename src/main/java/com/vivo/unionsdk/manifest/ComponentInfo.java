package com.vivo.unionsdk.manifest;

/**
 * <pre>
 * desc   : 组件信息（按类名识别）
 * </pre>
 */
public class ComponentInfo {
    /**
     * 组件类名
     */
    private final String name;

    public ComponentInfo(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
