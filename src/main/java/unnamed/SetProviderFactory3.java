/*
 * Builds a new EventBus from the set of job bindings on every get call. The provider must be a
 * SetValueProvider, or the cast fails.
 */
package unnamed;

import java.util.Set;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class SetProviderFactory3 implements InstanceFactory {
  public final ValueProvider<Set<ModuleBinding<Job>>> setProvider;

  public SetProviderFactory3(ValueProvider<Set<ModuleBinding<Job>>> setProvider) {
    this.setProvider = setProvider;
  }

  @Override
  public final Object get() {
    Set set = ((SetValueProvider) setProvider).get();
    return new EventBus(set);
  }
}
