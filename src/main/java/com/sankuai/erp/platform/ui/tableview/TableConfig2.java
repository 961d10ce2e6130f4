/*
 * Holds the style resource ids and column headers for a table, built through Builder. Each style
 * setting has a default resource from the platform module, while headers stay null unless
 * setHeaders is called. The colour and text size fields hold resource ids, not resolved colours or
 * pixel sizes; TableHeader resolves them against its own context. A config keeps a reference to
 * the header list passed to the builder rather than a copy.
 */
package com.sankuai.erp.platform.ui.tableview;

import android.support.annotation.ColorRes;
import android.support.annotation.DimenRes;
import android.support.annotation.NonNull;

import com.sankuai.erp.platform.R;

import java.util.List;

public class TableConfig2 {
    /**
     * A colour resource id; it is resolved to a colour only when the header cells are built.
     */
    private int headerBgColor;
    private int dividerColor;
    private int headerTextColor;
    /**
     * A dimension resource id, not a size in pixels.
     */
    private int headerTextSize;
    private int cellBgColor;
    /**
     * The same list instance that was passed to setHeaders, so changes made to that list later are
     * seen through this config.
     */
    private List<HeaderModel> headers;

    public TableConfig2(Builder b) {
        headerBgColor = b.headerBgColor;
        dividerColor = b.dividerColor;
        headerTextColor = b.headerTextColor;
        headerTextSize = b.headerTextSize;
        cellBgColor = b.cellBgColor;
        headers = b.headers;
    }

    public int getHeaderBgColor() {
        return headerBgColor;
    }

    public int getDividerColor() {
        return dividerColor;
    }

    public int getHeaderTextColor() {
        return headerTextColor;
    }

    public int getHeaderTextSize() {
        return headerTextSize;
    }

    public int getCellBgColor() {
        return cellBgColor;
    }

    public List<HeaderModel> getHeaders() {
        return headers;
    }

    public static class Builder {
        /**
         * Defaults used for any style setter that is not called before build.
         */
        private int headerBgColor = R.color.oktableview_deafult_header_bg;
        private int dividerColor = R.color.oktableview_deafult_driver_color;
        private int headerTextColor = R.color.oktableview_deafult_header_txt_color;
        private int headerTextSize = R.dimen.oktableview_header_txt_default_size;
        private int cellBgColor = R.color.oktableview_deafult_cell_bg;
        /**
         * Stays null unless setHeaders is called; TableHeader then adds no cells.
         */
        private List<HeaderModel> headers;

        public Builder setHeaderBgColor(@ColorRes int headerBgColor) {
            this.headerBgColor = headerBgColor;
            return this;
        }

        public Builder setCellBgColor(@ColorRes int cellBgColor) {
            this.cellBgColor = cellBgColor;
            return this;
        }

        public Builder setDividerColor(@ColorRes int dividerColor) {
            this.dividerColor = dividerColor;
            return this;
        }

        public Builder setHeaderTextColor(@ColorRes int headerTextColor) {
            this.headerTextColor = headerTextColor;
            return this;
        }

        public Builder setHeaderTextSize(@DimenRes int headerTextSize) {
            this.headerTextSize = headerTextSize;
            return this;
        }

        /**
         * The NonNull annotation only marks intent; a null list is stored unchanged and gives an
         * empty header.
         */
        public Builder setHeaders(@NonNull List<HeaderModel> headers) {
            this.headers = headers;
            return this;
        }

        /**
         * Each call returns a new config, but configs built from the same builder share one header
         * list.
         */
        public TableConfig2 build() {
            return new TableConfig2(this);
        }
    }

}
