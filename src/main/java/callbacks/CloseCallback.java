// Minimal stand-in for the close callback that OpenHelperFactory implements.
package callbacks;

public interface CloseCallback {
    /**
     * OpenHelperFactory implements this and passes the call on to a CloseTarget.
     */
    void close();
}
