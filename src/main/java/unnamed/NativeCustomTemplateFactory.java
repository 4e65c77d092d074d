/*
 * Factory that binds the handler from its provider to the global background executor, creating a
 * new binding on every get call.
 */
package unnamed;

public final class NativeCustomTemplateFactory implements Factory {
  public final Provider<CustomTemplateHandler> handlerProvider;

  public NativeCustomTemplateFactory(
      CustomTemplateModule module, Provider<CustomTemplateHandler> handlerProvider) {
    this.handlerProvider = handlerProvider;
  }

  @Override
  public final Object get() {
    return new ModuleBinding<>(handlerProvider.get(), GlobalConfig.backgroundExecutor);
  }
}
