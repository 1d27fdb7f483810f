/*
 * Returns fixed integers from static getters; the class is abstract and holds no state, and
 * getValue18a and getValue18b both return 18.
 */
package unnamed;

public abstract class SizeValues {
	public static int getValue48() {
		return 48;
	}

	public static int getValue12() {
		return 12;
	}

	public static int getValue18a() {
		return 18;
	}

	public static int getValue20() {
		return 20;
	}

	public static int getValue18b() {
		return 18;
	}

	public static int getValue1() {
		return 1;
	}

	public static int getValue90() {
		return 90;
	}

	public static int getValue3() {
		return 3;
	}
}
