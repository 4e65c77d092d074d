/*
 * Builder for ApiClient messages that starts from ApiClient's default instance via its superclass.
 */
package unnamed;

/**
 * Builds ApiClient.
 */
public final class ApiClientBuilder extends MessageBuilder3<ApiClient, ApiClientBuilder> implements MessageLite2 {
  public ApiClientBuilder(ApiClientBuilderAccess access) {
    super(ApiClient.getDefaultInstance());
  }
}
