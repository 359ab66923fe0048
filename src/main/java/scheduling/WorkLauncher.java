// Minimal stand-in for work 2.8's WorkLauncher (work 2.7.1 has none): stopWork.
package scheduling;

import app.work2.WorkToken;

/**
 * Stops the run a token names, giving the reason (3: the run timed out).
 */
public interface WorkLauncher {
    void stopWork(WorkToken token, int reason);
}
