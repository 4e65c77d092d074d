/*
 * Factory whose get call builds a fresh DataModel each time.
 */
package unnamed;

public final class ModelFactory implements Factory {

	public ModelFactory(FactoryModule module) {
	}

	@Override
	public final Object get() {
		return new DataModel();
	}

}
