package app.work.dao;

// Minimal stand-in for work's WorkSpec (a final class); nothing is called on it here.
public interface WorkInfoEntity {
}
