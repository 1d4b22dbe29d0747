package com.zk.adengine.lk_expression;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.zk.adengine.lk_interfaces.AdEventSink;
import com.zk.adengine.lk_sdk.SdkContext;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ExpressionTest {
    private final SdkContext sdk = new SdkContext(RuntimeEnvironment.getApplication(),
            (AdEventSink) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {AdEventSink.class}, (p, m, a) -> null));

    @After
    public void resetScreen() {
        SdkContext.screenWidth = 0;
        SdkContext.screenHeight = 0;
    }

    private float eval(String text) {
        return new Expression2(sdk, null, text, -1f, null, false).getValue();
    }

    @Test
    public void numericExpressionFollowsItsVariablesAndTellsTheListener() {
        sdk.variables.setVariable("a", "4");
        List<String> told = new ArrayList<>();
        Expression2 expr = new Expression2(sdk, "score", "(#a + 2) * 3 - max(1, @b) / 2", 0f,
                (name, value) -> told.add(name + "=" + value), false);
        assertEquals(17.5f, expr.getValue(), 0f); // b is unset, so max(1, 0) = 1

        sdk.variables.setVariable("b", "9");
        assertEquals(13.5f, expr.getValue(), 0f);
        sdk.variables.setVariable("a", "not a number");
        assertEquals(1.5f, expr.getValue(), 0f);
        assertEquals(Arrays.asList("score=17.5", "score=13.5", "score=1.5"), told);
    }

    @Test
    public void functionsAndOperators() {
        sdk.variables.setVariable("n", "7");
        assertEquals(2f, eval("ifelse(gt(#n,10),1,eq(#n,7),2,3)"), 0f);
        assertEquals(3f, eval("ifelse(lt(#n,0),1,3)"), 0f);
        assertEquals(1f, eval("and(ge(#n,7),le(#n,7),ne(#n,8),not(0))"), 0f);
        assertEquals(0f, eval("or(0,lt(#n,7))"), 0f);
        assertEquals(1f, eval("#n % 3"), 0f);
        assertEquals(-3f, eval("-int(3.9)"), 0f);
        assertEquals(4f, eval("round(3.5)"), 0f);
        assertEquals(5f, eval("abs(-25)/sqrt(25)"), 0f);
        assertEquals(2f, eval("min(#n, 2, 5)"), 0f);
    }

    @Test
    public void emptyOrUnreadableTextGivesTheDefault() {
        assertEquals(-1f, eval(null), 0f);
        assertEquals(-1f, eval("  "), 0f);
        assertEquals(-1f, eval("2 +"), 0f);
        assertEquals(-1f, eval("foo(1)"), 0f);
        assertEquals(-1f, eval("eq(1)"), 0f);
        assertEquals(-1f, eval("(1"), 0f);
    }

    @Test
    public void scaledExpressionsMultiplyByDensityButNotTheDefault() {
        sdk.density = 2f;
        assertEquals(30f, new Expression2(sdk, "x", "15", 7f, null, true).getValue(), 0f);
        assertEquals(7f, new Expression2(sdk, "x", null, 7f, null, true).getValue(), 0f);
    }

    @Test
    public void screenSizeComesFromTheContextUnlessZero() {
        sdk.variables.setVariable("screen_width", "100");
        assertEquals(100f, eval("#screen_width"), 0f);
        SdkContext.screenWidth = 1080;
        assertEquals(540f, eval("#screen_width / 2"), 0f);
    }

    @Test
    public void splitsArgumentsOnlyAtTopLevelCommas() {
        assertEquals(Arrays.asList("#a", "'x,y'", "max(1,2)", ""), Expression2.splitArguments("#a, 'x,y' ,max(1,2),"));
    }

    @Test
    public void stringExpressionsOverVariables() {
        List<String> results = new ArrayList<>();
        Expression pick = new Expression(sdk, "ifelse(#on,'yes',@other)", results::add);
        Expression joined = new Expression(sdk, "'v' + @ver", null);
        Expression truncated = new Expression(sdk, "2.6 * #on", null); // a leading # would make it a plain variable name
        assertEquals("", pick.getValue());

        sdk.variables.setVariable("other", "later");
        sdk.variables.setVariable("ver", "12");
        assertEquals("later", pick.getValue());
        assertEquals("v12", joined.getValue());

        sdk.variables.setVariable("on", "1");
        assertEquals("yes", pick.getValue());
        assertEquals("2", truncated.getValue());
        assertEquals("yes", results.get(results.size() - 1));
    }

    @Test
    public void aSetFromAnotherThreadLandsOnTheMainLooper() throws Exception {
        Expression2 expr = new Expression2(sdk, null, "#late", 0f, null, false);
        Thread t = new Thread(() -> sdk.variables.setVariable("late", "5"));
        t.start();
        t.join(5000);
        assertEquals(0f, expr.getValue(), 0f);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(5f, expr.getValue(), 0f);
    }
}
