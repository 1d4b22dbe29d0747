package com.adsdk;

/**
 * One image ad item that the splash banner, image and native views show; filled and read natively.
 */
public class AdItem {
}
