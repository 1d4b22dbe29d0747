package ads.callback;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

/**
 * Application and activity lifecycle hooks of a lifecycle service, under readable names.
 */
public interface ActivityLifecycle {

    void onAttach(Context context);

    void onInit(Application application, Context context);

    void onApplicationCreated(Application application);

    void onActivityCreated(Activity activity);

    void onActivityResumed(Activity activity);

    void onActivityPaused(Activity activity);

    void onActivityStopped(Activity activity);

    void onTerminate();
}
