/*
 * Builds an unmodifiable two-element list; a null argument throws NullPointerException.
 */
package unnamed;

import java.util.List;

public final class PairLists {
    public static List listOfTwo(Object first, Object second) {
        Object[] elements = { first, second };
        return UnmodifiableLists.toUnmodifiableList(elements);
    }
}
