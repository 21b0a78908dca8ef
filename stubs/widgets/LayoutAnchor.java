// Stand-in: layout anchor (not the real library; only the members the app calls).
package widgets;

import solver.SolverVariable;

public class LayoutAnchor {
    public int margin;
    public SolverVariable solverVariable;
}
