/*
 * Injection factory that assembles a new PageRouter on each get. It resolves the context, the
 * scheduled executor and the route collaborators from its providers, reads the serializer from
 * global configuration, and creates a fresh RouteTimer itself. Three of the providers must be
 * specific factory types, because get casts them before calling.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

public final class MapViewModule implements InstanceFactory {

    /**
     * One provider per router collaborator. Each is resolved again on every get, so the router
     * receives whatever each provider returns at that moment.
     */
    public final InstanceProvider<Context> context;
    public final InstanceProvider<ScheduledExecutorService> scheduledExecutorService;
    public final InstanceProvider<RouteEvents> routeEventsProvider;
    public final InstanceProvider<RouteListeners> routeListenersProvider;
    public final InstanceProvider<RouteTracker> routeTrackerProvider;
    public final InstanceProvider<RouteReporter> routeReporterProvider;
    public final InstanceProvider<View> viewProvider;
    public final InstanceProvider<RouteLogger> routeLoggerProvider;
    public final InstanceProvider<RouteClock> routeClockProvider;

    public MapViewModule(
            InstanceProvider<Context> context,
            InstanceProvider<Executor> executor,
            InstanceProvider<ScheduledExecutorService> scheduledExecutorService,
            InstanceProvider<RouteEvents> routeEventsProvider,
            InstanceProvider<RouteListeners> routeListenersProvider,
            InstanceProvider<RouteTracker> routeTrackerProvider,
            InstanceProvider<RouteReporter> routeReporterProvider,
            InstanceProvider<View> viewProvider,
            InstanceProvider<RouteLogger> routeLoggerProvider,
            InstanceProvider<RouteClock> routeClockProvider,
            InstanceProvider<RouteTimer> routeTimerProvider
    ) {
        this.context = context;
        this.scheduledExecutorService = scheduledExecutorService;
        this.routeEventsProvider = routeEventsProvider;
        this.routeListenersProvider = routeListenersProvider;
        this.routeTrackerProvider = routeTrackerProvider;
        this.routeReporterProvider = routeReporterProvider;
        this.viewProvider = viewProvider;
        this.routeLoggerProvider = routeLoggerProvider;
        this.routeClockProvider = routeClockProvider;
    }

    @Override
    public final Object get() {
        // The context provider must be a ContextFactory, or this cast throws ClassCastException.
        // The same holds for the events and listeners providers below.
        Context context = ((ContextFactory) this.context).get();
        // The serializer is read from a static field on every call, so each router gets the value
        // that is set globally at that moment. It is checked for null before any other provider is
        // resolved.
        DefaultSerializer serializer = GlobalConfig.defaultSerializer;
        Preconditions2.checkNotNull(serializer);
        ScheduledExecutorService scheduledExecutorService = this.scheduledExecutorService.get();
        RouteEvents routeEvents = ((RouteEventsFactory) routeEventsProvider).get();
        RouteListeners routeListeners = ((RouteListenersFactory) routeListenersProvider).get();
        RouteTracker routeTracker = this.routeTrackerProvider.get();
        RouteReporter routeReporter = this.routeReporterProvider.get();
        View view = viewProvider.get();
        RouteLogger routeLogger = this.routeLoggerProvider.get();
        RouteClock routeClock = this.routeClockProvider.get();
        // A new timer is created for each router rather than taken from a provider, so two routers
        // built here never share a timer.
        RouteTimer routeTimer = new RouteTimer();

        // Nothing is cached. Each call returns a separate router, so callers that need one
        // instance must keep it themselves.
        return new PageRouter(context, serializer,
                scheduledExecutorService, routeEvents, routeListeners, routeTracker,
                routeReporter, view, routeLogger, routeClock, routeTimer, null);
    }
}
