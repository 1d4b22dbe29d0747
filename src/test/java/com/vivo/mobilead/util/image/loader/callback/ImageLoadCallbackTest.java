package com.vivo.mobilead.util.image.loader.callback;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;

import com.vivo.mobilead.model.GalbeTecError;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ImageLoadCallbackTest {

    @Test
    public void eachEventReachesTheNameTheCallerOverrode() {
        final List<String> got = new ArrayList<>();
        ImageLoadCallback callback = new ImageLoadCallback() {
            @Override
            public void onSuccess(String url, Bitmap bitmap) {
                got.add("bitmap " + url);
            }

            @Override
            public void onImageLoaded(String url, byte[] data, File file) {
                got.add("data " + url + " " + data.length);
            }

            @Override
            public void onFailure(GalbeTecError error) {
                got.add("failed " + error.getErrorCode());
            }
        };

        callback.onBitmapLoaded("a.png", Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        callback.onFileLoaded("b.gif", new byte[3], null);
        callback.onFailed(new GalbeTecError("empty url", 40219));

        assertEquals(Arrays.asList("bitmap a.png", "data b.gif 3", "failed 40219"), got);
    }
}
