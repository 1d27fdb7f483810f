/*
 * Declares a callback taking no arguments and returning nothing, run through invoke.
 */
package unnamed;

public interface Action {
	void invoke();
}
