package com.vivo.mobilead.unified.base.template.listener;

/**
 * The action listener a SlideAdController is bound with; the controller hands it to the
 * ViewClickHelper and BannerHandler of its end card, which report slides on it.
 */
public interface AdActionListener extends com.vivo.mobilead.unified.base.ad.listener.AdActionListener {
}
