package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Skeletal {@link Iterator} that computes each element ahead of time.
 * Subclasses implement {@link #computeNext()} and call {@link #endOfData()}
 * from it once no elements remain.
 */
public abstract class LookaheadIterator<T> implements Iterator<T>
{
	// 1 = element ready, 2 = not computed yet, 3 = exhausted, 4 = computing
	public int state = 2;
	public T nextValue;

	public abstract T computeNext();

	/** Marks the iterator as exhausted; returns null for use as the result of computeNext. */
	public final T endOfData()
	{
		state = 3;
		return null;
	}

	@Override
	public final boolean hasNext()
	{
		switch (state)
		{
		// State 4 means hasNext was re-entered from inside computeNext.
		case 4:
			throw new IllegalStateException();
		case 1:
			return true;
		case 3:
			return false;
		default:
		}

		state = 4;
		nextValue = computeNext();
		// Once computeNext calls endOfData, its return value is ignored. Any other value, null
		// included, counts as a real element.
		if (state != 3)
		{
			state = 1;
			return true;
		}
		return false;
	}

	@Override
	public final T next()
	{
		if (!hasNext())
			throw new NoSuchElementException();

		// Resetting to 2 makes the next hasNext compute a fresh element; clearing nextValue drops
		// the iterator's reference to the returned one.
		state = 2;
		T result = nextValue;
		nextValue = null;
		return result;
	}

	@Override
	public final void remove()
	{
		throw new UnsupportedOperationException();
	}
}
