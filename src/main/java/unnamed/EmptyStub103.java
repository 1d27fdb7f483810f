/*
 * Declares a final class with no fields, methods or declared constructors.
 */
package unnamed;

public final class EmptyStub103 {
}
