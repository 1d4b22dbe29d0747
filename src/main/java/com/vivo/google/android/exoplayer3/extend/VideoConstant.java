package com.vivo.google.android.exoplayer3.extend;

/**
 * Constants of the ad SDK's video player.
 */
public class VideoConstant {

    /** The engine a video plays on. */
    public enum PlayerType {
        EXO
    }
}
