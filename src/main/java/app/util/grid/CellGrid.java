package app.util.grid;

/**
 * A fixed number of cells, each marked or not, with a running count of marked cells.
 */
public class CellGrid {
    public final boolean[] cells;
    public int erasedCount;

    public CellGrid(int size) {
        cells = new boolean[Math.max(size, 0)];
    }

    /**
     * Marks or unmarks one cell; out-of-range cells are ignored and the count changes only when
     * the cell's state does.
     */
    public void mark(int cell, boolean marked) {
        if (cell < 0 || cell >= cells.length || cells[cell] == marked) {
            return;
        }
        cells[cell] = marked;
        erasedCount += marked ? 1 : -1;
    }

    public int getErasedCount() {
        return erasedCount;
    }

    public int getSize() {
        return cells.length;
    }
}
