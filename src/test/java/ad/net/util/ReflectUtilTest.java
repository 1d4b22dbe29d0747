package ad.net.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;

@RunWith(RobolectricTestRunner.class)
public class ReflectUtilTest {

    static class Sample {
        private int twice(int n) {
            return 2 * n;
        }

        public void fail() {
            throw new IllegalStateException();
        }
    }

    @Test
    public void findMethodLooksInPublicOrDeclaredMethodsAsAsked() {
        assertNotNull(ReflectUtil.findMethod(Sample.class, "twice", false, int.class));
        assertNull(ReflectUtil.findMethod(Sample.class, "twice", true, int.class));
        assertNotNull(ReflectUtil.findMethod(Sample.class, "hashCode", true)); // inherited public
        assertNull(ReflectUtil.findMethod(Sample.class, "hashCode", false));
    }

    @Test
    public void findMethodGivesNullWithoutClassOrName() {
        assertNull(ReflectUtil.findMethod(null, "twice", false, int.class));
        assertNull(ReflectUtil.findMethod(Sample.class, "", false));
    }

    @Test
    public void invokeMethodOpensANonPublicMethodAndReturnsItsResult() {
        Method twice = ReflectUtil.findMethod(Sample.class, "twice", false, int.class);
        assertEquals(42, ReflectUtil.invokeMethod(new Sample(), twice, false, 21));
    }

    @Test
    public void invokeMethodGivesNullWhenTheCallCannotBeMade() throws Exception {
        Method twice = Sample.class.getDeclaredMethod("twice", int.class);
        assertNull(ReflectUtil.invokeMethod(new Sample(), twice, true, 21)); // left inaccessible
        assertNull(ReflectUtil.invokeMethod(new Sample(), Sample.class.getMethod("fail"), true));
        assertNull(ReflectUtil.invokeMethod(null, twice, false, 21));
    }
}
