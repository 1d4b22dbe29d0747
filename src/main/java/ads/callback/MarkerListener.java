package ads.callback;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

/**
 * Application and activity lifecycle hooks of a lifecycle service, under the names its
 * implementations bind: application create, attach, init with its base context, activity
 * create/resume/pause and terminate.
 */
public interface MarkerListener extends AdBaseListener {

    void oooo0O(Application application);

    void OOo0o0O(Context base);

    void Oo0O0O(Application application, Context base);

    void OOOOo0o0(Activity activity);

    void o0OOOOOO(Activity activity);

    void o0oooO(Activity activity);

    void OOOo0O();
}
