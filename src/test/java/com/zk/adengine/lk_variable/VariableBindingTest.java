package com.zk.adengine.lk_variable;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.util.Xml;

import com.zk.adengine.lk_interfaces.AdEventSink;
import com.zk.adengine.lk_sdk.SdkContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VariableBindingTest {
    private final List<Object[]> sensorCalls = new ArrayList<>();
    private final SdkContext sdk = new SdkContext(RuntimeEnvironment.getApplication(),
            (AdEventSink) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {AdEventSink.class}, (p, m, a) -> {
                if (m.getName().equals("startSensorListening")) sensorCalls.add(a);
                return null;
            }));

    private static XmlPullParser at(String xml) throws Exception {
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(new StringReader(xml));
        parser.nextTag();
        return parser;
    }

    private String value(String name) {
        return sdk.variables.getStringValue(name);
    }

    @Test
    public void varArrayPicksItemsByIndexExpression() throws Exception {
        VariableArray array = new VariableArray(sdk);
        assertTrue(array.parseArray(at("<VarArray type='string'>"
                + "<Var name='level' index='#idx'/><Var name='next' index='#idx+1'/>"
                + "<Item value='low'/><Item value='mid'/><Item value='high'/></VarArray>")));
        assertEquals("low", value("level"));
        assertEquals("mid", value("next"));
        assertEquals("string", sdk.variableManager.getVariable("level").type);

        sdk.variables.setVariable("idx", "1.7");
        assertEquals("mid", value("level"));
        assertEquals("high", value("next"));

        sdk.variables.setVariable("idx", "2");
        assertEquals("high", value("level"));
        assertEquals("high", value("next")); // index 3 is out of range: left as it was
    }

    @Test
    public void expressionItemsFollowTheirVariable() throws Exception {
        sdk.variables.setVariable("title", "first");
        VariableArray array = new VariableArray(sdk);
        array.parseArray(at("<VarArray><Var name='shown' index='1'/>"
                + "<Item value='none'/><Item value='@title'/></VarArray>"));
        assertEquals("first", value("shown"));

        sdk.variables.setVariable("title", "second");
        assertEquals("second", value("shown"));
    }

    @Test
    public void varArrayWithoutItsClosingTagIsNotParsed() throws Exception {
        assertFalse(new VariableArray(sdk).parseArray(at("<VarArray><Var name='v' index='0'/><Item value='a'/>")));
        assertNull(value("v"));
    }

    @Test
    public void bindersFillVariablesFromAProviderAndBindSensors() throws Exception {
        Robolectric.setupContentProvider(RowsProvider.class, "zk.test.rows");
        boolean ok = new BinderParser(sdk).parseBinders(at("<Binders>"
                + "<ContentProviderBinder uri='content://zk.test.rows/all' columns='title,count'>"
                + "<Variable name='t' column='title' row='1'/><Variable name='c' column='count'/>"
                + "<Variable name='missing' column='nope'/></ContentProviderBinder>"
                + "<SensorBinder type='accelerometer'><Variable name='ax' index='0'/><Variable name='az' index='2'/></SensorBinder>"
                + "</Binders>"), "Binders");

        assertTrue(ok);
        assertEquals("beta", value("t"));
        assertEquals("3", value("c"));
        assertNull(value("missing"));
        assertEquals(1, sensorCalls.size());
        assertEquals("accelerometer", sensorCalls.get(0)[0]);
        assertArrayEquals(new String[] {"ax", null, "az", null}, (String[]) sensorCalls.get(0)[1]);
    }

    @Test
    public void sensorBinderWithABadIndexBindsNothing() throws Exception {
        assertFalse(new VarArrayBinder(sdk).parseVariables(at("<SensorBinder type='gyro'>"
                + "<Variable name='g' index='4'/></SensorBinder>"), "SensorBinder"));
        assertTrue(sensorCalls.isEmpty());
    }

    public static class RowsProvider extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[] {"alpha", 3});
            cursor.addRow(new Object[] {"beta", 5});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
