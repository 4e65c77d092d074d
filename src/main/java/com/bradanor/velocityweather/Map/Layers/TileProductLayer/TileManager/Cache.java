package com.bradanor.velocityweather.Map.Layers.TileProductLayer.TileManager;

import java.util.LinkedList;

/** A thread-safe fixed size cache. */
public class Cache<U> {
  public final LinkedList<U> reserve = new LinkedList<U>();
  public final int maxReserve;
  public final Factory<U> factory;
  public boolean flushed = false;
  
  public Cache(int maxReserve, Factory<U> factory) {
    this.maxReserve = maxReserve;
    this.factory = factory;
  }

  /** Returns an instance of the managed object. */
  public U get() {
    // Lock is held only inside getCached, so create() runs outside it and several threads may
    // create at once.
    U result = getCached();
    return result == null ? factory.create() : result;
  }
  
  public synchronized U getCached() {
    if (reserve.isEmpty()) return null;
    return reserve.removeFirst();
  }

  /** Returns the specified object to the receiver. */
  public void put(U buf) {
    U excess = addCached(buf);
    if (excess != null) {
      factory.recycle(excess);
    }
  }
  
  public synchronized U addCached(U buf) {
    if (flushed) {  // once flushed, nothing more is cached
      return buf;   // hand it back so the caller recycles it
    }
    
    // Newest objects go first and get reused first; when over maxReserve the oldest is evicted and
    // recycled by put.
    reserve.addFirst(buf);
    if (reserve.size() > maxReserve) {
      return reserve.removeLast();
    }
    else {
      return null;
    }
  }
  
  /** Empties the cache and recycles the cached objects;
   * objects put afterwards are recycled right away. */
  public void flush()
  {
    // Set before draining so a concurrent put recycles its object rather than refilling the cache.
    flushed = true;
    U item = null;
    while((item = getCached()) != null)
    {
      factory.recycle(item);
    }
  }
}
