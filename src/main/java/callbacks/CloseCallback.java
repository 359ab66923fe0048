package callbacks;

public interface CloseCallback {
    void close();
}
