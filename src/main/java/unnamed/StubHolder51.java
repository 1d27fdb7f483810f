/*
 * Declares a final class whose one declared member is a static method with an empty body.
 */
package unnamed;

public final class StubHolder51 {
  public static void doNothing() {}
}
