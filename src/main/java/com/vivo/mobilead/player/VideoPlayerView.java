package com.vivo.mobilead.player;

/**
 * The ad SDK's player view; the ad video views log under its name.
 */
public class VideoPlayerView {
}
