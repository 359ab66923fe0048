// Minimal stand-in for emoji's EmojiCompat.InitCallback: onEnabled is its onInitialized, onDisabled its onFailed.
package listeners;

public interface Listener {
    void onEnabled();

    void onDisabled();
}
