/*
 * Consumer that hands a stored pair to each StringPairReceiver it accepts, casting both halves to
 * String.
 */
package unnamed;

import android.util.Pair;

public final class PairConsumer implements Consumer2 {
  public final Pair pair;

  public PairConsumer(Pair pair) {
    this.pair = pair;
  }

  @Override
  public final void accept(Object item) {
    // An item that is not a StringPairReceiver, or halves that are not Strings, throw
    // ClassCastException.
    StringPairReceiver pairReceiver = ((StringPairReceiver) item);
    pairReceiver.receive(((String) pair.first),
            ((String) pair.second));
  }
}
