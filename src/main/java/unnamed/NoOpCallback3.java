/*
 * Completion callback whose onComplete does nothing, shared as one static instance.
 */
package unnamed;

public final class NoOpCallback3 implements CompletionCallback {
  public static final CompletionCallback INSTANCE = new NoOpCallback3();

  @Override
  public final void onComplete() {
  }
}
