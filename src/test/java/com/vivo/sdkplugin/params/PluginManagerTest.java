package com.vivo.sdkplugin.params;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class PluginManagerTest {
    private static Params plugin(String id, String pkg, String source) {
        Params params = new Params();
        params.setChannel(id);
        params.setPkgName(pkg);
        params.setSource(source);
        return params;
    }

    @Test
    public void registeredPluginResolvesThroughItsParent() {
        Application app = RuntimeEnvironment.getApplication();
        PluginManager manager = PluginManager.getInstance();
        manager.init(app);
        Params parent = plugin("parent-1", "com.example.host", "store");
        Params child = plugin("child-1", "com.example.child", "child-source");
        child.setParentId("parent-1");

        manager.register(app.getPackageName(), child, parent);

        assertSame(child, manager.getPluginByPkg(app.getPackageName()));
        assertSame(parent, manager.getPluginById("parent-1"));
        assertEquals("com.example.host", child.getResolvedPkgName());
        assertEquals("store", child.getResolvedSource());
        assertEquals("parent-1", child.getName());
    }

    @Test
    public void otherPackagesAreNotRegistered() {
        PluginManager manager = PluginManager.getInstance();
        manager.init(RuntimeEnvironment.getApplication());

        manager.register("com.example.other", plugin("other-1", "com.example.other", null), null);

        assertNull(manager.getPluginByPkg("com.example.other"));
        assertNull(manager.getPluginById("other-1"));
        assertNull(manager.getPluginByPkg(""));
    }

    @Test
    public void unresolvedParentFallsBackToOwnValues() {
        Params orphan = plugin("orphan-1", "com.example.orphan", "own");
        orphan.setParentId("missing-parent");

        assertEquals("com.example.orphan", orphan.getResolvedPkgName());
        assertEquals("own", orphan.getResolvedSource());
    }

    /** The map keys are hidden strings, so only the written values are compared. */
    @Test
    public void toMapWritesTheFlagAndOnlyNonEmptyFields() {
        Params params = plugin("c-1", "com.example.p", "");
        params.setEnabled(true);
        params.setPayload("{\"k\":1}");

        Map<String, String> map = params.toMap();

        Set<String> values = new HashSet<>(map.values());
        assertEquals(Set.of("1", "{\"k\":1}", "c-1", "com.example.p"), values);
        assertEquals(4, map.size());
    }
}
