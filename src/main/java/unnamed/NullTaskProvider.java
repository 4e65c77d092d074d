/*
 * Supplier whose every call returns an already-completed future holding null; it does not keep the
 * error sink.
 */
package unnamed;

public final class NullTaskProvider implements ListenableSupplier {
  public NullTaskProvider(ErrorSink errorSink) {

  }
  @Override
  public final FutureString provide() {
    return CompletedFutures.of((Object) null);
  }
}
