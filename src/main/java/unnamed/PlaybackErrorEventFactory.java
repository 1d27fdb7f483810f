package unnamed;

import android.media.metrics.PlaybackErrorEvent;

/** The factory class for {@link PlaybackErrorEvent}. */
public final class PlaybackErrorEventFactory {

    /** Constructs a {@link PlaybackErrorEvent.Builder}. */
    public static PlaybackErrorEvent.Builder newBuilder() {
        // PlaybackErrorEvent exists only from API 31, so callers must check the SDK level.
        return new PlaybackErrorEvent.Builder();
    }
}
