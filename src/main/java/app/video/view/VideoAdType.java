package app.video.view;

/**
 * The kind of ad a video plays for, as a proxy hands it to its player.
 */
public class VideoAdType {
}
