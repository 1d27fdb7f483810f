/*
 * Raw ArrayList subclass that adds a check of whether an index is below the current size.
 */
package unnamed;

import java.util.ArrayList;

public class IndexCheckingList extends ArrayList {
	public boolean hasIndex(int index) {
		// With size 3, index 2 gives 3 >= 3 and passes, while index 3 fails.
		return super.size() >= index + 1;
	}
}
