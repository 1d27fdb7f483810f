/*
 * Returns UnmodifiableLists.toUnmodifiableList applied to a one-element array that holds the
 * argument.
 */
package unnamed;

import java.util.List;

public final class SingletonListFactory8 {
    public static List create(Object obj) {
        return UnmodifiableLists.toUnmodifiableList(new Object[]{obj});
    }
}
