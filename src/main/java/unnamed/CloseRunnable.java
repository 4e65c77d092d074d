/*
 * Adapts a CloseTarget to Runnable: run calls close on the target given at construction, and the
 * static create returns the same adapter typed as Runnable.
 */
package unnamed;

public final class CloseRunnable implements Runnable {
   public final CloseTarget target;

   public CloseRunnable(CloseTarget target) {
      this.target = target;
   }

   public static Runnable create(CloseTarget target) {
      return new CloseRunnable(target);
   }

   @Override
   public final void run() {
      CloseTarget target = this.target;
      target.close();
   }
}
