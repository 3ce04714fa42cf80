/*
 * Plays sounds through a single MediaPlayer kept in a field, so each Play call stops and releases
 * the current player before creating the next. Pause, Stop and Release act on that same field and
 * do nothing when no player exists. Pause and Stop also do nothing when nothing is playing. The
 * Uri variant also boosts a low music volume for a few seconds and holds a partial wake lock while
 * playing, and the resource variant does neither.
 */
package org.soltenor.bjjcrono.model;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.CountDownTimer;
import android.os.PowerManager;

import org.soltenor.bjjcrono.utils.log.Logger;

/**
 * Holds one MediaPlayer at a time. Each Play releases the previous one and replaces it.
 */
public class PlayerController {

    private static String TAG = "PlayerController";
    private MediaPlayer player;

    public void Play(final Context context, Uri sound, boolean loop) {
        try {
            // Stop acts only while the old player is playing, so two sounds never overlap; the old
            // player is then released before it is replaced.
            Stop();
            Release();
            VolumeControler(context, AudioManager.STREAM_MUSIC);
            // MediaPlayer.create returns null when the sound cannot be prepared. The next call
            // then throws, which is caught and logged, leaving player null.
            player = MediaPlayer.create(context, sound);
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // A partial wake lock keeps the CPU running during playback so the sound continues
            // with the screen off; it needs the WAKE_LOCK permission.
            player.setWakeMode(context, PowerManager.PARTIAL_WAKE_LOCK);
            player.setLooping(loop);
            player.start();
        } catch (Exception e) {
            Logger.Error(TAG, "Play Uri: " + e.getMessage());
        }
    }

    public void Play(final Context context, int sound_id, boolean loop) {
        try {
            Stop();
            Release();
            // Same flow as the Uri variant but without the volume boost or wake lock.
            player = MediaPlayer.create(context, sound_id);
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            player.setLooping(loop);
            player.start();
        } catch (Exception e) {
            Logger.Error(TAG, "Play ResID: " + e.getMessage());
        }
    }

    public void Pause() {
        try {
            if (player != null && player.isPlaying())
                player.pause();
        } catch (IllegalStateException e) {
            Logger.Error(TAG, "Pause: " + e.getMessage());
        }
    }

    public void Stop() {
        try {
            if (player != null && player.isPlaying())
                player.stop();
        } catch (IllegalStateException e) {
            Logger.Error(TAG, "Stop: " + e.getMessage());
        }
    }

    public void Release() {
        try {
            if (player != null)
                player.release();
            // Clearing the field makes Pause and Stop skip a released player, which would
            // otherwise throw. If release itself throws, the field keeps the old player.
            player = null;
        } catch (IllegalStateException e) {
            Logger.Error(TAG, "Release: " + e.getMessage());
        }
    }

    /**
     * Raises a low stream volume to its maximum and restores the previous
     * volume after four seconds.
     */
    private void VolumeControler(final Context context, final int tipeVolume) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        int currentDeviceVolume = audioManager.getStreamVolume(tipeVolume);

        // Only volumes below 4 are raised: for example, a volume of 2 is set to the stream
        // maximum, then set back to 2 when the timer ends.
        if (currentDeviceVolume < 4)
            audioManager.setStreamVolume(tipeVolume, audioManager.getStreamMaxVolume(tipeVolume), 0);

        // Ticks every 1000 ms do nothing; only onFinish matters. It always rewrites the volume
        // read before any change, even when none was made, so it also undoes any volume change
        // made during those four seconds.
        new CountDownTimer(4000, 1000) {
            private String TAG_TIMER = "CountDownTask";

            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {
                AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
                audioManager.setStreamVolume(tipeVolume, currentDeviceVolume, 0);
            }
        }.start();

    }


}
