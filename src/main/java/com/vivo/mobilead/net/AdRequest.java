package com.vivo.mobilead.net;

import android.content.Context;

import com.vivo.mobilead.util.CacheFileUtils;
import com.vivo.mobilead.util.IoUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Fetches a position's material file (GET) and stores it where CacheFileUtils looks for it;
 * the stored path is the request's result and goes to the callback.
 */
public class AdRequest extends BaseRequest {

    private final Context context;
    private final String positionId;

    public AdRequest(Context context, String url, String positionId, DownloadCallback callback) {
        super(1, url, callback);
        this.context = context;
        this.positionId = positionId;
    }

    @Override
    public Object parseResponse(HttpResponse response) throws RequestException {
        String path = CacheFileUtils.getCacheFilePath(context, getUrl(), positionId);
        File target = new File(path);
        File dir = target.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        FileOutputStream out = null;
        InputStream in = response.data;
        try {
            out = new FileOutputStream(target);
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            out.flush();
        } catch (IOException e) {
            target.delete();
            throw new RequestException(402121, e.getMessage());
        } finally {
            IoUtils.closeQuietly(out);
        }
        return path;
    }
}
