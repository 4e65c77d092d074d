/*
 * Reports the owner's save outcome to its listener. It calls setResult(true) on success, ignoring
 * the result value, and setResult(false) on any throwable.
 */
package unnamed;

public final class SaveResultCallback implements qt3 {
    public final SaveTask owner;

    public SaveResultCallback(SaveTask owner) {
        this.owner = owner;
    }

    @Override
    public final void a(Object result) {
        SaveTask.getListener(this.owner).setResult(true);
    }

    @Override
    public final void a(Throwable t) {
        SaveTask.getListener(this.owner).setResult(false);
    }
}
