/*
 * Assembles a BwValue for a banner from seven injected providers: configuration, event emitter,
 * render options, impression tracker, click handler, visibility monitor and container view group.
 * The constructor only stores the providers. Each call to a() asks every one of them for a value
 * and passes the results to the BwValue constructor in that fixed order.
 */
package unnamed;

import android.view.ViewGroup;

public final class BannerViewFactory implements jd4<BwValue> {
    public final td4<AdConfiguration> configurationProvider;
    public final td4<AdEventEmitter> eventEmitterProvider;
    public final td4<RenderOptions> renderOptionsProvider;
    public final td4<ImpressionTracker> impressionTrackerProvider;
    public final td4<ClickHandler> clickHandlerProvider;
    public final td4<VisibilityMonitor> visibilityMonitorProvider;
    public final td4<ViewGroup> viewGroupProvider;

    public BannerViewFactory(td4<AdConfiguration> configurationProvider, td4<AdEventEmitter> eventEmitterProvider,
                          td4<RenderOptions> renderOptionsProvider, td4<ImpressionTracker> impressionTrackerProvider,
                          td4<ClickHandler> clickHandlerProvider, td4<VisibilityMonitor> visibilityMonitorProvider,
                          td4<ViewGroup> viewGroupProvider) {
        this.configurationProvider = configurationProvider;
        this.eventEmitterProvider = eventEmitterProvider;
        this.renderOptionsProvider = renderOptionsProvider;
        this.impressionTrackerProvider = impressionTrackerProvider;
        this.clickHandlerProvider = clickHandlerProvider;
        this.visibilityMonitorProvider = visibilityMonitorProvider;
        this.viewGroupProvider = viewGroupProvider;
    }

    @Override
    public final BwValue a() {
        // Only the configuration provider is used through td4.a(). The other six are cast to their
        // concrete factory classes and called directly, so any other td4 implementation in those
        // slots fails with ClassCastException here, when a() runs, not at construction.
        return new BwValue(this.configurationProvider.a(),
                ((AdEventEmitterFactory) this.eventEmitterProvider).a(),
                ((RenderOptionsFactory) this.renderOptionsProvider).a(),
                ((ImpressionTrackerFactory) this.impressionTrackerProvider).a(),
                ((ClickHandlerFactory) this.clickHandlerProvider).a(),
                ((VisibilityMonitorFactory) this.visibilityMonitorProvider).a(),
                ((ContainerViewFactory) this.viewGroupProvider).a());
    }
}
