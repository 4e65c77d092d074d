package unnamed;

/**
 * A {@link ValueMapping} for {@link MappedValue}.
 */
public final class MappedValueMapping implements ValueMapping<MappedValue> {}
