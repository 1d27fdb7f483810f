/*
 * Builds an unmodifiable one-element list, rejecting a null element.
 */
package unnamed;

import java.util.List;

public final class SingleLists {
    public static List listOfOne(Object elem) {
        Object[] temp = { elem };
        return UnmodifiableLists.toUnmodifiableList(temp);
    }
}
