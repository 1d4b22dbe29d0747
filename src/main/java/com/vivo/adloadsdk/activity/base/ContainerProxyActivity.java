package com.vivo.adloadsdk.activity.base;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.vivo.adloadsdk.AdLogger;
import com.vivo.adloadsdk.activity.PluginApplication;
import com.vivo.adloadsdk.manager.PluginManager;

import java.lang.reflect.Method;

import strings.runtime.decode.codec.impl.ByteDecoder;

/**
 * A host activity declared in the manifest that stands for a plugin activity: ActivityLoader starts it
 * with the plugin id and the plugin activity's class name in its extras; it creates the plugin activity
 * through the plugin's class loader, gives it its own context and hands its lifecycle calls on to it.
 */
public class ContainerProxyActivity extends Activity {

    // The extras ActivityLoader puts the plugin id and the plugin activity's class name under
    public static final String EXTRA_PLUGIN_ID = ByteDecoder.decode(new byte[]{}, 227);
    public static final String EXTRA_CLASS_NAME = ByteDecoder.decode(new byte[]{}, 5);

    private static final String TAG = ContainerProxyActivity.class.getSimpleName();

    private ClassLoader pluginClassLoader;

    private Activity pluginActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        int pluginId = intent.getIntExtra(EXTRA_PLUGIN_ID, 0);
        String className = intent.getStringExtra(EXTRA_CLASS_NAME);
        PluginApplication application = PluginManager.getInstance().getPluginApplication(pluginId);
        if (application == null || application.getClassLoader() == null || TextUtils.isEmpty(className)) {
            AdLogger.warn(TAG, "no plugin " + pluginId + " for " + className);
            finish();
            return;
        }
        pluginClassLoader = application.getClassLoader();
        intent.setExtrasClassLoader(pluginClassLoader);
        try {
            pluginActivity = (Activity) pluginClassLoader.loadClass(className).newInstance();
            invoke(ContextWrapper.class, "attachBaseContext", new Class[]{Context.class}, this);
            pluginActivity.setIntent(intent);
        } catch (Exception e) {
            AdLogger.error(TAG, "cannot create " + className, e);
            pluginActivity = null;
            finish();
            return;
        }
        try {
            invoke(Activity.class, "onCreate", new Class[]{Bundle.class}, savedInstanceState);
        } catch (Exception e) {
            AdLogger.error(TAG, "onCreate of " + pluginActivity + " failed", e);
            finish();
        }
    }

    @Override
    public ClassLoader getClassLoader() {
        return pluginClassLoader != null ? pluginClassLoader : super.getClassLoader();
    }

    @Override
    protected void onStart() {
        super.onStart();
        dispatch("onStart", new Class[0]);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        dispatch("onRestart", new Class[0]);
    }

    @Override
    protected void onResume() {
        super.onResume();
        dispatch("onResume", new Class[0]);
    }

    @Override
    protected void onPause() {
        dispatch("onPause", new Class[0]);
        super.onPause();
    }

    @Override
    protected void onStop() {
        dispatch("onStop", new Class[0]);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        dispatch("onDestroy", new Class[0]);
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if (pluginActivity != null) {
            intent.setExtrasClassLoader(pluginClassLoader);
            pluginActivity.setIntent(intent);
        }
        dispatch("onNewIntent", new Class[]{Intent.class}, intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        dispatch("onActivityResult", new Class[]{int.class, int.class, Intent.class}, requestCode, resultCode, data);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        dispatch("onSaveInstanceState", new Class[]{Bundle.class}, outState);
    }

    @Override
    public void onBackPressed() {
        if (pluginActivity != null && overridesBackPressed()) {
            pluginActivity.onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    private boolean overridesBackPressed() {
        try {
            return pluginActivity.getClass().getMethod("onBackPressed").getDeclaringClass() != Activity.class;
        } catch (NoSuchMethodException e) {
            return false;
        }
    }

    // Calls a lifecycle method of the plugin activity, which it may have overridden
    private void dispatch(String name, Class[] types, Object... args) {
        if (pluginActivity == null) {
            return;
        }
        try {
            invoke(Activity.class, name, types, args);
        } catch (Exception e) {
            AdLogger.error(TAG, name + " of " + pluginActivity + " failed", e);
        }
    }

    private Object invoke(Class<?> declaring, String name, Class[] types, Object... args) throws Exception {
        Method method = declaring.getDeclaredMethod(name, types);
        method.setAccessible(true);
        return method.invoke(pluginActivity, args);
    }
}
