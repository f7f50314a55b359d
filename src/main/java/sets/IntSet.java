package sets;

import java.util.HashSet;
import java.util.Set;

/**
 * A set of int codes. The constructor's argument is the set's initial capacity; the set starts
 * empty.
 */
public final class IntSet {
	public final Set<Integer> values;

	public IntSet(int capacity) {
		values = new HashSet<>(capacity);
	}
}
