package unnamed;

import android.media.metrics.TrackChangeEvent;

public final class TrackChangeBuilders {
    /**
     * Provides a Builder for creating TrackChangeEvents.
     */
    public static TrackChangeEvent.Builder newBuilder(int type) {
        // Each call returns a fresh builder, with the type passed through unchanged.
        return new TrackChangeEvent.Builder(type);
    }
}
