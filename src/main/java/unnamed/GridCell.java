/*
 * Holds a cell's row, column and style in final fields set once by the constructor.
 */
package unnamed;

public final class GridCell {
    final public int row;
    final public int column;
    final public CellStyle style;

    public GridCell(int row, int column, CellStyle style) {
        this.row = row;
        this.column = column;
        this.style = style;
    }
}
