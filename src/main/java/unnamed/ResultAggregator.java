/*
 * Abstract base for counting and error collection over pending future state. The constructor
 * ignores its access argument.
 */
package unnamed;

import java.util.Set;

public abstract class ResultAggregator {
   public ResultAggregator(AggregatorAccess access) {
   }

   public abstract int count(PendingFutureState state);

   public abstract void collectErrors(PendingFutureState state, Set<Throwable> expected, Set<Throwable> update);
}
