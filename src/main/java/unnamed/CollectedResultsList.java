/*
 * Collecting future that returns its gathered values as an unmodifiable list in input order.
 */
package unnamed;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class CollectedResultsList<V> extends CollectingFuture {
	public CollectedResultsList(PendingResult source, boolean allMustSucceed) {
		super(source, true);
		this.init();
	}

	@Override
	public final Object collectResults(List values) {
		List results = ListUtil.newListWithCapacity(values.size());
		Iterator iterator = values.iterator();

		while (iterator.hasNext()) {
			ValueHolder entry = (ValueHolder) iterator.next();
			// A null holder yields a null element, keeping size and positions aligned with values.
			results.add(entry != null ? entry.value : null);
		}

		return Collections.unmodifiableList(results);
	}

}
