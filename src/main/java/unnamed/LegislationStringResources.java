/*
 * Concrete subclass of AppLegislationText's string resources that adds no members, marked for
 * Compose stability inference.
 */
package unnamed;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 1)
public final class LegislationStringResources extends AppLegislationText.StringResources {
}
