package ads.agent;

/**
 * The per-placement ad parameters that the ad agents, handlers and views pass along; the work on it
 * is native.
 */
public interface AdClickHelper {

    /**
     * Callback a load listener hands in to be told when its ad state is reported.
     */
    public interface StatsReporter {
        void OOo0o0O();
    }
}
