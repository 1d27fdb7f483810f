/*
 * Tracks the music-stream volume as a 0..1 ratio and reports it to a listener whenever it changes.
 * startObserving reads the ratio, reports it once, then registers for settings changes. Each
 * onChange rereads the ratio through VolumeRatio and reports only when it differs from
 * currentVolume, the state both paths share. stopObserving unregisters, so it pairs with an
 * earlier startObserving.
 */
package com.iab.omid.library.amazon.devicevolume;

import android.content.Context;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.os.Handler;
import android.provider.Settings;

public final class VolumeObserver extends ContentObserver
{
    public final Context context;
    public final AudioManager audioManager;
    public final VolumeRatio volumeRatio;
    public final c listener;
    /**
     * Last ratio handed to the listener; it stays 0 until startObserving runs.
     */
    public float currentVolume;
    
    public VolumeObserver(final Handler handler, final Context context, final VolumeRatio volumeRatio, final c listener) {
        super(handler);
        this.context = context;
        this.audioManager = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
        this.volumeRatio = volumeRatio;
        this.listener = listener;
    }
    
    public final float getCurrentVolume() {
        final int currentVolume = this.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        final int maxVolume = this.audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        return this.volumeRatio.calculateVolumeRatio(currentVolume, maxVolume);
    }
    
    public final boolean hasVolumeChanged(final float volume) {
        // Exact float comparison works here because the same step counts always divide to the same
        // float.
        return volume != this.currentVolume;
    }
    
    public final void notifyListener() {
        this.listener.a(this.currentVolume);
    }
    
    public void startObserving() {
        this.currentVolume = this.getCurrentVolume();
        this.notifyListener();
        // The true flag also delivers changes for descendant URIs, so changes to settings that
        // have nothing to do with volume call onChange too; the hasVolumeChanged check filters
        // those out.
        this.context.getContentResolver().registerContentObserver(Settings.System.CONTENT_URI, true, this);
    }
    
    public void stopObserving() {
        this.context.getContentResolver().unregisterContentObserver(this);
    }
    
    @Override
    public void onChange(final boolean b) {
        super.onChange(b);
        final float currentVolume = this.getCurrentVolume();
        if (this.hasVolumeChanged(currentVolume)) {
            this.currentVolume = currentVolume;
            this.notifyListener();
        }
    }
}
