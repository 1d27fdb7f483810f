/*
 * Copies the array into a fresh list wrapped read-only, so later array writes don't show.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class UnmodifiableLists {
    public static List toUnmodifiableList(Object[] objArr) {

        List<Object> arrayList = new ArrayList<Object>(objArr.length);
        for (Object elem : objArr) {
            // Any null element throws, so no list is returned.
            Objects.requireNonNull(elem);
            arrayList.add(elem);
        }
        return Collections.unmodifiableList(arrayList);
    }
}
