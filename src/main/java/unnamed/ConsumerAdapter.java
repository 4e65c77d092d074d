/*
 * Accepts an object and hands it the stored ResultData through onResult; any object that is not a
 * TargetAcceptor makes the cast throw ClassCastException.
 */
package unnamed;

public final class ConsumerAdapter implements Consumer3 {
    public final ResultData target;

    public ConsumerAdapter(ResultData resultData) {
        this.target = resultData;
    }

    @Override
    public final void accept(Object obj) {
        ResultData target = this.target;
        ((TargetAcceptor) obj).onResult(target);
    }
}
