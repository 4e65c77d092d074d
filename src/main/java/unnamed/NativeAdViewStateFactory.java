/*
 * Abstract state factory whose subclasses build a ViewStateHolder from an app environment and
 * view-state parameters.
 */
package unnamed;

public abstract class NativeAdViewStateFactory
    implements StateFactory<ViewStateOutput>
{

    public abstract ViewStateHolder create(AppEnvironment appenvironment, ViewStateParams viewstateparams);
}
