/*
 * Factory that reads a scheduler, an executor, a banner wrapper and signals from four providers on
 * each get call and combines them into a new ChoiceType.
 */
package unnamed;

public final class AdLoaderProvider2 implements Factory {

    public final Provider<Scheduler> schedulerProvider;

    public final Provider<DefaultSerializer> executorProvider;

    public final Provider<BannerRtbAdapterWrapper> bannerProvider;

    public final Provider<Signals> signalsProvider;

    public AdLoaderProvider2(Provider<Scheduler> schedulerProvider,
            Provider<DefaultSerializer> executorProvider, Provider<BannerRtbAdapterWrapper> bannerProvider,
            Provider<Signals> signalsProvider) {
        this.schedulerProvider = schedulerProvider;
        this.executorProvider = executorProvider;
        this.bannerProvider = bannerProvider;
        this.signalsProvider = signalsProvider;
    }

    /**
     * Each call builds a fresh ChoiceType, and this class keeps no instance between calls.
     */
    @Override
    public final Object get() {
        Scheduler scheduler = schedulerProvider.get();
        DefaultSerializer executor = executorProvider.get();
        BannerRtbAdapterWrapper wrapper = bannerProvider.get();
        Signals signals = signalsProvider.get();
        // Signals go in as the third argument and the banner wrapper as the fourth, which is not
        // the order in which they are read or stored, so keep this order when editing.
        return new ChoiceType<>(scheduler, executor, signals, wrapper);
    }
}
