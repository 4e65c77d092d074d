/*
 * A dependency node whose anchor type comes from the owner's orientation; it resolves only once,
 * storing the value and then updating each dependent.
 */
package unnamed;

public class DimensionConstraint extends DependencyNode {
    public int dimension;

    public DimensionConstraint(Owner owner) {
        super(owner);
        this.type = owner instanceof HorizontalOwner ? DependencyNode.AnchorType.HORIZONTAL_DIMENSION : DependencyNode.AnchorType.VERTICAL_DIMENSION;
    }

    @Override
    public void resolve(int value) {
        // Later resolve calls return here, so the first value sticks and dependents are not
        // notified again.
        if (resolved) {
            return;
        }

        resolved = true;
        resolvedValue = value;

        for (Resolvable target : dependents) {
            target.update(target);
        }
    }
}
