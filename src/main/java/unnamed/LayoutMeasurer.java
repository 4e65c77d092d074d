/*
 * Fixes the position of a MATCH_PARENT child inside a parent whose size is already known, by
 * adding equality constraints to a linear solver. Each axis is handled on its own. An axis is
 * handled only when the parent is not WRAP_CONTENT on that axis and the child is MATCH_PARENT on
 * it. The edges go to the parent's edges inset by the child's margins, and that axis is marked
 * resolved. hasFlag is a separate bit-mask test.
 */
package unnamed;

public class LayoutMeasurer
{
  public static boolean[] measureFlags = new boolean[3];
  
  public static void applyMatchParent(ConstraintContainer paramConstraintContainer, LinearSolver paramLinearSolver, ConstraintWidget paramConstraintWidget)
  {
    // Both axes start at -1, so an axis that is not handled below keeps reading as unresolved.
    paramConstraintWidget.horizontalResolution = -1;
    paramConstraintWidget.verticalResolution = -1;
    int i;
    int j;
    // Index 0 is the horizontal axis. Example: parent width 400, left margin 8, right margin 16
    // gives left = 8 and right = 400 - 16 = 384.
    if ((paramConstraintContainer.behaviours[0] != ConstraintWidget.DimensionBehaviour.WRAP_CONTENT) && (paramConstraintWidget.behaviours[0] == ConstraintWidget.DimensionBehaviour.MATCH_PARENT))
    {
      i = paramConstraintWidget.leftAnchor.margin;
      j = paramConstraintContainer.getWidth() - paramConstraintWidget.rightAnchor.margin;
      // Solver variables are created for both anchors before the equalities that pin them.
      paramConstraintWidget.leftAnchor.solverVariable = paramLinearSolver.createObjectVariable(paramConstraintWidget.leftAnchor);
      paramConstraintWidget.rightAnchor.solverVariable = paramLinearSolver.createObjectVariable(paramConstraintWidget.rightAnchor);
      paramLinearSolver.addEquality(paramConstraintWidget.leftAnchor.solverVariable, i);
      paramLinearSolver.addEquality(paramConstraintWidget.rightAnchor.solverVariable, j);
      paramConstraintWidget.horizontalResolution = 2;
      paramConstraintWidget.setHorizontalDimension(i, j);
    }
    // Index 1 is the vertical axis, handled the same way with top and bottom margins and the
    // parent height.
    if ((paramConstraintContainer.behaviours[1] != ConstraintWidget.DimensionBehaviour.WRAP_CONTENT) && (paramConstraintWidget.behaviours[1] == ConstraintWidget.DimensionBehaviour.MATCH_PARENT))
    {
      i = paramConstraintWidget.topAnchor.margin;
      j = paramConstraintContainer.getHeight() - paramConstraintWidget.bottomAnchor.margin;
      paramConstraintWidget.topAnchor.solverVariable = paramLinearSolver.createObjectVariable(paramConstraintWidget.topAnchor);
      paramConstraintWidget.bottomAnchor.solverVariable = paramLinearSolver.createObjectVariable(paramConstraintWidget.bottomAnchor);
      paramLinearSolver.addEquality(paramConstraintWidget.topAnchor.solverVariable, i);
      paramLinearSolver.addEquality(paramConstraintWidget.bottomAnchor.solverVariable, j);
      // The baseline is pinned only when the widget has a positive baseline distance or visibility
      // 8. Example: top margin 10 and baseline distance 12 put the baseline at 22.
      if ((paramConstraintWidget.baselineDistance > 0) || (paramConstraintWidget.getVisibility() == 8))
      {
        paramConstraintWidget.baselineAnchor.solverVariable = paramLinearSolver.createObjectVariable(paramConstraintWidget.baselineAnchor);
        paramLinearSolver.addEquality(paramConstraintWidget.baselineAnchor.solverVariable, paramConstraintWidget.baselineDistance + i);
      }
      // Set only after both edges and any baseline are constrained, then the widget's own vertical
      // extent is set from the same two values.
      paramConstraintWidget.verticalResolution = 2;
      paramConstraintWidget.setVerticalDimension(i, j);
    }
  }
  
  /**
   * True only when every bit of the mask paramInt2 is set in paramInt1. Examples: hasFlag(6, 2) is
   * true, hasFlag(4, 6) is false, and a mask of 0 is always true.
   */
  public static final boolean hasFlag(int paramInt1, int paramInt2)
  {
    return (paramInt1 & paramInt2) == paramInt2;
  }
}
