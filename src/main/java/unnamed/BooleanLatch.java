/*
 * A flag that threads can block on. trigger sets it once and wakes all waiters, await blocks until
 * it is set, and consume reads and clears it so the latch can fire again.
 */
package unnamed;

public final class BooleanLatch {
    public boolean signaled;

    public final synchronized void await() throws InterruptedException {
        while (!this.signaled) {
            wait();
        }
    }

    public final synchronized boolean trigger() {
        if (this.signaled) {
            return false;
        }
        this.signaled = true;
        notifyAll();
        return true;
    }

    public final synchronized boolean consume() {
        boolean result;
        result = this.signaled;
        this.signaled = false;
        return result;
    }

}
