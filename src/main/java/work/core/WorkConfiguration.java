// Minimal stand-in for androidx.work.Configuration (a final class); nothing is called on it here.
package work.core;

public interface WorkConfiguration {
}
