/*
 * Carries one status report for a download task: its id, status code, percent and an optional
 * message. Different constructors set different subsets of these.
 */
package app.download.worker;

import android.support.util.vlydsrW;

public class DownloadEvent {

    /**
     * The fields are public and mutable, so a receiver can change an event after it is posted.
     */
    public int status;
    public long taskId;
    public int percent;
    public String message;

    static {
        vlydsrW.classes2Init0(824);
    }

    public DownloadEvent(long taskId, int status, int percent, int extra) {
        this.taskId = taskId;
        this.status = status;
        this.percent = percent;
    }

    public DownloadEvent(long taskId, int status, int percent, long totalBytes) {
        this.taskId = taskId;
        this.status = status;
        this.percent = percent;
    }

    public DownloadEvent(long taskId, int status, int percent, String message) {
        this.taskId = taskId;
        this.status = status;
        this.percent = percent;
        this.message = message;
    }

    /**
     * Here percent is left at its default of 0, since only the id, status and message are set.
     */
    public DownloadEvent(long taskId, int status, String errorMsg) {
        this.taskId = taskId;
        this.status = status;
        this.message = errorMsg;
    }

    public native int getStatus();

    public native int getPercent();

    public native long getTaskId();

    public native String getMessage();
}
