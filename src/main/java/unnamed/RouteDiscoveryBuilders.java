/*
 * Creates a RouteDiscoveryPreference builder from a preferred feature list and a flag that
 * requests active scanning.
 */
package unnamed;

import android.media.RouteDiscoveryPreference;

import java.util.List;

public final class RouteDiscoveryBuilders {
  public static RouteDiscoveryPreference.Builder createDiscoveryBuilder(
      List<String> preferredFeatures, boolean activeScan) {
    return new RouteDiscoveryPreference.Builder(preferredFeatures, activeScan);
  }
}
