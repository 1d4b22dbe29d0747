package com.vivo.mobilead.smallcard;

/**
 * Told whether the small-card view rendered.
 */
public interface SmallCardRenderCallback {
    void onRenderResult(boolean success);
}
