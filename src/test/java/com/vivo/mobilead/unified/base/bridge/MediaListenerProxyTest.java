package com.vivo.mobilead.unified.base.bridge;

import static org.junit.Assert.assertEquals;

import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MediaListenerProxyTest {

    private static class Recorder implements MediaListener {
        final List<String> events = new ArrayList<>();

        @Override
        public void onVideoStart() {
            events.add("start");
        }

        @Override
        public void onVideoPlay() {
            events.add("play");
        }

        @Override
        public void onVideoPause() {
            events.add("pause");
        }

        @Override
        public void onVideoCompletion() {
            events.add("completion");
        }

        @Override
        public void onVideoError(VivoAdError error) {
            events.add("error " + error.getCode());
        }

        @Override
        public void onVideoCached() {
            events.add("cached");
        }
    }

    @Test
    public void forwardsEachVideoEventToTheListenerItWasGiven() {
        Recorder recorder = new Recorder();
        MediaListenerProxy proxy = new MediaListenerProxy();
        proxy.setListener(recorder);

        proxy.onVideoCached();
        proxy.onVideoStart();
        proxy.onVideoPlay();
        proxy.onVideoPause();
        proxy.onVideoError(new VivoAdError(40220, "decode"));
        proxy.onVideoCompletion();

        assertEquals(Arrays.asList("cached", "start", "play", "pause", "error 40220", "completion"), recorder.events);
    }

    @Test
    public void aThrowingListenerDoesNotStopLaterEventsAndNoListenerIsFine() {
        final List<String> seen = new ArrayList<>();
        MediaListenerProxy proxy = new MediaListenerProxy();
        proxy.onVideoStart();
        proxy.setListener(new Recorder() {
            @Override
            public void onVideoPlay() {
                throw new IllegalStateException("player gone");
            }

            @Override
            public void onVideoPause() {
                seen.add("pause");
            }
        });

        proxy.onVideoPlay();
        proxy.onVideoPause();

        assertEquals(Arrays.asList("pause"), seen);
    }
}
