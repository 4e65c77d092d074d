/*
 * Abstract component exposing accessors for a handler registry, click listener, service locator
 * and item view holder.
 */
package unnamed;

public abstract class BaseComponent extends ComponentBase {
  public abstract HandlerRegistry getHandlerRegistry();

  public abstract ClickOnceListener getClickListener();

  public abstract ServiceLocator getServiceLocator();

  public abstract ItemViewHolder getItemViewHolder();
}
