/*
 * Declares show, hide, refresh and dismiss callbacks on top of a dismissible-screen listener.
 */
package unnamed;

public interface ScreenCallbacks extends ScreenListener<Dismissible> {
    void onDismiss();

    void onHide();

    void onRefresh();

    void onShow();
}
