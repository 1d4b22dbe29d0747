package rules.value;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import rules.display.DisplayInfo;

/**
 * Job 15 of the engine map: values taken from JSON or given as literals, with the unit suffixes
 * a–f. The display is 360x640 dp at xxhdpi (density 3), so 1080x1920 pixels in portrait.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-port-xxhdpi")
public class ValueRulesTest {

    /** Reads one key of the JSON it is given, as a rule extractor would. */
    private static AbstractValue field(final String key) {
        return new AbstractValue() {
            @Override
            public Object extract(JSONObject json) {
                return json == null ? null : json.opt(key);
            }
        };
    }

    @Test
    public void displayIsTheConfiguredOne() {
        assertEquals(1080, DisplayInfo.getWidth());
        assertEquals(1920, DisplayInfo.getHeight());
        assertTrue(DisplayInfo.isPortrait());
        assertEquals(48, DisplayInfo.toPixels(16));
    }

    @Test
    public void plainAndDpValuesBecomePixels() {
        // Unsuffixed numbers and 'a' are dp: 16 dp at density 3 is 48 px.
        assertEquals(48, ValueWrapper.wrap("16").resolveLegacyInt());
        assertEquals(48, ValueWrapper.wrap("16a").resolveLegacyInt());
        assertEquals(48, ValueWrapper.wrap(16).resolveLegacyInt());
        // resolveInt is the plain number, with no unit applied; a suffixed string is no number.
        assertEquals(16, ValueWrapper.wrap("16").resolveInt());
        assertEquals(0, ValueWrapper.wrap("16a").resolveInt());
        assertEquals(12, ValueWrapper.wrap("12.7").resolveInt());
        assertEquals(12.7f, ValueWrapper.wrap("12.7").resolveFloat(), 0f);
    }

    @Test
    public void percentagesOfTheDisplay() {
        // 'b' is a percentage of the width and 'c' of the height, rounded half up.
        assertEquals(540, ValueWrapper.wrap("50b").resolveLegacyInt());
        assertEquals(360, new NumericValue("33.3b").toInt()); // 359.64 + 0.5
        assertEquals(480, ValueWrapper.wrap("25c").resolveLegacyInt());
    }

    @Test
    public void percentagesFollowTheOrientation() {
        NumericValue half = new NumericValue("50b");
        assertEquals(540, half.toInt());
        RuntimeEnvironment.setQualifiers("+land");
        assertFalse(DisplayInfo.isPortrait());
        // The landscape result is computed and cached apart from the portrait one.
        assertEquals(DisplayInfo.getWidth() / 2, half.toInt());
        assertEquals(960, half.toInt());
        RuntimeEnvironment.setQualifiers("+port");
        assertEquals(540, half.toInt());
    }

    @Test
    public void rawPixelsAndCallerBases() {
        // 'd' is pixels as given, truncated.
        assertEquals(7, new NumericValue("7.9d").toInt());
        // 'e' and 'f' are percentages of bases the caller gives; toInt alone has none.
        NumericValue e = new NumericValue("30e");
        NumericValue f = new NumericValue("30f");
        assertEquals(0, e.toInt());
        assertEquals(60, e.resolveMode(200, 400));
        assertEquals(120, f.resolveMode(200, 400));
        // Other modes ignore the bases.
        assertEquals(48, new NumericValue("16a").resolveMode(200, 400));
    }

    @Test
    public void oneCharacterNumbersAreRead() {
        // Slip 3: "5" used to become 0.
        NumericValue five = new NumericValue("5");
        assertEquals(5f, five.value, 0f);
        assertEquals(0, five.mode);
        assertEquals(15, ValueWrapper.wrap("5").resolveLegacyInt());
        // A lone suffix letter is no number.
        assertEquals(0f, new NumericValue("b").value, 0f);
        assertEquals(0, new NumericValue("b").mode);
    }

    @Test
    public void unreadableValuesAreZero() {
        assertEquals(0f, new NumericValue("3x").value, 0f);
        assertEquals(0, new NumericValue("").toInt());
        assertEquals(0, new NumericValue(new Object()).toInt());
        assertEquals(0, ValueWrapper.wrap(new JSONArray()).resolveLegacyInt());
        assertEquals(0, ValueWrapper.wrap("abc").resolveInt());
        assertEquals(0f, ValueWrapper.wrap("abc").resolveFloat(), 0f);
    }

    @Test
    public void valuesExtractedFromJson() throws Exception {
        AbstractValue width = field("width");
        JSONObject dp = new JSONObject("{\"width\":\"10a\"}");
        JSONObject percent = new JSONObject("{\"width\":\"10b\"}");
        JSONObject number = new JSONObject("{\"width\":12.5}");
        JSONObject none = new JSONObject("{}");

        assertEquals("10a", width.resolve(dp));
        assertEquals(30, width.resolveLegacyInt(dp));
        assertEquals(108, width.resolveLegacyInt(percent));
        assertEquals(12, width.resolveInt(number));
        assertEquals(12.5f, width.resolveFloat(number), 0f);
        assertEquals(38, width.resolveLegacyInt(number)); // 37.5 rounds half up

        // Only the first object is read.
        assertEquals(30, width.resolveLegacyInt(dp, number));
        // Missing input: null, 0, and a zero NumericValue rather than null.
        assertNull(width.resolve(none));
        assertNull(width.resolve());
        assertEquals(0, width.resolveInt(none));
        assertEquals(0f, width.resolveFloat(), 0f);
        NumericValue zero = width.resolveNumeric(none);
        assertNotNull(zero);
        assertEquals(0, zero.toInt());
        assertSame(width, width.asSource());

        ExtractorHolder holder = new ExtractorHolder();
        holder.extractor = width;
        JSONArray items = new JSONArray("[1,2]");
        holder.setItems(items);
        assertSame(width, holder.getExtractor());
        assertSame(items, holder.items);
    }

    @Test
    public void literalsAreCachedByValue() {
        LiteralValue a = ValueWrapper.wrap("42c");
        assertSame(a, ValueWrapper.wrap("42c"));
        assertSame(a, a.asSource());
        assertEquals("42c", a.toString());
        // Integer 7 and Long 7 are separate keys, but the two literals are equal.
        LiteralValue i = ValueWrapper.wrap(7);
        LiteralValue l = ValueWrapper.wrap(7L);
        assertNotSame(i, l);
        assertEquals(i, l);
        assertEquals(ValueWrapper.wrap(1), new LiteralValue(1.0f));
        assertEquals(new LiteralValue("1"), new LiteralValue(1));
        assertFalse(new LiteralValue(2).equals(new LiteralValue(3)));
        // Complex values are wrapped afresh each time.
        JSONArray array = new JSONArray();
        assertNotSame(ValueWrapper.wrap(array), ValueWrapper.wrap(array));
        // The literal never depends on the JSON.
        assertEquals("42c", a.resolve(new JSONObject()));
    }

    @Test
    public void jsonNullIsAFreshNullLiteral() {
        LiteralValue n1 = ValueWrapper.wrap(JSONObject.NULL);
        LiteralValue n2 = ValueWrapper.wrap(JSONObject.NULL);
        assertTrue(n1 instanceof NullLiteral);
        assertNotSame(n1, n2);
        assertNull(n1.resolve());
        assertNull(n1.toString());
        assertEquals(0, n1.resolveInt());
        assertEquals(0f, n1.resolveFloat(), 0f);
        assertEquals(0, n1.resolveLegacyInt());
        assertNull(n1.resolveNumeric());
        assertEquals(n1, n2);
        assertTrue(n1.equals(null));
        assertFalse(n1.equals(ValueWrapper.wrap(0)));
    }
}
