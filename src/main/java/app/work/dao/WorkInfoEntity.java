// Minimal stand-in for work's WorkSpec (a final class); nothing is called on it here.
package app.work.dao;

/**
 * A marker type with no members; holders only pass it along.
 */
public interface WorkInfoEntity {
}
