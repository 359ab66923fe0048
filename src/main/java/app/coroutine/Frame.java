/*
 * Declares one method returning another Frame, so frames can be followed as a chain.
 */
package app.coroutine;

public interface Frame {
   Frame callerFrame();
}
