/*
 * Protobuf-lite message carrying a raw status code and a count. A single default instance is
 * created and registered in the static block, and the dispatch method a returns it, a new message,
 * a new StatusMessage2, message info or a flag byte depending on the operation number.
 */
package unnamed;

public final class StatusMessage extends GeneratedMessageLite<StatusMessage, StatusMessage2> implements j94 {

    public int statusCode;
    public int count;

    public final StatusCode getStatus() {
        StatusCode splitStatus = StatusCode.forNumber(statusCode);
        // Numbers with no matching StatusCode come back as UNRECOGNIZED rather than null, so
        // callers need no null check.
        return splitStatus == null ? StatusCode.UNRECOGNIZED : splitStatus;
    }

    public final int getCount() {
        return count;
    }

    public static final StatusMessage DEFAULT_INSTANCE;


    public StatusMessage() {
    }

    static {
        StatusMessage statusEventMessage = new StatusMessage();
        DEFAULT_INSTANCE = statusEventMessage;
        // Registration ties the default instance to this class so the protobuf runtime can find it
        // by class.
        GeneratedMessageLite.registerDefaultInstance(StatusMessage.class, statusEventMessage);
    }

    @Override
    public final Object a(int method, Object arg1, Object arg2) {
        // Operation numbers are shifted down by one, so operation 1 reaches case 0 and gets the
        // byte 1, and unknown numbers fall to null.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                Object[] objs = {"", ""};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "", objs);
            case 3:
                return new StatusMessage();
            case 4:
                return new StatusMessage2(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public static StatusMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static StatusMessage defaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
