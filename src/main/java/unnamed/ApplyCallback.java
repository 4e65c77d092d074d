/*
 * Stores a key string, and on apply() removes that key from the MessageLogger it is given.
 */
package unnamed;

public final class ApplyCallback
  implements ListenerRegistry
{
  public final String value;
  
  public ApplyCallback(String paramString)
  {
    value = paramString;
  }
  
  @Override
  public final void apply(Object paramObject)
  {
    // The argument must be a MessageLogger; any other type fails the cast.
    String str = value;
    ((MessageLogger)paramObject).removeKey(str);
  }
}
