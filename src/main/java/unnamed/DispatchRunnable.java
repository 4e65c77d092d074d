/*
 * Runnable that looks up the owner's controller through DrawerOwner.getController at run time and
 * executes the stored task on it.
 */
package unnamed;

public final class DispatchRunnable implements Runnable {
    public final DrawerOwner owner;
    public final DrawerTask task;

    public DispatchRunnable(DrawerOwner drawerActivity, DrawerTask drawerTask) {
        this.owner = drawerActivity;
        this.task = drawerTask;
    }

    @Override
    public final void run() {
        DrawerOwner.getController(owner).execute(task);
    }
}
