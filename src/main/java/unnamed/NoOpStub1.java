/*
 * Holds one static method that returns at once and changes no state.
 */
package unnamed;

public final class NoOpStub1 {
    public static void noOp() {
        
    }
}
