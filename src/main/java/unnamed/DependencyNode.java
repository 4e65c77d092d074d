/*
 * Holds an integer position or size that resolves once its inputs are known and then pushes its
 * value onward. Values enter through resolve, which marks the node resolved and calls update on
 * every registered dependent. update waits until all dependencies are resolved, then either hands
 * the node to its owner's resolveDirect or derives its value from a single dependency plus an
 * offset. reset clears links and resolution so the graph can be rebuilt.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class DependencyNode implements Resolvable {
    public Resolvable dependent = null;
    public List<Resolvable> dependents = new ArrayList<>();
    public List<DependencyNode> dependencies = new ArrayList<>();
    public boolean directResolve = false;
    public boolean resolved = false;
    public boolean updated = false;
    public Owner owner;

    public enum Type {
        UNKNOWN,
        HORIZONTAL_DIMENSION,
        VERTICAL_DIMENSION,
        LEFT,
        RIGHT,
        TOP,
        BOTTOM,
        BASELINE
    }

    public int value;
    public int multiplier = 1;
    public int value2;
    public Type type = Type.UNKNOWN;

    public DimensionConstraint referenceAnchor = null;

    public DependencyNode(Owner owner) {
        this.owner = owner;
    }

    public void reset() {
        this.dependencies.clear();
        this.dependents.clear();
        this.resolved = false;
        this.value = 0;
        this.updated = false;
        this.directResolve = false;
    }

    /**
     * Takes effect only once; later calls are ignored until reset clears resolved.
     */
    public void resolve(int value) {
        if (!this.resolved) {
            this.resolved = true;
            this.value = value;
            for (Resolvable update : this.dependents) {
                update.update(update);
            }
        }
    }

    @Override
    public void update(Resolvable resolvable) {
        // Does nothing until every dependency is resolved.
        for (DependencyNode dependencyNode : this.dependencies) {
            if (!dependencyNode.resolved) {
                return;
            }
        }
        this.updated = true;
        Resolvable target = this.dependent;
        if (target != null) {
            target.update(this);
        }
        if (this.directResolve) {
            this.owner.resolveDirect(this);
            return;
        }
        // The single dependency that is not a dimension constraint, if there is exactly one
        DependencyNode singleDependency = null;
        int count = 0;
        for (DependencyNode dependency : this.dependencies) {
            if (!(dependency instanceof DimensionConstraint)) {
                count++;
                singleDependency = dependency;
            }
        }
        if (singleDependency != null && count == 1 && singleDependency.resolved) {
            // Offset from the anchor when one is set: multiplier -1 and an anchor value of 8 give
            // value2 -8, so a dependency at 100 resolves this node to 92; without an anchor the
            // stored value2 is used as is.
            DimensionConstraint anchor = this.referenceAnchor;
            if (anchor != null) {
                if (!anchor.resolved) {
                    return;
                }
                this.value2 = this.multiplier * this.referenceAnchor.value;
            }
            resolve(singleDependency.value + this.value2);
        }
        Resolvable finalTarget = this.dependent;
        if (finalTarget != null) {
            finalTarget.update(this);
        }
    }

    public void addDependent(Resolvable resolvable) {
        this.dependents.add(resolvable);
        // A node that is already resolved notifies the new dependent at once, since resolve will
        // not run again for it.
        if (this.resolved) {
            resolvable.update(resolvable);
        }
    }

    @Override
    public String toString() {
        // Produces e.g. debugName:LEFT(20) <t=1:d=2>, where t counts dependencies and d counts
        // dependents, with unresolved in place of the number.
        StringBuilder sb = new StringBuilder();
        sb.append(this.owner.system.getDebugName());
        sb.append(":");
        sb.append(this.type);
        sb.append("(");
        sb.append(this.resolved ? Integer.valueOf(this.value) : "unresolved");
        sb.append(") <t=");
        sb.append(this.dependencies.size());
        sb.append(":d=");
        sb.append(this.dependents.size());
        sb.append(">");
        return sb.toString();
    }
}
