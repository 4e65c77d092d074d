/*
 * Transformer that ignores its input and returns the wrapped RequestTask's result.
 */
package unnamed;

public final class ServiceAdapter implements Transformer {
    public final RequestTask service;

    public ServiceAdapter(RequestTask service) {
        this.service = service;
    }

    @Override
    public final Object transform(Object input) {
        return service.getResult();
    }
}
