package unnamed;

import java.util.List;

/** Receives single events or lists of events. */
public interface EventSink extends BaseMvp<EventTarget>
{
	void push(Event event);
	void pushAll(List<Event> events);
}
