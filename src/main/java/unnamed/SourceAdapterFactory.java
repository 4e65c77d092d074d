/*
 * Factory that creates a new SourceAdapter on each get call, wrapping whatever component its
 * provider returns at that moment.
 */
package unnamed;

public final class SourceAdapterFactory implements Factory<SourceAdapter> {
  public final Provider<SourceComponent> sourceProvider;

  public SourceAdapterFactory(Provider<SourceComponent> sourceProvider) {
    this.sourceProvider = sourceProvider;
  }

  @Override
  public final SourceAdapter get() {
    return new SourceAdapter(
        sourceProvider.get());
  }
}
