// Stand-in: equation system solving fixed equalities only (not the real library; only the members the app calls).
package solver;

import widgets.LayoutAnchor;

public class EquationSystem {
    public SolverVariable createVariable(LayoutAnchor anchor) { return new SolverVariable(); }

    public void addEquality(SolverVariable variable, int value) { variable.value = value; }
}
