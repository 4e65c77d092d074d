/*
 * Records suppressed throwables for each owner throwable in a SuppressionRecords table. When an
 * owner is printed, they are appended after its own stack trace, each prefixed with "Suppressed:
 * ", either to standard error or to a given PrintWriter. addSuppressed creates an owner's list
 * when it first needs one. The print methods only look the list up, and hold its lock while
 * iterating.
 */
package unnamed;

import java.io.PrintWriter;
import java.util.List;

public final class ThrowablePrinter
  extends ThrowableSink
{
  /**
   * Shared by all three methods; one table per printer instance.
   */
  public final SuppressionRecords suppressedRecords = new SuppressionRecords();
  
  @Override
  public final void printStackTrace(Throwable paramThrowable)
  {
    paramThrowable.printStackTrace();
    // Passing false looks up without creating, so null means nothing was ever suppressed for this
    // throwable and only its own trace is printed.
    List<Throwable> localList = suppressedRecords.recordsFor(paramThrowable, false);
    if (localList == null) {
      return;
    }
    // The list is shared with addSuppressed, so it is locked for the whole iteration.
    synchronized (localList)
    {
      for (Throwable localThrowable : localList)
      {
        System.err.print("Suppressed: ");
        localThrowable.printStackTrace();
      }
    }
  }
  
  @Override
  public final void printStackTrace(Throwable paramThrowable, PrintWriter paramPrintWriter)
  {
    paramThrowable.printStackTrace(paramPrintWriter);
    // Same lookup as the standard-error variant, but all output goes to the given writer.
    List<Throwable> localList = suppressedRecords.recordsFor(paramThrowable, false);
    if (localList == null) {
      return;
    }
    synchronized (localList)
    {
      for (Throwable localThrowable : localList)
      {
        paramPrintWriter.print("Suppressed: ");
        localThrowable.printStackTrace(paramPrintWriter);
      }
    }
  }
  
  @Override
  public final void addSuppressed(Throwable paramThrowable1, Throwable paramThrowable2)
  {
    // An identity check: a throwable cannot suppress itself, and the offender is attached as the
    // cause of the exception.
    if (paramThrowable2 == paramThrowable1) {
      throw new IllegalArgumentException("Self suppression is not allowed.", paramThrowable2);
    }
    // Passing true creates the owner's list if absent, so the first suppression for a throwable
    // succeeds.
    suppressedRecords.recordsFor(paramThrowable1, true).add(paramThrowable2);
  }
}
