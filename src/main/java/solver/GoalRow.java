/*
 * Keeps an objective row for the linear solver as a list of variables sorted by uniqueId, each
 * carrying nine weights in its values array that are compared from index 8 down to 0.
 * setFromVariable seeds the row with one variable, updateFromRow substitutes a pivot row's
 * definition into it, and pickPivot chooses the entering variable from the result. insertVariable
 * and removeVariable keep each variable's inGoal flag in step with membership, which updateFromRow
 * relies on to decide whether to add to or overwrite a variable's weights. The cursor field is a
 * scratch pointer that every method overwrites.
 */
package solver;

import androidx.constraintlayout.core.Cache;

import java.util.Arrays;
import java.util.Comparator;

public class GoalRow extends Row {
  /**
   * Members in ascending uniqueId order, valid up to size; doubled when full.
   */
  public SolverVariable[] variables = new SolverVariable[128];

  public SolverVariable[] sortedVariables = new SolverVariable[128];

  public int size = 0;

  public RowCursor cursor = new RowCursor();

  public GoalRow(Cache cache) {
    super(cache);
  }

  @Override
  public SolverVariable pickPivot(LinearSystem system, boolean[] avoid) {
    int pivotSlot = -1;

    for (int i = 0; i < size; i++) {
      SolverVariable candidate = variables[i];

      if (avoid[candidate.uniqueId]) {
        continue;
      }

      cursor.variable = candidate;

      if (pivotSlot == -1) {
        // the first candidate qualifies when its highest non-zero value is negative
        boolean accept = false;
        for (int k = 8; k >= 0; k--) {
          float value = cursor.variable.values[k];

          if (value > 0) {
            break;
          }
          if (value < 0) {
            accept = true;
            break;
          }
        }

        if (accept) {
          pivotSlot = i;
        }
      } else {
        SolverVariable pivot = variables[pivotSlot];

        // a later candidate replaces the pivot when its first differing value is smaller
        boolean accept = false;
        // Example: a pivot with 0 at index 8 and -1 at index 7 meets a candidate with -2 at index
        // 8; index 8 differs first and -2 is below 0, so the candidate takes over.
        for (int k = 8; k >= 0; k--) {
          float pivotValue = pivot.values[k];
          float candidateValue = cursor.variable.values[k];

          if (candidateValue == pivotValue) {
            continue;
          }

          if (candidateValue < pivotValue) {
            accept = true;
          }
          break;
        }

        if (accept) {
          pivotSlot = i;
        }
      }
    }

    if (pivotSlot == -1) {
      return null;
    }
    return variables[pivotSlot];
  }

  @Override
  public void setFromVariable(SolverVariable variable) {
    cursor.variable = variable;
    Arrays.fill(cursor.variable.values, 0);
    // The weights become a unit vector at slotIndex, e.g. slotIndex 3 gives 1 at index 3 and 0
    // elsewhere.
    cursor.variable.values[variable.slotIndex] = 1;
    insertVariable(variable);
  }

  @Override
  public void clear() {
    size = 0;
    constant = 0;
  }

  @Override
  public boolean isEmpty() {
    return size == 0;
  }

  @Override
  public void updateFromRow(LinearSystem system, Row row, boolean simplify) {
    // Each element of row scales the pivot's weights by its coefficient before merging them into
    // this goal.
    SolverVariable pivot = row.variable;

    if (pivot == null) {
      return;
    }

    Row.RowVariables elements = row.elements;
    int size = elements.getCount();

    for (int i = 0; i < size; i++) {
      SolverVariable v  = elements.getVariable(i);
      float amount = elements.getValue(i);
      cursor.variable = v;
      // A variable already in the goal has the scaled weights added, with magnitudes under 0.0001
      // snapped to 0; if all nine snap it leaves the goal, e.g. 0.5 plus -0.5 times 1 gives 0.
      if (cursor.variable.inGoal) {
        boolean complete = true;
        for (int k = 0; k < 9; k++) {
          cursor.variable.values[k] = cursor.variable.values[k] + (amount * pivot.values[k]);
          if (Math.abs(cursor.variable.values[k]) < .0001f) {
            cursor.variable.values[k] = 0;
          } else {
            complete = false;
          }
        }

        if (complete) {
          this.removeVariable(cursor.variable);
        }
      } else {
        // A new variable gets the scaled weights outright, overwriting any stale values, then
        // joins the goal.
        for (int k = 0; k < 9; k++) {
          float value = pivot.values[k];
          if (value != 0) {
            float val = value * amount;
            if (Math.abs(val) < .0001f) {
              val = 0;
            }
            cursor.variable.values[k] = val;
          } else {
            cursor.variable.values[k] = 0;
          }
        }
        insertVariable(v);
      }
      constant += (row.constant * amount);
    }
    // The pivot itself is dropped once its definition has been substituted.
    removeVariable(pivot);
  }

  public final void insertVariable(SolverVariable variable) {
    // Doubles capacity when full, e.g. the 129th insert grows 128 slots to 256.
    if (size + 1 > variables.length) {
      variables = Arrays.copyOf(variables, variables.length * 2);
      sortedVariables = Arrays.copyOf(variables, variables.length * 2);
    }

    variables[size] = variable;
    size++;

    // Appending keeps the order unless the new id is below the previous last one; e.g. ids 3, 7
    // then 5 are re-sorted to 3, 5, 7.
    if (size > 1 && variables[size - 2].uniqueId > variable.uniqueId) {
      for (int i = 0; i < size; i++) {
        sortedVariables[i] = variables[i];
      }

      Arrays.sort(sortedVariables, 0, size, new Comparator() {
        @Override
        public int compare(Object o1, Object o2) {
          SolverVariable s1 = (SolverVariable) o1;
          SolverVariable s2 = (SolverVariable) o2;
          return s1.uniqueId - s2.uniqueId;
        }
      });

      for (int i = 0; i < size; i++) {
        variables[i] = sortedVariables[i];
      }
    }
    // Registers this row with the variable, which ignores a duplicate registration.
    variable.inGoal = true;
    variable.addRow(this);
  }

  public final void removeVariable(SolverVariable variable) {
    // Shifts later entries left to keep the order; a variable not present is ignored and keeps its
    // inGoal flag.
    for (int i = 0; i < size; i++) {
      if (variables[i] == variable) {
        for (int j = i; j < size - 1; j++) {
          variables[j] = variables[j + 1];
        }
        size--;
        variable.inGoal = false;
        return;
      }
    }
  }

  @Override
  public String toString() {
    String result = "";
    result += " goal -> (" + constant + ") : ";

    for (int i = 0; i < size; i++) {
      cursor.variable = variables[i];
      result += cursor.toString() + " ";
    }

    return result;
  }

  /**
   * Pairs with toString to print one variable's nine weights followed by its id.
   */
  public class RowCursor {
    public SolverVariable variable;

    @Override
    public String toString() {
      String s = "[ ";
      if (variable != null) {
        for (int k = 0; k < 9; k++) {
          s += variable.values[k] + " ";
        }
      }
      return s + "] " + variable;
    }
  }
}
