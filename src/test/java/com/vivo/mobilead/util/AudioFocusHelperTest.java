package com.vivo.mobilead.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.media.AudioManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioManager;

@RunWith(RobolectricTestRunner.class)
public class AudioFocusHelperTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
    private final AudioManager.OnAudioFocusChangeListener marker = change -> { };
    // The service name the helper asks for is hidden; this context answers it with the audio service.
    private final Context context = new ContextWrapper(app) {
        @Override
        public Object getSystemService(String name) {
            return audio;
        }
    };

    @Test
    public void requestAsksOnceForTransientMusicFocus() {
        AudioFocusHelper.requestAudioFocus2(context);
        ShadowAudioManager.AudioFocusRequest first = shadowOf(audio).getLastAudioFocusRequest();
        AudioFocusHelper.requestAudioFocus2(context);
        AudioFocusHelper.releaseAudioFocus(context);

        assertEquals(AudioManager.STREAM_MUSIC, first.streamType);
        assertEquals(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT, first.durationHint);
        assertSame(first, shadowOf(audio).getLastAudioFocusRequest());
    }

    @Test
    public void releaseAbandonsFocusSoItCanBeRequestedAgain() {
        AudioFocusHelper.requestAudioFocus2(context);
        ShadowAudioManager.AudioFocusRequest first = shadowOf(audio).getLastAudioFocusRequest();
        audio.abandonAudioFocus(marker);

        AudioFocusHelper.releaseAudioFocus(context);
        assertNull(shadowOf(audio).getLastAbandonedAudioFocusListener());
        AudioFocusHelper.requestAudioFocus2(context);
        AudioFocusHelper.releaseAudioFocus(context);

        assertNotSame(first, shadowOf(audio).getLastAudioFocusRequest());
    }

    @Test
    public void releaseWithoutARequestAbandonsNothing() {
        audio.abandonAudioFocus(marker);

        AudioFocusHelper.releaseAudioFocus(context);

        assertSame(marker, shadowOf(audio).getLastAbandonedAudioFocusListener());
    }

    @Test
    public void failedRequestCanBeRetried() {
        Context noAudio = new ContextWrapper(app) {
            @Override
            public Object getSystemService(String name) {
                return null;
            }
        };

        AudioFocusHelper.requestAudioFocus2(noAudio);
        AudioFocusHelper.requestAudioFocus2(context);
        AudioFocusHelper.releaseAudioFocus(context);

        assertNotNull(shadowOf(audio).getLastAudioFocusRequest());
    }
}
