/*
 * Static RecyclerView helpers, plus a builder for a one-line printer summary.
 * attachAdapterWithSpan wraps a GridLayoutManager's current span lookup so a SpanSizeCallback
 * decides each item's span, with the old lookup passed in as a fallback. makeFullSpan stretches
 * one item across a staggered grid. buildPrinterText walks the printer configs, appending each
 * name and an optional TagSpan-drawn category tag, and stops once the measured width would pass
 * textWidth; the cate-to-color helpers supply the tag colors.
 */
package com.sankuai.erp.module.waimai.util;

import android.content.res.Resources;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.sankuai.erp.module.waimai.R;
import com.sankuai.erp.module.waimai.widget.TagSpan;
import com.sankuai.erp.waimai.platform.bean.PrinterConfigTO;

import java.util.List;

public class ViewUtils2 {

    /**
     * 增加 spanSize 策略
     */
    public static void attachAdapterWithSpan(final RecyclerView.Adapter adapter, final RecyclerView recyclerView, final SpanSizeCallback callback) {
        // The adapter is told it is attached before the lookup is swapped; layout managers other
        // than GridLayoutManager get nothing more.
        adapter.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = ((GridLayoutManager) layoutManager);
            // The current lookup is captured before it is replaced, so the callback can delegate
            // to it, e.g. return oldLookup.getSpanSize(position) for positions it does not handle.
            final GridLayoutManager.SpanSizeLookup spanLookup = gridManager.getSpanSizeLookup();
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return callback.resolveSpanSize(gridManager, spanLookup, position);
                }
            });
            gridManager.setSpanCount(gridManager.getSpanCount());
        }
    }

    /**
     * 用于 StaggeredGridLayoutManager 设置每一个 item 占据整行或整列
     */
    public static void makeFullSpan(RecyclerView.ViewHolder holder) {
        ViewGroup.LayoutParams layoutParams =  holder.itemView.getLayoutParams();
        // 瀑布类型的layout，设置为占满
        if (layoutParams != null && layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
            ((StaggeredGridLayoutManager.LayoutParams) layoutParams).setFullSpan(true);
        }
    }


    /**
     * span size 解析函数
     */
    public interface SpanSizeCallback {
        /**
         * Receives the grid, the lookup installed before attachAdapterWithSpan ran, and the
         * adapter position, and returns the span count for that position.
         */
        int resolveSpanSize(GridLayoutManager layoutManager, GridLayoutManager.SpanSizeLookup oldLookup, int position);
    }




    /**
     * Returns an empty builder for a null or empty list; measureWidth is the running pixel width
     * counted so far. Example with textWidth 100: a name measuring 40 fits (40), its tag measuring
     * 30 fits (70), and the next name with its separator measures 45, giving 115, so that name is
     * appended and then the loop stops.
     */
    public static CharSequence buildPrinterText(Resources resources, int textWidth,
                                                TextPaint textPaint, List<PrinterConfigTO> printerConfigs) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (printerConfigs == null || printerConfigs.size() == 0) {
            return builder;
        }
        int measureWidth = 0;
        for (PrinterConfigTO config : printerConfigs) {
            if (config == null) {
                continue;
            }
            // A config with id "-1" has its name appended with no separator, no width accounting
            // and no tag.
            boolean isAll = TextUtils.equals(config.getConfigId(), "-1");
            if (isAll) {
                builder.append(config.getConfigName());
                continue;
            }
            String itemName = config.getConfigName();
            if (measureWidth > 0) {
                // Items after the first counted one get a leading separator character, measured
                // together with the name.
                itemName = "\u3000" + itemName;
            }
            builder.append(itemName);
            float textWidthPart1 = measureWidth + copyPaint(textPaint).measureText(itemName);
            if (textWidthPart1 > textWidth) {
                break;
            }
            measureWidth = (int) textWidthPart1;
            // A missing category name gives no tag.
            if (config.getCateName() == null) {
                continue;
            }
            // A null cate falls back to 1, which takes the default branch of all three color
            // helpers.
            int cate = 1;
            if (config.getCate() != null) {
                cate = config.getCate();
            }
            TagSpan tag = new TagSpan(
                    resources.getDimensionPixelSize(R.dimen.yn12),
                    textColorForCate(cate),
                    backgroundColorForCate(cate),
                    borderColorForCate(cate),
                    resources.getDimensionPixelSize(R.dimen.xn8),
                    resources.getDimensionPixelSize(R.dimen.xn5),
                    resources.getDimensionPixelSize(R.dimen.yn3));
            // The width TagSpan reports for the category name is added to the running width; on
            // overflow, a marker character is appended instead of the tag and the loop ends.
            int textWidthPart2 = tag.getSize(textPaint, config.getCateName(), 0, config.getCateName().length(), textPaint.getFontMetricsInt());
            measureWidth += textWidthPart2;
            if (measureWidth > textWidth) {
                builder.append('\u2026');
                break;
            }
            builder.append(config.getCateName());
            // The span covers exactly the category text just appended, so TagSpan draws over those
            // characters.
            int end = builder.length();
            int start = end - config.getCateName().length();
            builder.setSpan(tag, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }


    private static TextPaint copyPaint(TextPaint paint) {
        TextPaint copyPaint = new TextPaint(paint);
        return copyPaint;
    }

    /**
     * cate 2 and 3 have their own colors and every other value, including the fallback 1, gets the
     * default; borderColorForCate returns the same values.
     */
    private static int textColorForCate(int cate) {
        switch (cate) {
            case 2:
                return Color.parseColor("#06C1AE");

            case 3:
                return Color.parseColor("#74B1F7");

            default:
                return Color.parseColor("#FF6633");

        }
    }

    /**
     * Same mapping as the text color, with alpha-prefixed values for the fill.
     */
    private static int backgroundColorForCate(int cate) {
        switch (cate) {
            case 2:
                return Color.parseColor("#0C06C1AE");

            case 3:
                return Color.parseColor("#0C74B1F7");

            default:
                return Color.parseColor("#1AFF6633");

        }
    }

    private static int borderColorForCate(int cate) {
        switch (cate) {
            case 2:
                return Color.parseColor("#06C1AE");

            case 3:
                return Color.parseColor("#74B1F7");

            default:
                return Color.parseColor("#FF6633");

        }
    }
}
