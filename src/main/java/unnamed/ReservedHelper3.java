/*
 * Offers a static init method whose body is empty, so calling it does nothing.
 */
package unnamed;

public final class ReservedHelper3 {
    public static void init() {
    }
}
