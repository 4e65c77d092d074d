/*
 * Runs one stream request through a StreamService and reports the outcome to a ResultCallback. The
 * callback is wrapped by StreamClient.createCallback before the service sees it.
 */
package unnamed;

public final class GetStreamCall
  extends ApiCall
{
  public final StreamClient delegate;
  
  public GetStreamCall(StreamClient paramStreamClient, ApiCalls.ApiCallConfig paramApiCallConfig)
  {
    super(paramApiCallConfig);
    delegate = paramStreamClient;
  }
  
  @Override
  public final void handleRequest(StreamApi.StreamRequest paramStreamRequest, ResultCallback paramResultCallback)
  {
    // The request must really be a StreamService; the cast fails otherwise, before the try block.
    StreamService localStreamService = (StreamService)paramStreamRequest;
    StreamCallback localStreamCallback = StreamClient.createCallback(delegate, paramResultCallback);
    try
    {
      localStreamService.execute(getRequest(), localStreamCallback);
      return;
    }
    catch (RuntimeException localRuntimeException)
    {
      paramResultCallback.fail(localRuntimeException);
    }
  }
}
