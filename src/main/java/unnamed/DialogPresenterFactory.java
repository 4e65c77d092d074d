/*
 * Builds a new DialogPresenter around the handle's DialogFactory on every get().
 */
package unnamed;

public final class DialogPresenterFactory implements Provider
{
    public final ProviderHandle<DialogFactory> provider;

    public DialogPresenterFactory(ProviderHandle<DialogFactory> provider) {
        this.provider = provider;
    }

    @Override
    public final Object get() {
        // Any handle that is not a DialogProviderHandle throws ClassCastException here.
        DialogProviderHandle delegate = (DialogProviderHandle) this.provider;
        DialogFactory factory = delegate.get();

        return new DialogPresenter(factory);
    }
}
