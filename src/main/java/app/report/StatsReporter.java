package app.report;

/**
 * Counts ad launches and keeps the autoQuic flag of the last one.
 */
public class StatsReporter {
    public int launchCount;
    public boolean autoQuic;

    public void onLaunch(boolean autoQuic) {
        launchCount++;
        this.autoQuic = autoQuic;
    }
}
