/*
 * Builds a DelegateLastClassLoader over the given dex path, with classLoader as its parent.
 */
package unnamed;

import dalvik.system.DelegateLastClassLoader;

public final class DelegateLastClassLoaderFactory {
    public static DelegateLastClassLoader create(String dexPath, ClassLoader classLoader) {
        return new DelegateLastClassLoader(dexPath, classLoader);
    }
}
