/*
 * Builds a future StringPair by pairing two string futures, each already completed with null.
 * Single.combine waits on both, then StringPairCallable, run on GlobalConfig.executor, builds the
 * pair from them.
 */
package unnamed;

public final class CombinedFutureProvider implements FutureSupplier<StringPair> {

  public CombinedFutureProvider(Environment context, DefaultSerializer connectionFlags, String remoteUtdId, byte[] metadataFilename) {
  }

  @Override
  public final FutureString<StringPair> supply() {

    AdFuture<String> v8redOTP = new AdFuture<String>();

    FutureString<String> redOTP = Single.immediateFuture((String) null);

    // The flag is read from the tertiary store on each supply call.
    boolean useV8redOTP = AppStores.getTertiaryStore().get(ServiceConfig.combinedSignalFlag);
    if (useV8redOTP) {
      redOTP = Single.immediateFuture((String) null);
    }

    FutureString<String> v8linkedOTP = Single.immediateFuture((String) null);

    return Single.combine(redOTP, v8linkedOTP).call(new StringPairCallable(redOTP, v8linkedOTP), GlobalConfig.executor);
  }
}
