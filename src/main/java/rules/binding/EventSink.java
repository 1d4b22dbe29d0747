package rules.binding;

/**
 * Only EventRouter feeds this, and only for state types 1 to 3.
 */
public interface EventSink {
    /**
     * Receives a record whose state type is tracked.
     */
    void handle(JsonRecord jsonRecord);
}
