package unnamed;

/**
 * Forwards next() to nextElement(). Removal is not supported.
 */
public abstract class AbstractIterator implements ElementIterator {

  @Override
  public final Object next() {
    return nextElement();
  }

  /**
   * Always throws {@link UnsupportedOperationException}.
   *
   * @throws UnsupportedOperationException always
   */
  @Override
  public final void remove() {
    throw new UnsupportedOperationException();
  }
}
