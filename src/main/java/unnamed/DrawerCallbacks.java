/*
 * Contract for reacting to a drawer opening and closing and for reporting whether it is open.
 */
package unnamed;

public interface DrawerCallbacks
{
    void onOpen();

    boolean isOpen();

    void onClose();
}
