package com.adsdk;

/**
 * The material of one ad (icon, title, text, action) that the splash detail and banner views show;
 * filled and read natively.
 */
public class AdData {
}
