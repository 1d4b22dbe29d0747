package rules.value;

/**
 * The JSON-null literal: what ValueWrapper.wrap gives for JSONObject.NULL. It holds a Java null,
 * so it resolves to null, converts to 0 and equals any other null literal.
 */
public class StatsReporter extends LiteralValue {

    public StatsReporter() {
        super(null);
    }
}
