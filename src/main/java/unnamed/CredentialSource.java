/*
 * Adapts a CredentialProvider to the stub's contract: readiness means credentials exist, and the
 * session token becomes an AdUnitConfig.
 */
package unnamed;

public final class CredentialSource
  extends MediationInterscrollerAdStub
{
  public final CredentialProvider source;
  
  public CredentialSource(CredentialProvider paramCredentialProvider)
  {
    source = paramCredentialProvider;
  }
  
  @Override
  public final boolean isReady()
  {
    return source.hasCredentials();
  }
  
  @Override
  public final AdUnitConfig getSessionToken()
  {
    // The provider's current token is turned into a config by AdContextProvider.createConfig.
    TokenCredential localTokenCredential = source.getToken();
    return AdContextProvider.createConfig(localTokenCredential);
  }
}
