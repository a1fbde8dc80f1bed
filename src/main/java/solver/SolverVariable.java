/*
 * Represents one solver unknown: a uniqueId used for ordering, nine weights in values, and a list
 * of the rows that reference it. Rows register through addRow; setValue and updateAllRows notify
 * every registered row and then forget them all, and reset returns the object to a blank state for
 * reuse.
 */
package solver;

import java.util.Arrays;

public class SolverVariable implements Comparable {
  public static int idCounter = 1;

  public boolean inGoal;

  public int uniqueId = -1;
  public int definitionId = -1;

  public int slotIndex = 0;

  public boolean isConstant = false;
  public int type;
  public float constantValue;
  public float[] tempValues = new float[9];
  public float[] values = new float[9];

  public Row[] rows = new Row[16];
  public int rowCount = 0;
  public int refCount = 0;

  public SolverVariable(int type) {
    this.type = type;
  }

  public final void addRow(Row row) {
    // Ignores a row already present; the array starts at 16 and doubles when full.
    for (int i = 0; i < rowCount; i++) {
      if (rows[i] == row) {
        return;
      }
    }

    if (rowCount >= rows.length) {
      rows = Arrays.copyOf(rows, rows.length * 2);
    }
    rows[rowCount] = row;
    rowCount++;
  }

  public final void removeRow(Row row) {
    for (int i = 0; i < rowCount; i++) {
      if (rows[i] == row) {
        for (int j = i; j < rowCount - 1; j++) {
          rows[j] = rows[j + 1];
        }
        rowCount--;
        return;
      }
    }
  }

  public void reset() {
    type = 5;
    slotIndex = 0;
    uniqueId = -1;
    definitionId = -1;
    constantValue = 0;
    isConstant = false;
    for (int i = 0; i < rowCount; i++) {
      rows[i] = null;
    }
    rowCount = 0;
    refCount = 0;
    inGoal = false;
    Arrays.fill(values, 0);
  }

  public void setValue(LinearSystem system, float value) {
    constantValue = value;
    isConstant = true;
    // The count is read once, so rows registered during the callbacks are not visited, and zeroing
    // rowCount afterwards drops them too.
    final int count = rowCount;
    definitionId = -1;
    for (int i = 0; i < count; i++) {
      Row row = rows[i];
      row.updateFromSystem(system, this, false);
    }
    rowCount = 0;
  }

  public final void updateAllRows(LinearSystem system, Row row) {
    final int count = rowCount;
    for (int i = 0; i < count; i++) {
      rows[i].updateFromRow(system, row, false);
    }
    rowCount = 0;
  }

  @Override
  public String toString() {
    return "" + uniqueId;
  }

  @Override
  public int compareTo(Object o) {
    // Orders by uniqueId, matching GoalRow's sort.
    return uniqueId - ((SolverVariable) o).uniqueId;
  }
}
