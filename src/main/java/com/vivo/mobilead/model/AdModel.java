package com.vivo.mobilead.model;

/**
 * The click-event model a click view builds and hands to AdWidgetClickListener (coordinates, area,
 * jump info, report fields). Its builders and fields come with the model layer.
 */
public class AdModel {
}
