/*
 * Builds a new CompositeService on each get() call from one PrimaryDependency and one
 * SecondaryDependency, taken from the two stored providers in that order.
 */
package unnamed;

public final class CompositeServiceFactory implements Factory {
    public final Provider<PrimaryDependency> firstProvider;
    public final Provider<SecondaryDependency> secondProvider;
    
    public CompositeServiceFactory(Provider<PrimaryDependency> firstProvider, Provider<SecondaryDependency> secondProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }
    
    @Override
    public final Object get() {
        Provider<PrimaryDependency> primaryProvider = firstProvider;
        // The fields must hold PrimaryProvider and SecondaryProvider instances, because any other
        // Provider makes these casts throw ClassCastException.
        PrimaryDependency primaryDependency = ((PrimaryProvider) primaryProvider).get();
        SecondaryDependency secondaryDependency = ((SecondaryProvider) secondProvider).get();
        CompositeService compositeService = new CompositeService(primaryDependency, secondaryDependency);
        return compositeService;
    }
}
