package unnamed;

import java.util.Map;

public final class MapFactoryProvider<T> implements qu5<bu5<T>> {

    public static <T> bu5<T> create(Map<Class<? extends T>, uu5<yt5.b<? extends T>>> map) {
        return new bu5<>(map);
    }
}
