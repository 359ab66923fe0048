// Minimal stand-in for constraintlayout-core's SolverVariable (not on the classpath): its goal strengths.
package app.util;

/**
 * A solver variable's nine goal strengths (constraintlayout-core's SolverVariable, not on the
 * classpath).
 */
public class SolverVariable {
    /**
     * Always nine entries; the array itself cannot be replaced.
     */
    public final float[] values = new float[9];
}
