package com.widget;

/**
 * A view's measured spec, made and read by ViewUtils' native side.
 */
public class ViewSpec {
}
