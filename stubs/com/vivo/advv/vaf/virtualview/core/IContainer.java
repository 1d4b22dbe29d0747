package com.vivo.advv.vaf.virtualview.core;

/**
 * Stand-in for the VirtualView renderer's container of a template (com.vivo.advv).
 */
public interface IContainer {
    ViewBase getVirtualView();

    void attachViews();
}
