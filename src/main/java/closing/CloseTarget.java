package closing;

public interface CloseTarget {
    void handleClose();
}
