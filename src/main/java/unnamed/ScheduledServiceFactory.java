/*
 * Builds a new ScheduledService on every get from the provided context and executor, a freshly
 * created ScheduleTracker, and null as the last argument.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.ScheduledExecutorService;

public final class ScheduledServiceFactory implements InstanceFactory
{
    public final InstanceProvider<Context> contextProvider;
    public final InstanceProvider<ScheduledExecutorService> schedulerProvider;

    public ScheduledServiceFactory(InstanceProvider<Context> provider, InstanceProvider<ScheduledExecutorService> provider1, InstanceProvider<ScheduleTracker> provider2)
    {
        contextProvider = provider;
        schedulerProvider = provider1;
    }

    @Override
    public final Object get()
    {
        // The context provider must be a ProviderDelegate, or the cast throws.
        Context context = ((ProviderDelegate) contextProvider).get();
        ScheduledExecutorService service = schedulerProvider.get();
        ScheduleTracker tracker = new ScheduleTracker();
        return new ScheduledService(context, service, tracker, null);
    }
}
