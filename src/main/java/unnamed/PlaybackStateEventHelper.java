/*
 * Creates a new, empty android.media.metrics PlaybackStateEvent.Builder on each call.
 */
package unnamed;

import android.media.metrics.PlaybackStateEvent;

public final class PlaybackStateEventHelper {
  public static PlaybackStateEvent.Builder newBuilder() {
    return new PlaybackStateEvent.Builder();
  }
}
