package app.video.view;

/**
 * How VideoView sizes the video in its bounds: DEFAULT keeps the aspect inside the view, CROP
 * keeps the aspect and lets one side overflow, CENTER_CROP fills the view and crops about the
 * centre.
 */
public enum ScaleType {
    DEFAULT,
    CROP,
    CENTER_CROP
}
