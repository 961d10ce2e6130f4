/*
 * An immutable label text with a minimum and maximum width. It also holds bit flags and modes, and
 * default width and height values that a static block adjusts once the class loads.
 */
package com.sankuai.erp.bind.navigation;

import com.sankuai.erp.component.posruntime.SnackBrandChecker;

public class NavigationLabel {
    public static final int FLAG_ONE = 0x1;
    public static final int FLAG_TWO = 0x2;
    public static final int FLAG_FOUR = 0x4;
    public static final int FLAG_EIGHT = 0x8;
    public static final int FLAG_SIXTEEN = 0x10;
    public static final int FLAG_THIRTY_TWO = 0x20;
    public static final int FLAG_SIXTY_FOUR = 0x40;
    public static final int FLAG_ONE_TWENTY_EIGHT = 0x80;

    public static final int MODE_READ = FLAG_ONE;
    public static final int MODE_WRITE = FLAG_TWO;
    /**
     * The two bits combine, so MODE_READ_WRITE is 0x3 and a mask test against it matches either
     * the read bit or the write bit.
     */
    public static final int MODE_READ_WRITE = MODE_WRITE | MODE_READ;
    private String label;
    private int minWidth;
    private int maxWidth;
    /**
     * These defaults are mutable statics: 246 and 106, replaced by 244 and 104 when the brand
     * check below passes. Read them after class initialisation, not as compile-time constants.
     */
    public static int DEFAULT_WIDTH = 246;
    public static int DEFAULT_HEIGHT = 106;

    static {
        if (SnackBrandChecker.isSupportedBrand()) {
            DEFAULT_WIDTH = 244;
            DEFAULT_HEIGHT = 104;
        }
    }

    /**
     * NavigationState compares against this shared instance by identity to decide whether the
     * label view is hidden.
     */
    public static final NavigationLabel EMPTY = new NavigationLabel("", 0, 0);


    public NavigationLabel(String label, int minWidth, int maxWidth) {
        this.label = label;
        this.minWidth = minWidth;
        this.maxWidth = maxWidth;
    }

    public String getLabel() {
        return label;
    }

    public int getMinWidth() {
        return minWidth;
    }

    public int getMaxWidth() {
        return maxWidth;
    }

}
