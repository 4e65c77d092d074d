/*
 * Factory that returns the banner view when a provided flag is true and the choice object
 * otherwise.
 */
package unnamed;

public final class ChoiceProvider implements Factory {
    public final Provider<Boolean> flagProvider;
    public final Provider<BannerView> bannerProvider;
    public final Provider<ChoiceType<ItemViewHolder, ChoiceAdapter, ChoiceListener>> choiceProvider;

    public ChoiceProvider(Provider<Boolean> flagProvider, Provider<BannerView> bannerProvider, Provider<ChoiceType<ItemViewHolder, ChoiceAdapter, ChoiceListener>> choiceProvider) {
        this.flagProvider = flagProvider;
        this.bannerProvider = bannerProvider;
        this.choiceProvider = choiceProvider;
    }

    @Override
    public final Object get() {
        // Each provider is cast to a concrete factory class, so any other Provider type fails with
        // a ClassCastException; both candidates are fetched before the flag is checked.
        boolean enabled = ((FlagProvider) flagProvider).get();
        BannerView bannerView = ((BannerViewFactory) bannerProvider).get();
        ChoiceType choiceType = ((AdLoaderBuilderFactory) choiceProvider).get();
        if (true != enabled) {
            return choiceType;
        }
        return bannerView;
    }
}
