package com.vivo.ic.dm;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * The download table of the ic download manager: its columns and the rules of a download's status.
 */
public final class Downloads {
    private Downloads() {
    }

    public static final class Impl implements BaseColumns {
        public static final Uri CONTENT_URI = Uri.parse("content://com.vivo.ic.dm/downloads");

        static final String TABLE = "downloads";
        /** The url the file comes from. */
        public static final String COLUMN_URI = "uri";
        /** The name the file gets in the config's download directory. */
        public static final String COLUMN_FILE_NAME_HINT = "hint";
        /** The package (or id) the download belongs to; a query with arguments and no selection matches it. */
        public static final String COLUMN_NOTIFICATION_PACKAGE = "notificationpackage";
        /** The path of the file (set by the manager). */
        public static final String _DATA = "_data";
        public static final String COLUMN_STATUS = "status";
        public static final String COLUMN_TOTAL_BYTES = "total_bytes";
        public static final String COLUMN_CURRENT_BYTES = "current_bytes";
        public static final String COLUMN_LAST_MODIFICATION = "lastmod";

        public static final int STATUS_PENDING = 190;
        public static final int STATUS_RUNNING = 192;
        public static final int STATUS_PAUSED_BY_APP = 193;
        public static final int STATUS_QUEUED_FOR_WIFI = 196;
        public static final int STATUS_SUCCESS = 200;
        public static final int STATUS_UNHANDLED_HTTP_CODE = 494;
        public static final int STATUS_HTTP_DATA_ERROR = 495;

        private Impl() {
        }

        /** Queued or transferring. */
        public static boolean isDownloading(int status) {
            return status == STATUS_PENDING || status == STATUS_RUNNING;
        }

        /** Paused by the app, or waiting to retry, for a network or for Wi-Fi. */
        public static boolean isStatusPause(int status) {
            return status >= STATUS_PAUSED_BY_APP && status <= STATUS_QUEUED_FOR_WIFI;
        }

        public static boolean isStatusSuccess(int status) {
            return status >= 200 && status < 300;
        }

        /** A client (4xx) or server (5xx) error: the HTTP code of the answer, or the manager's own. */
        public static boolean isStatusError(int status) {
            return status >= 400 && status < 600;
        }
    }
}
