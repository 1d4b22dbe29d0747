package com.vivo.mobilead.model.click;

/**
 * The scene of a click that the click views pass to AdModel.create.
 */
public enum ClickScene {
    scene
}
