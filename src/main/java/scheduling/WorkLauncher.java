// Minimal stand-in for work 2.9.1's WorkLauncher (its methods take StartStopToken, not WorkToken): stopWork.
package scheduling;

import app.work.WorkToken;

/**
 * Stops the run a token names, giving the reason (3: the run timed out).
 */
public interface WorkLauncher {
    /**
     * Implementations receive the reason as given; 3 marks a timeout.
     */
    void stopWork(WorkToken token, int reason);
}
