// Stand-in: solver variable holding its solved value (not the real library; only the members the app calls).
package solver;

public class SolverVariable {
    public int value;
}
