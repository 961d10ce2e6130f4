/*
 * Immutable font metrics in dots (glyph height, glyph width and line spacing). DriverConfig2
 * carries them alongside the connection and flow-control settings. Values are stored as given,
 * with no range check.
 */
package com.sankuai.erp.core.bean;

/**
 * 字体尺寸（点）：字高、字宽与行距
 */
public class FontWidthParameter {

    private final int fontHeight;
    private final int fontWidth;
    private final int lineSpacing;

    public FontWidthParameter(int fontHeight, int fontWidth, int lineSpacing) {
        this.fontHeight = fontHeight;
        this.fontWidth = fontWidth;
        this.lineSpacing = lineSpacing;
    }

    public int getFontHeight() {
        return fontHeight;
    }

    public int getFontWidth() {
        return fontWidth;
    }

    public int getLineSpacing() {
        return lineSpacing;
    }

    @Override
    public String toString() {
        return "FontWidthParameter{fontHeight=" + fontHeight + ", fontWidth=" + fontWidth + ", lineSpacing="
                + lineSpacing + '}';
    }
}
