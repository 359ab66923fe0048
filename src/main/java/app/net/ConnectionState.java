package app.net;

/**
 * A request's progress: state 1 before it is sent, 2 accepted, 3 rejected; stream is the
 * response body.
 */
public final class ConnectionState {
    /**
     * Starts at 0 until one of the documented states is set.
     */
    public int state;
    public Object stream;
}
