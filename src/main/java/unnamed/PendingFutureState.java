/*
 * Holds a countdown that starts at the number of input futures and a lazily built set of
 * exceptions already seen. A shared helper, chosen once in the static block, performs the updates
 * on these volatile fields. getOrInitSeenExceptions builds the set, lets the subclass fill it
 * through initSeenExceptions, and hands it to the helper.
 */
package unnamed;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;
import java.util.logging.Level;
import java.util.logging.Logger;

public abstract class PendingFutureState<OutputT> extends FutureBase.Trusted<OutputT> {

   public static final Logger logger = Logger.getLogger(PendingFutureState.class.getName());
   public static final ResultAggregator$Helper helper;
   public volatile Set<Throwable> seenExceptions = null;
   public volatile int remaining;


   public PendingFutureState(int remainingFutures) {
      this.remaining = remainingFutures;
   }

   /**
    * Plain pre-decrement that returns the new value, so a count of 3 becomes 2 and 2 is returned.
    */
   public static int decrementRemaining(PendingFutureState state) {
      return --state.remaining;
   }

   public static Set getSeenExceptions(PendingFutureState state) {
      return state.seenExceptions;
   }

   public static Set setSeenExceptions(PendingFutureState state, Set seenExceptions) {
      state.seenExceptions = seenExceptions;
      return seenExceptions;
   }

   /**
    * Returns the field as read after the helper call, not the local set, so the caller gets
    * whatever set the field holds at that point.
    */
   public final Set<Throwable> getOrInitSeenExceptions() {
      Set<Throwable> seenExceptionsLocal = this.seenExceptions;
      if(seenExceptionsLocal == null) {
         seenExceptionsLocal = Collections.newSetFromMap(new ConcurrentHashMap<>());
         this.initSeenExceptions(seenExceptionsLocal);
         helper.collectErrors(this, null, seenExceptionsLocal);
         seenExceptionsLocal = this.seenExceptions;
      }

      return seenExceptionsLocal;
   }

   public abstract void initSeenExceptions(Set<Throwable> seen);

   public final int decrementRemainingAndGet() {
      return helper.count(this);
   }

   // Falls back to another helper when the field updaters cannot be created.
   static {
      Object ex;
      Throwable failure;
      try {
         ex = new FieldUpdaterHelper(AtomicReferenceFieldUpdater.newUpdater(PendingFutureState.class, Set.class, "a"), AtomicIntegerFieldUpdater.newUpdater(PendingFutureState.class, "a"));
         failure = null;
      } catch (Throwable thrown) {
         ex = new FallbackHelper(null);
         failure = thrown;
      }

      helper = (ResultAggregator$Helper)ex;

      // Logged only after helper is assigned, so class initialisation finishes with the fallback
      // in place.
      if(failure != null) {
         logger.logp(Level.SEVERE, "com.google.common.util.concurrent.AggregateFutureState", "<clinit>", "SafeAtomicHelper is broken!", failure);
      }

   }

   /**
    * The next getOrInitSeenExceptions call then builds and fills a fresh set.
    */
   public final void clearSeenExceptions() {
      seenExceptions = null;
   }

}
