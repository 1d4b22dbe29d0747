/*
 * Forwards a launch and its autoQuic flag to a StatsReporter, and skips a null reporter.
 */
package app.ad.launcher;

import app.report.StatsReporter;

public class AdLauncher {

    public void launch(StatsReporter statsReporter, boolean autoQuic) {
        if (statsReporter != null) statsReporter.onLaunch(autoQuic);
    }
}
