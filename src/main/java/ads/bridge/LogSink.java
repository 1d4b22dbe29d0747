package ads.bridge;

public interface LogSink {
    void OOo0o0O(int level, String tag, String message, Throwable throwable);
}
