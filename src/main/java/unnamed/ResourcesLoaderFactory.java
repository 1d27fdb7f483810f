/*
 * Creates a new ResourcesLoader that has no resource providers added yet.
 */
package unnamed;

import android.content.res.loader.ResourcesLoader;

public final class ResourcesLoaderFactory {
    public static ResourcesLoader create() {
        return new ResourcesLoader();
    }
}
