package ui.animation.property;

/**
 * Type 1: an animation that changes no widget property; it only takes time in its state (a
 * delay or a timing host for the state's listener).
 */
public class DefaultState extends PendingAnimator.ViewAnimation {
}
