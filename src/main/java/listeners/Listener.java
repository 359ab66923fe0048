package listeners;

public interface Listener {
    void onEnabled();

    void onDisabled();
}
