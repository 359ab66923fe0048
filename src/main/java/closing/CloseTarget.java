// Minimal stand-in for the owner that OpenHelperFactory.close hands the close on to.
package closing;

public interface CloseTarget {
    /**
     * OpenHelperFactory.close calls this when this object is its owner.
     */
    void handleClose();
}
