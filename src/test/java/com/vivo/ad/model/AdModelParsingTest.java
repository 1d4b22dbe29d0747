package com.vivo.ad.model;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Parsing of the ad server's JSON into the ad model and the rules the model applies on top. The
 * server's keys are hidden; the JSON is built under the placeholder keys the decoder stand-ins give.
 */
@RunWith(RobolectricTestRunner.class)
public class AdModelParsingTest {

    @Test
    public void clickAreaListKeepsOnlyFourSidedAreas() throws Exception {
        JSONArray areas = new JSONArray()
                .put(new JSONArray("[10,20,110,70]"))
                .put(new JSONArray("[1,2,3]"))
                .put(new JSONArray("[0,0,5,5]"));
        ClickAreaList list = new ClickAreaList(new JSONObject().put("ByteDecoder#250", areas));

        assertEquals(2, list.getClickAreas().size());
        ClickArea first = list.getClickAreas().get(0);
        assertTrue(first.contains(10, 70));
        assertFalse(first.contains(9, 30));
    }

    @Test
    public void clickAreaListStopsAtAMalformedEntryAndKeepsWhatCameBefore() throws Exception {
        JSONArray areas = new JSONArray()
                .put(new JSONArray("[0,0,5,5]"))
                .put("not an area")
                .put(new JSONArray("[0,0,9,9]"));
        ClickAreaList list = new ClickAreaList(new JSONObject().put("ByteDecoder#250", areas));

        assertEquals(1, list.getClickAreas().size());
    }

    @Test
    public void materialInfoParsesColoursOnlyForShowTypeTwo() throws Exception {
        JSONArray colours = new JSONArray().put("#FF0000").put("#8000FF00").put("no colour");
        AdMaterialInfo coloured = new AdMaterialInfo(new JSONObject()
                .put("ByteDecoder#102", 2)
                .put("StringDecoder#211", colours));
        assertArrayEquals(new int[]{0xFFFF0000, 0x8000FF00, 0}, coloured.getIds());

        AdMaterialInfo plain = new AdMaterialInfo(new JSONObject()
                .put("ByteDecoder#102", 1)
                .put("StringDecoder#211", colours));
        assertNull(plain.getIds());
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void layoutWidthScalesPositiveValuesAndPassesSpecialOnes() throws Exception {
        Context context = RuntimeEnvironment.getApplication();

        AdLayoutParams unset = new AdLayoutParams(new JSONObject());
        assertEquals(60, unset.resolveWidth(context, 30f));
        assertEquals(-1, unset.resolveWidth(context, -1f));

        AdLayoutParams matchParent = new AdLayoutParams(new JSONObject().put("StringDecoder#148", -1));
        assertEquals(-1, matchParent.resolveWidth(context, 30f));

        AdLayoutParams fixed = new AdLayoutParams(new JSONObject().put("StringDecoder#148", 100));
        assertEquals(200, fixed.resolveWidth(context, 30f));
        assertEquals(200, fixed.getWidthPx(context));
    }

    @Test
    public void displayInfoFitsWhenItsMaterialStartsInsideTheMainMaterial() throws Exception {
        JSONObject main = new JSONObject().put("StringDecoder#195", 10).put("StringDecoder#182", 20);
        JSONObject inside = new JSONObject().put("StringDecoder#195", 15).put("StringDecoder#182", 25);
        JSONObject outside = new JSONObject().put("StringDecoder#195", 5).put("StringDecoder#182", 25);

        AdDisplayInfo fits = new AdDisplayInfo(new JSONObject()
                .put("ByteDecoder#22", main).put("ByteDecoder#36", inside));
        AdDisplayInfo leftOf = new AdDisplayInfo(new JSONObject()
                .put("ByteDecoder#22", main).put("ByteDecoder#36", outside));
        AdDisplayInfo noMaterial = new AdDisplayInfo(new JSONObject().put("ByteDecoder#22", main));

        assertTrue(fits.isSizeFit());
        assertFalse(leftOf.isSizeFit());
        assertFalse(noMaterial.isSizeFit());
    }

    @Test
    public void appAdKeepsThePostsAuthorAndTheDeveloperNameItReads() throws Exception {
        AppAdInfo app = new AppAdInfo(new JSONObject()
                .put("ByteDecoder#187", "Orchard Games")
                .put("ByteDecoder#189", "Orchard Studio Ltd")
                .put("ByteDecoder#241", "https://example.com/privacy"), 1);

        assertEquals("Orchard Games", app.getAuthor());
        assertEquals("Orchard Studio Ltd", app.getOwnerName());
    }

    @Test
    public void displayInfoKeepsItsMaterialOnlyWhenTheJsonGivesOne() throws Exception {
        JSONObject material = new JSONObject().put("StringDecoder#195", 15).put("StringDecoder#182", 25);
        JSONObject main = new JSONObject().put("StringDecoder#195", 10).put("StringDecoder#182", 20);

        AdDisplayInfo materialOnly = new AdDisplayInfo(new JSONObject().put("ByteDecoder#36", material));
        AdDisplayInfo mainOnly = new AdDisplayInfo(new JSONObject().put("ByteDecoder#22", main));

        assertEquals(15f, materialOnly.getMaterial().getScaledLeft(), 0f);
        assertNull(mainOnly.getMaterial());
    }
}
