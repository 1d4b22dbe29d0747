package rules.value;

/**
 * The JSON-null literal: what ValueWrapper.wrap gives for JSONObject.NULL. It holds a Java null,
 * so it resolves to null, converts to 0 and equals any other null literal.
 */
public class NullLiteral extends LiteralValue {

    public NullLiteral() {
        super(null);
    }
}
