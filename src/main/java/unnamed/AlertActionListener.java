package unnamed;

/**
 * What a row of the alerts inbox asks of its screen: share, show on the map, delete, and the
 * recent header's auto-delete choice.
 */
public interface AlertActionListener {
    /**
     * position is the row's place in the inbox list.
     */
    void shareAlert(Alert2 alert, int position);

    void openAlert(Alert2 alert, int position);

    void deleteAlert(Alert2 alert, int position);

    /**
     * The recent header's auto-delete switch.
     */
    void setDeleteAfter7Days(boolean doDeleteAfter7Days);
}
