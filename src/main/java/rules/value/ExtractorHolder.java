/*
 * Pairs an extractor with a JSON array of items, read and set through accessors.
 */
package rules.value;

import org.json.JSONArray;

public class ExtractorHolder {

    public AbstractValue extractor;
    public JSONArray items;

    public AbstractValue getExtractor() {
        return extractor;
    }

    public void setItems(JSONArray items) {
        this.items = items;
    }
}
