/*
 * Forwards a content close event to the close listener held by a ClientInfo, if one is set.
 */
package unnamed;

public final class ContentCloseCallback implements EventListener2 {
    public final ClientInfo clientInfo;

    public ContentCloseCallback(ClientInfo clientInfo) {
        this.clientInfo = clientInfo;
    }

    @Override
    public final void onClose() {
        ClientInfo clientInfo = this.clientInfo;
        // Without a registered listener the close event is dropped.
        if (clientInfo.getCloseListener() != null) {
            clientInfo.getCloseListener().close();
        }
    }
}
