/*
 * Ad error carrying code 3 and a fixed instantiation-failure message.
 */
package unnamed;

public final class MediationAdapterInstantiationException extends AdError
{
    public MediationAdapterInstantiationException(String message)
    {
        super(3, "Unable to instantiate mediation adapter class.");
    }
}
