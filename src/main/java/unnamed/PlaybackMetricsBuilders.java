/*
 * Returns a new, empty builder for android.media.metrics.PlaybackMetrics.
 */
package unnamed;

import android.media.metrics.PlaybackMetrics;

public final class PlaybackMetricsBuilders {
  public static PlaybackMetrics.Builder createMetricsBuilder() {
    return new PlaybackMetrics.Builder();
  }
}
