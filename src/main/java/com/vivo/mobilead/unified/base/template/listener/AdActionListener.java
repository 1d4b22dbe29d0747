package com.vivo.mobilead.unified.base.template.listener;

/**
 * The action listener a SlideAdController is bound with; no method of it is called yet.
 */
public interface AdActionListener {
}
