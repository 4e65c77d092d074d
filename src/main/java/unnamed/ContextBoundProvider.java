/*
 * Provider that builds a new Store from the supplied Context each time get is called, through
 * SdkArgs.createStore, with no caching. The static helpers run the same creation path without
 * needing an instance.
 */
package unnamed;

import android.content.Context;

/**
 * Provides the {@link Store} created from the context.
 */
public final class ContextBoundProvider implements Provider<Store> {
  public final Supplier<Context> contextSupplier;

  public ContextBoundProvider(Supplier<Context> contextSupplier) {
    this.contextSupplier = contextSupplier;
  }

  public static ContextBoundProvider create(Supplier<Context> contextSupplier) {
    return new ContextBoundProvider(contextSupplier);
  }

  public static Store provideStore(Context context) {
    Store store = SdkArgs.createStore(context);
    // The message on this check states that the provider may not hand out a null Store.
    NullChecks.checkNotNull(store, "Cannot return null from a non-@Nullable @Provides method");
    return store;
  }

  public static Store provide(Supplier<Context> contextSupplier) {
    return provideStore(contextSupplier.get());
  }

  @Override
  public Store get() {
    return provide(contextSupplier);
  }
}
