/*
 * Collects values from a list of pending tasks into slots matched by index, and builds a combined
 * result when finished. Slots start as one null entry per task. setValue fills them by index,
 * finish passes them to buildResult, and release drops the list so that later values and finish
 * calls are ignored.
 */
package unnamed;

import java.util.List;

public abstract class ValueCollector<V, C> extends ResultDispatcher<V, C> {
    public List<ValueEntry<V>> slots;

    public ValueCollector(PendingResult<? extends FutureString<? extends V>> pendingTasks, boolean maySkipClean) {
        super(pendingTasks, true, true);
        List<ValueEntry<V>> slots;

        // An empty task list gets ListUtil.empty, and the fill loop below adds nothing to it.
        if (pendingTasks.isEmpty()) {
            slots = ListUtil.empty();
        } else {
            slots = ListFactory.newArrayList(pendingTasks.size());
        }

        for (int i = 0; i < pendingTasks.size(); i++) {
            // Filling with nulls lets setValue replace by index. A slot still null at finish means
            // no value arrived for that task.
            slots.add(null);
        }

        this.slots = slots;
    }

    public abstract C buildResult(List<ValueEntry<V>> slots);

    @Override
    public final void release(int id) {
        super.release(id);
        this.slots = null;
    }

    @Override
    public final void setValue(int index, V value) {
        // Slots are cleared on release, so values arriving afterwards are dropped.
        List<ValueEntry<V>> slots = this.slots;
        if (slots != null) {
            // Each value is wrapped in a ValueEntry, so even a null value stays distinct from an
            // empty slot.
            slots.set(index, new ValueEntry<V>(value));
        }
    }

    @Override
    public final void finish() {
        List<ValueEntry<V>> slots = this.slots;
        if (slots != null) {
            setResult(buildResult(slots));
        }
    }
}
