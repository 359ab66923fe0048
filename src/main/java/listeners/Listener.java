// Minimal stand-in for emoji's EmojiCompat.InitCallback: DispatchTask calls onDisabled for state 1 (the loaded
// state, where EmojiCompat calls onInitialized) and onEnabled for every other state (where it calls onFailed).
package listeners;

public interface Listener {
    /**
     * Neither method receives the state or a failure cause.
     */
    void onEnabled();

    void onDisabled();
}
