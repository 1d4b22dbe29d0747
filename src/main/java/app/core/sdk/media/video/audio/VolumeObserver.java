package app.core.sdk.media.video.audio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;

/**
 * Watches the music stream's volume while registered and tells the listener the new volume as a
 * fraction of the maximum (0 is silent).
 */
public class VolumeObserver {

    /** The system broadcast sent when a stream's volume changes. */
    private static final String ACTION_VOLUME_CHANGED = "android.media.VOLUME_CHANGED_ACTION";
    private static final String EXTRA_STREAM_TYPE = "android.media.EXTRA_VOLUME_STREAM_TYPE";

    public interface Listener {
        void onVolumeReset();

        void onVolumeChanged(float volume);
    }

    private final Listener listener;
    private BroadcastReceiver receiver;

    public VolumeObserver(Listener listener) {
        this.listener = listener;
    }

    public void register(Context context) {
        if (receiver != null) {
            return;
        }
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                if (intent.getIntExtra(EXTRA_STREAM_TYPE, -1) != AudioManager.STREAM_MUSIC) {
                    return;
                }
                AudioManager audioManager = (AudioManager) c.getSystemService(Context.AUDIO_SERVICE);
                int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                int current = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                listener.onVolumeChanged(max > 0 ? current * 1.0F / max : 0.0F);
            }
        };
        context.registerReceiver(receiver, new IntentFilter(ACTION_VOLUME_CHANGED));
    }

    public void unregister(Context context) {
        if (receiver == null) {
            return;
        }
        context.unregisterReceiver(receiver);
        receiver = null;
    }
}
