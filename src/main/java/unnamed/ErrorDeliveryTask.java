/*
 * Runnable that optionally appends the cached entry for the owner's request key to the owner's
 * response builder, then delivers the built response with the callback and error for the owner's
 * request id.
 */
package unnamed;

public class ErrorDeliveryTask implements Runnable
{
  public final ResponseDispatcher owner;
  public final ResultWrapper.ResultCallbackHolder callback;
  public final Throwable error;

  public ErrorDeliveryTask(ResponseDispatcher owner, ResultWrapper.ResultCallbackHolder callback, Throwable error)
  {
    this.owner = owner;
    this.callback = callback;
    this.error = error;
  }

  @Override 
  public void run()
  {
    if (owner.cache.isEnabled())
    {
      // Appending before build() puts the cached entry into the delivered response.
      owner.responseBuilder.append(owner.cache.get(ResponseDispatcher.getRequest(owner).key));
    }
    owner.delivery.deliver(owner.requestId, owner.responseBuilder.build(), new ResultWrapper(callback, error));
  }
}
