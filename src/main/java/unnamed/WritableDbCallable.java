/*
 * Callable that opens the helper's writable database when called, so that open runs on whatever
 * executor invokes it; create wraps the constructor.
 */
package unnamed;

import com.bradanor.velocityweather.Map.Layers.TileProductLayer.TileManager.DatabaseHelper;

import java.util.concurrent.Callable;

public final class WritableDbCallable implements Callable {
	public final DatabaseHelper helper;

	public WritableDbCallable(DatabaseHelper helper) {
		this.helper = helper;
	}

	public static Callable create(DatabaseHelper helper) {
		return new WritableDbCallable(helper);
	}

	@Override
	public final Object call() {
		return this.helper.getWritableDatabase();
	}

}
