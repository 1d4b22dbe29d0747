package sdk.platform.analytics;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.HashMap;

/**
 * An analytics backend the platform hands its events, payments and activity lifecycle to.
 */
public abstract class AnalyticsProvider {

    public abstract boolean init(Context context);

    public abstract void onCreate(Activity activity);

    public abstract void event(Context context, String key);

    public abstract void event(Context context, String key, String value);

    public abstract void event(Context context, String eventName, HashMap<String, String> params);

    public abstract void pay(double amount, double price, int quantity);

    public abstract void pay(double amount, String item, int quantity, double price, int type);

    public abstract void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    public abstract void onResume(Activity activity);

    public abstract void onPause(Activity activity);

    public abstract void onDestroy(Activity activity);
}
