/*
 * Immutable rectangle of cells whose first and last rows and columns are all inclusive; contains
 * tests membership and isStart identifies the single top-left cell.
 */
package com.sankuai.erp.widget.form.data;

/**
 * 合并单元格的范围（行、列均包含两端），合并后展示左上角单元格的内容
 */
public class MergeRange {
    private final int firstRow;
    private final int lastRow;
    private final int firstCol;
    private final int lastCol;

    public MergeRange(int firstRow, int lastRow, int firstCol, int lastCol) {
        this.firstRow = firstRow;
        this.lastRow = lastRow;
        this.firstCol = firstCol;
        this.lastCol = lastCol;
    }

    public int getFirstRow() {
        return firstRow;
    }

    public int getLastRow() {
        return lastRow;
    }

    public int getFirstCol() {
        return firstCol;
    }

    public int getLastCol() {
        return lastCol;
    }

    /**
     * Example: for rows 1..2 and cols 0..1, (2,1) is inside and (3,0) is not. If first > last,
     * nothing is ever inside.
     */
    public boolean contains(int row, int col) {
        return row >= firstRow && row <= lastRow && col >= firstCol && col <= lastCol;
    }

    public boolean isStart(int row, int col) {
        return row == firstRow && col == firstCol;
    }
}
