package app.event;

/**
 * Something that exposes {@link Signal}s to listen on.
 */
public interface EventSource {
}
