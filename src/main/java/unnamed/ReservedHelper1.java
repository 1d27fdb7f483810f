/*
 * Offers a static init method whose body is empty, so calling it does nothing.
 */
package unnamed;

public final class ReservedHelper1 {
    public static void init() {
    }
}
