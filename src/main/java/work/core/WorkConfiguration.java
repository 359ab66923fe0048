package work.core;

// Minimal stand-in for androidx.work.Configuration (a final class); nothing is called on it here.
public interface WorkConfiguration {
}
