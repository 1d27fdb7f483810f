/*
 * Holds one static method that returns at once and changes no state.
 */
package unnamed;

public final class NoOpStub9 {
    public static void noOp() {
        
    }
}
