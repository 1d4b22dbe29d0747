package com.vivo.ic.dm;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.text.TextUtils;

import com.vivo.ic.BaseLib;
import com.vivo.ic.dm.network.NetworkConnector;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Download manager of the ic library (singleton). start queues a download as a row of its table
 * ({@link Downloads.Impl}); the download runs on one of the config's concurrentNum threads through
 * {@link NetworkConnector} into its file, going on from the bytes already there, and its status follows
 * Downloads.Impl's rules. pause stops it and keeps the bytes, resume queues it again, cancel stops it
 * and drops its row (the file stays). The config's listener hears each status change and the progress.
 * {@link com.vivo.ic.dm.portal.PortalChecker} runs its checks only once the manager is initialised.
 */
public class DownloadManager {
    private static final String DB_NAME = "vivo_ic_downloads.db";
    private static final String WHERE_ID = Downloads.Impl._ID + "=?";
    private static final String WHERE_ACTIVE = Downloads.Impl.COLUMN_STATUS + " IN ("
            + Downloads.Impl.STATUS_PENDING + "," + Downloads.Impl.STATUS_RUNNING + ")";

    private static volatile DownloadManager sInstance;

    private volatile boolean mInit;
    private DownloadConfig mConfig;
    private SQLiteOpenHelper mDb;
    private ExecutorService mExecutor;
    private final Map<Long, DownloadJob> mJobs = new ConcurrentHashMap<>();

    private DownloadManager() {
    }

    public static DownloadManager getInstance() {
        if (sInstance == null) {
            synchronized (DownloadManager.class) {
                if (sInstance == null) {
                    sInstance = new DownloadManager();
                }
            }
        }
        return sInstance;
    }

    public boolean isInit() {
        return mInit;
    }

    /** Opens the download table (BaseLib must be initialised) and starts the threads. */
    public synchronized void init(DownloadConfig config) {
        if (mInit) {
            return;
        }
        mConfig = config;
        mDb = new SQLiteOpenHelper(BaseLib.getContext(), DB_NAME, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE " + Downloads.Impl.TABLE + " ("
                        + Downloads.Impl._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                        + Downloads.Impl.COLUMN_URI + " TEXT NOT NULL, "
                        + Downloads.Impl.COLUMN_FILE_NAME_HINT + " TEXT, "
                        + Downloads.Impl.COLUMN_NOTIFICATION_PACKAGE + " TEXT, "
                        + Downloads.Impl._DATA + " TEXT, "
                        + Downloads.Impl.COLUMN_STATUS + " INTEGER, "
                        + Downloads.Impl.COLUMN_TOTAL_BYTES + " INTEGER, "
                        + Downloads.Impl.COLUMN_CURRENT_BYTES + " INTEGER, "
                        + Downloads.Impl.COLUMN_LAST_MODIFICATION + " INTEGER)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        mExecutor = Executors.newFixedThreadPool(config.concurrentNum);
        mInit = true;
    }

    /**
     * Queues a download. The values name at least its {@link Downloads.Impl#COLUMN_URI}; the file goes to
     * the config's directory under the hint, or else the url's last path segment.
     *
     * @return the download's id
     */
    public long start(ContentValues values) {
        String name = values.getAsString(Downloads.Impl.COLUMN_FILE_NAME_HINT);
        if (TextUtils.isEmpty(name)) {
            name = Uri.parse(values.getAsString(Downloads.Impl.COLUMN_URI)).getLastPathSegment();
            if (name != null) {
                name = new File(name).getName();
            }
        }
        ContentValues row = new ContentValues(values);
        row.put(Downloads.Impl._DATA, new File(mConfig.downloadDir, name).getPath());
        row.put(Downloads.Impl.COLUMN_STATUS, Downloads.Impl.STATUS_PENDING);
        row.put(Downloads.Impl.COLUMN_CURRENT_BYTES, 0L);
        row.put(Downloads.Impl.COLUMN_TOTAL_BYTES, -1L);
        row.put(Downloads.Impl.COLUMN_LAST_MODIFICATION, System.currentTimeMillis());
        long id = mDb.getWritableDatabase().insertOrThrow(Downloads.Impl.TABLE, null, row);
        notifyStatus(id);
        enqueue(id);
        return id;
    }

    /** Pauses a queued or running download; its bytes stay for resume. */
    public void pause(long id) {
        if (setStatus(id, Downloads.Impl.STATUS_PAUSED_BY_APP, WHERE_ACTIVE)) {
            stopJob(id);
        }
    }

    /** Queues a paused or failed download again; it goes on from the bytes it has. */
    public void resume(long id) {
        DownloadInfo info = find(id);
        if (info != null && (Downloads.Impl.isStatusPause(info.getStatus())
                || Downloads.Impl.isStatusError(info.getStatus()))) {
            setStatus(id, Downloads.Impl.STATUS_PENDING, null);
            enqueue(id);
        }
    }

    /** Stops a download and drops its row; its file is left to the caller. */
    public void cancel(long id) {
        stopJob(id);
        mDb.getWritableDatabase().delete(Downloads.Impl.TABLE, WHERE_ID, new String[]{String.valueOf(id)});
    }

    /**
     * The downloads that match the selection (SQL over the columns of {@link Downloads.Impl}); with
     * arguments and no selection, those of the package that the argument names.
     */
    public List<DownloadInfo> queryDownloads(String selection, String[] selectionArgs, String sortOrder) {
        if (selection == null && selectionArgs != null) {
            selection = Downloads.Impl.COLUMN_NOTIFICATION_PACKAGE + "=?";
        }
        List<DownloadInfo> list = new ArrayList<>();
        Cursor cursor = mDb.getReadableDatabase().query(Downloads.Impl.TABLE, null, selection, selectionArgs,
                null, null, sortOrder);
        try {
            while (cursor.moveToNext()) {
                list.add(new DownloadInfo(cursor));
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    private DownloadInfo find(long id) {
        List<DownloadInfo> list = queryDownloads(WHERE_ID, new String[]{String.valueOf(id)}, null);
        return list.isEmpty() ? null : list.get(0);
    }

    private void enqueue(long id) {
        DownloadJob job = new DownloadJob(id);
        mJobs.put(id, job);
        mExecutor.execute(job);
    }

    private void stopJob(long id) {
        DownloadJob job = mJobs.remove(id);
        if (job != null) {
            job.stopped = true;
        }
    }

    // Sets the status (only where the extra condition holds) and tells the listener.
    private boolean setStatus(long id, int status, String condition) {
        ContentValues values = new ContentValues();
        values.put(Downloads.Impl.COLUMN_STATUS, status);
        values.put(Downloads.Impl.COLUMN_LAST_MODIFICATION, System.currentTimeMillis());
        String where = condition == null ? WHERE_ID : WHERE_ID + " AND " + condition;
        if (mDb.getWritableDatabase().update(Downloads.Impl.TABLE, values, where,
                new String[]{String.valueOf(id)}) == 0) {
            return false;
        }
        notifyStatus(id);
        return true;
    }

    private void saveProgress(long id, long current, long total) {
        ContentValues values = new ContentValues();
        values.put(Downloads.Impl.COLUMN_CURRENT_BYTES, current);
        values.put(Downloads.Impl.COLUMN_TOTAL_BYTES, total);
        values.put(Downloads.Impl.COLUMN_LAST_MODIFICATION, System.currentTimeMillis());
        mDb.getWritableDatabase().update(Downloads.Impl.TABLE, values, WHERE_ID, new String[]{String.valueOf(id)});
    }

    private void notifyStatus(long id) {
        DownloadInfo info = find(id);
        if (info != null && mConfig.dataReportListener != null) {
            mConfig.dataReportListener.onDownloadStatusChanged(info);
        }
    }

    /** Runs one download, from the bytes its file has, until it ends or is stopped. */
    private final class DownloadJob implements Runnable {
        private final long id;
        private volatile boolean stopped;

        DownloadJob(long id) {
            this.id = id;
        }

        @Override
        public void run() {
            try {
                DownloadInfo info = find(id);
                if (stopped || info == null || info.getStatus() != Downloads.Impl.STATUS_PENDING) {
                    return;
                }
                if (!setStatus(id, Downloads.Impl.STATUS_RUNNING,
                        Downloads.Impl.COLUMN_STATUS + "=" + Downloads.Impl.STATUS_PENDING)) {
                    return;
                }
                setStatus(id, transfer(info), null);
            } catch (StoppedException e) {
                // paused or cancelled: the status is already set
            } finally {
                mJobs.remove(id, this);
            }
        }

        private int transfer(DownloadInfo info) throws StoppedException {
            File file = new File(info.getFileName());
            long done = file.length();
            long total = -1;
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) NetworkConnector.getInstance().openConnection(
                        new URL(info.getUri()), null, 0);
                if (done > 0) {
                    connection.setRequestProperty("Range", "bytes=" + done + "-");
                }
                int code = connection.getResponseCode();
                if (code == HttpURLConnection.HTTP_OK) {
                    done = 0;
                } else if (code != HttpURLConnection.HTTP_PARTIAL) {
                    return Downloads.Impl.isStatusError(code) ? code : Downloads.Impl.STATUS_UNHANDLED_HTTP_CODE;
                }
                long length = connection.getContentLengthLong();
                total = length < 0 ? -1 : done + length;
                File dir = file.getParentFile();
                if (dir != null) {
                    dir.mkdirs();
                }
                long lastReport = 0;
                try (InputStream in = connection.getInputStream();
                     OutputStream out = new FileOutputStream(file, done > 0)) {
                    byte[] buffer = new byte[8192];
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        if (stopped) {
                            saveProgress(id, done, total);
                            throw new StoppedException();
                        }
                        out.write(buffer, 0, read);
                        done += read;
                        long now = System.currentTimeMillis();
                        if (now - lastReport >= mConfig.downloadProgressGapMs) {
                            lastReport = now;
                            saveProgress(id, done, total);
                            DownloadInfo progress = find(id);
                            if (progress != null && mConfig.dataReportListener != null) {
                                mConfig.dataReportListener.onDownloadProgress(progress);
                            }
                        }
                    }
                }
                saveProgress(id, done, done);
                return Downloads.Impl.STATUS_SUCCESS;
            } catch (IOException e) {
                saveProgress(id, done, total);
                return Downloads.Impl.STATUS_HTTP_DATA_ERROR;
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }
    }

    private static final class StoppedException extends Exception {
    }
}
