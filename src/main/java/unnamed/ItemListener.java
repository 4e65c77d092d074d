/*
 * Callbacks for the selection, deselection and tapping of list items, plus highlight, enable and
 * refresh controls.
 */
package unnamed;

public interface ItemListener {
    void onItemSelected(ListItem listItem);
    void onItemDeselected(ListItem listItem);
    void onItemTapped(ListItem listItem);
    void setHighlighted(boolean highlighted);
    void setEnabled(boolean enabled);
    void refresh();
}
