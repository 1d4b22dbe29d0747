/*
 * The static initializer runs once, when the class is first initialized: it adds tag p to the
 * shared list and stores dsp as 0 in the app storage.
 */
package app.ads.view.tracker;

import java.util.ArrayList;
import java.util.List;

import ad.net.sdk.mediation.core.app.AppHolder;

public class PluginBootstrap {

    public static List<String> pluginTags = new ArrayList<>();

    static {
        pluginTags.add("p");
        AppHolder.getInstance().getStorage().put("dsp", 0);
    }

}
