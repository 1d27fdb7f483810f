/*
 * Holds one static method that returns at once and changes no state.
 */
package unnamed;

public final class NoOpStub5 {
    public static void noOp() {
        
    }
}
