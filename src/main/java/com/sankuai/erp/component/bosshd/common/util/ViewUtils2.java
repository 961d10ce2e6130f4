/*
 * Helpers for views: input filters added to an EditText, soft keyboard control, touch area
 * expansion, compound drawables, overlap tests, throttled clicks and a fixed look for a
 * SmartTable. Each filter helper copies the EditText's current filter array with one extra slot
 * and puts its own filter last, so earlier filters still run first. addDecimalFilter and
 * addMaxLengthFilter show their message through ToastUtils when they refuse input. The column
 * width and table spacing are pixel sizes read once, when the class loads.
 */
package com.sankuai.erp.component.bosshd.common.util;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.os.Build;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewParent;
import android.widget.EditText;
import android.widget.TextView;

import com.sankuai.erp.component.bosshd.R;
import com.sankuai.erp.sdk.logger.SdkLog;
import com.sankuai.erp.widget.form.core.SmartTable;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.regex.Pattern;

public class ViewUtils2 {

    private static final String LOG_TAG = "UiUtils";
    /**
     * Column width handed to TextDrawFormat by createDefaultFormat.
     */
    public static final int COLUMN_WIDTH = DimenUtils.getPixelSize(R.dimen.xn200);
    /**
     * Horizontal padding for cells and column titles in styleTable.
     */
    private static final int PADDING = DimenUtils.getPixelSize(R.dimen.xn30);
    /**
     * Vertical padding for cells and column titles in styleTable.
     */
    private static final int MARGIN = DimenUtils.getPixelSize(R.dimen.yn10);


    /**
     * Null arguments are ignored. The new filter goes after any filters already set, so adding the
     * same filter twice makes it run twice.
     */
    public static void addFilter(EditText editText, InputFilter filter) {
        if (editText == null || filter == null) {
            return;
        }
        InputFilter[] oldFilters = editText.getFilters();
        InputFilter[] newFilters;

        if (oldFilters == null) {
            newFilters = new InputFilter[]{filter};
        } else {
            newFilters = Arrays.copyOf(oldFilters, oldFilters.length + 1);
            newFilters[newFilters.length - 1] = filter;
        }
        editText.setFilters(newFilters);
    }


    /**
     * 设置EditText获取焦点时是否弹出软键盘
     *
     * @param edit   EditText
     * @param hidden 为true时获取焦点弹出软键盘，为false时不弹出
     * @return true为操作成功，否则操作失败
     */
    public static boolean setShowSoftInputOnFocus(EditText edit, boolean hidden) {
        // The hidden argument is passed straight through: true lets focus show the keyboard and
        // false suppresses it. From API 21 the public method is called directly.
        if (Build.VERSION.SDK_INT >= 21) {
            edit.setShowSoftInputOnFocus(hidden);
            return true;
        }
        // Below API 21 the method is looked up by reflection, first as setShowSoftInputOnFocus and
        // then as setSoftInputShownOnFocus. False is returned only when both attempts fail.
        try {
            Method setShowSoftInputOnFocus = EditText.class.getMethod("setShowSoftInputOnFocus", boolean.class);
            setShowSoftInputOnFocus.setAccessible(true);
            setShowSoftInputOnFocus.invoke(edit, hidden);
            return true;
        } catch (Exception e) {
            if (e != null) {
                SdkLog.error(LOG_TAG, "[addView]", e);
            }
            try {
                Method setShowSoftInputOnFocus = EditText.class.getMethod("setSoftInputShownOnFocus", boolean.class);
                setShowSoftInputOnFocus.setAccessible(true);
                setShowSoftInputOnFocus.invoke(edit, hidden);
                return true;
            } catch (Exception e2) {
                if (e2 != null) {
                    SdkLog.error(LOG_TAG, "[addView]", e2);
                }

                return false;
            }
        }
    }

    /**
     * editText must not be null. maxLength limits the digits after the decimal point, not the
     * total length. maxInputValue caps the parsed value. When overMsg is not empty, it is toasted
     * on every refused edit.
     */
    public static void addDecimalFilter(EditText editText, int maxLength, double maxInputValue, String overMsg) {
        InputFilter[] oldFilters = editText.getFilters();
        InputFilter[] newFilters;
        if (oldFilters == null) {
            newFilters = new InputFilter[1];
        } else {
            newFilters = Arrays.copyOf(oldFilters, oldFilters.length + 1);
        }

        newFilters[newFilters.length - 1] = new InputFilter() {
            // Inserted text may contain only digits and dots. Anything else is refused outright.
            Pattern pattern = Pattern.compile("([0-9]|\\.)*");

            @Override
            public CharSequence filter(CharSequence source, int start,
                                       int end, Spanned dest, int dstart, int dend) {

                // Android calls this with the inserted text source[start,end) replacing
                // dest[dstart,dend). Returning null accepts the edit; returning dest's replaced
                // slice keeps the old text, which refuses it.
                CharSequence newChar = source.subSequence(start, end);
                String oldStr = dest.toString();


                // Deletions give an empty newChar and are still checked, so they can be refused.
                // Example: deleting the dot from 9.99 with maxInputValue 100 gives 999, which is
                // refused.
                if (TextUtils.isEmpty(newChar) || pattern.matcher(newChar).matches()) {
                    // input is the full text as it would be after the edit.
                    String input = oldStr.substring(0, dstart) + newChar + oldStr.substring(dend, oldStr.length());
                    //在这里进行输入限制添加
                    //检查小数位数
                    int index = input.indexOf(".");
                    if (index != -1) {
                        // Example: with maxLength 2, typing 5 at the end of 12.34 gives 12.345.
                        // The dot is at index 2, so 6 - 2 - 1 = 3 decimals, more than 2, and the
                        // edit is refused.
                        int decimalNumbers = input.length() - index - 1;
                        if (decimalNumbers > maxLength) {
                            if (!TextUtils.isEmpty(overMsg)) {
                                ToastUtils.showShort(overMsg);
                            }
                            return oldStr.substring(dstart, dend);
                        }
                    }
                    // The would-be text is parsed by PriceFormatter.parseDouble with 0 as its
                    // second argument. Only a value strictly above maxInputValue is refused, so an
                    // equal value passes.
                    final double price = PriceFormatter.parseDouble(input, 0);
                    if (price > maxInputValue) {
                        if (!TextUtils.isEmpty(overMsg)) {
                            ToastUtils.showShort(overMsg);
                        }
                        return oldStr.substring(dstart, dend);
                    }

                    return null;
                } else {
                    if (!TextUtils.isEmpty(overMsg)) {
                        ToastUtils.showShort(overMsg);
                    }
                    return oldStr.substring(dstart, dend);
                }

            }
        };
        editText.setFilters(newFilters);
    }


    public static void addMaxLengthFilter(EditText editText, int maxLength, String overMsg) {
        // A maxLength of zero or below adds no filter.
        if (maxLength <= 0) {
            return;
        }
        InputFilter[] oldFilters = editText.getFilters();
        InputFilter[] newFilters;
        if (oldFilters == null) {
            newFilters = new InputFilter[1];
        } else {
            newFilters = Arrays.copyOf(oldFilters, oldFilters.length + 1);
        }
        newFilters[newFilters.length - 1] = new InputFilter.LengthFilter(maxLength) {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // LengthFilter returns null when the edit fits and the kept part otherwise, so the
                // message shows only when input was cut or refused.
                CharSequence charSequence = super.filter(source, start, end, dest, dstart, dend);
                if (charSequence != null && !TextUtils.isEmpty(overMsg)) {
                    ToastUtils.showShort(overMsg);
                }
                return charSequence;
            }
        };

        editText.setFilters(newFilters);
    }

    /**
     * 给{@link View}扩展 touch 区域
     * <p/>
     * 该方法需要在 view 加载完成后调用
     *
     * @param delegateView 扩展 touch 区域的 view，需要在 UI 加载完成之后调用
     * @param left         左边需要扩展的距离
     * @param top          上边需要扩展的距离
     * @param right        右边需要扩展的距离
     * @param bottom       底部需要扩展的距离
     */
    public static void expandTouchArea(final View delegateView, final int left, final int top,
                                       final int right, final int bottom) {
        // Posting runs the work on a later main-thread message, once the view has bounds. The
        // runnable holds the view only weakly.
        delegateView.post(new TouchAreaExpander(delegateView, left, top, right, bottom));
    }

    public static void setCompoundDrawables(@NonNull TextView textView,
                                            @DrawableRes int left,
                                            @DrawableRes int top,
                                            @DrawableRes int right,
                                            @DrawableRes int bottom) {
        // A resource id of 0 leaves that side without a drawable. Each drawable uses its intrinsic
        // size.
        textView.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
    }


    public static <T> com.sankuai.erp.widget.form.data.format.draw.TextDrawFormat<T> createDefaultFormat() {
        return new com.sankuai.erp.widget.form.data.format.draw.TextDrawFormat<>(COLUMN_WIDTH, 3);
    }


    /**
     * One centred TextStyle is shared by column titles and content. setMinTableWidth receives
     * table.getWidth() at call time, which is 0 if the table has not been laid out yet.
     */
    public static void styleTable(final SmartTable table){
        com.sankuai.erp.widget.form.data.style.TextStyle textStyle = new com.sankuai.erp.widget.form.data.style.TextStyle();
        textStyle.setAlign(Paint.Align.CENTER);
        textStyle.setTextColor(ContextCompat.getColor(table.getContext(), R.color.widgetTitleColor));
        textStyle.setTextSize(DimenUtils.getPixelSize(R.dimen.yn14));
        // 表格配置：尺寸、间距、边框、背景与文字风格
        table.getConfig()
                .setShowTableTitle(false)
                .setMinTableWidth(table.getWidth())
                .setShowXSequence(false)
                .setShowYSequence(false)
                .setShowColumnTitle(true)
                .setHorizontalPadding(PADDING)
                .setVerticalPadding(MARGIN)
                .setColumnTitleHorizontalPadding(PADDING)
                .setColumnTitleVerticalPadding(MARGIN)
                .setFixedTitle(true)
                .setColumnTitleGridFormat(new com.sankuai.erp.widget.form.data.format.draw.DrawLineFormat(0, 1){
                    // A single Path is reused for every edge drawing, and rewind clears it on each
                    // call instead of allocating a new one.
                    private final Path edgePath = new Path();

                    @Override
                    public void drawColumnTitleGrid(Canvas canvas, Rect rect, com.sankuai.erp.widget.form.data.column.Column column,
                            int position, Paint paint) {
                        // rowCount holds the number of columns, so rowCount == position + 1 marks
                        // the last column. With a single column, position 0 takes the left-edge
                        // branch, so no right edge is drawn.
                        int rowCount = table.getTableData().getColumns().size();
                        // At position 0 this draws the left edge and top edge. At the last
                        // column position it draws the right edge and top edge.
                        // Everything else is left to the superclass.
                        if (position == 0 || rowCount == position + 1) {
                            edgePath.rewind();
                            if (position == 0) {
                                edgePath.moveTo(rect.left, rect.top);
                                edgePath.lineTo(rect.left, rect.bottom);
                            } else {
                                edgePath.moveTo(rect.right, rect.top);
                                edgePath.lineTo(rect.right, rect.bottom);
                            }
                            edgePath.moveTo(rect.left, rect.top);
                            edgePath.lineTo(rect.right, rect.top);
                            // Both segments are in one path and are drawn with the caller's paint
                            // in one call.
                            canvas.drawPath(edgePath, paint);

                        } else {
                            super.drawColumnTitleGrid(canvas, rect, column, position, paint);
                        }
                    }
                })//表格边框
                .setContentCellBackgroundFormat(new com.sankuai.erp.widget.form.data.format.bg.BackgroundFormat<com.sankuai.erp.widget.form.data.CellInfo>(){
                    @Override
                    public int getBackgroundColor(com.sankuai.erp.widget.form.data.CellInfo cellInfo) {
                        // Every content cell gets the same colour from resources, whatever the
                        // cell holds.
                        return ContextCompat.getColor(AppUtils.getApplication(), R.color.widgetBaseWhite);
                    }
                })//单元格背景
                .setColumnTitleBackground(new com.sankuai.erp.widget.form.data.format.bg.BackgroundFormat<com.sankuai.erp.widget.form.data.column.Column>(){
                    @Override
                    public int getBackgroundColor(com.sankuai.erp.widget.form.data.column.Column column) {
                        return ContextCompat.getColor(AppUtils.getApplication(), R.color.widgetAssistBackgroundColor);
                    }
                })//表头背景色
                .setColumnTitleStyle(textStyle)
                .setContentStyle(textStyle)
                .setGridFormat(new com.sankuai.erp.widget.form.data.format.draw.DrawLineFormat(DimenUtils.getPixelSize(R.dimen.xn20), 1));
    }

    /**
     * 给{@link View}绑定点击事件
     */

    public static rx.Subscription bindClickListener(@io.reactivex.annotations.NonNull View view, View.OnClickListener listener) {
        // Returns the Subscription from RxViewUtils.throttleClick, so the caller can unsubscribe
        // to drop the listener.
        return RxViewUtils.throttleClick(view, listener);
    }


    /**
     * 判断两个View是否有重合区域
     */
    public static boolean isOverlapping(View view1, View view2) {
        //View隐藏或者不可见then不重叠
        if (view1.getVisibility() != View.VISIBLE || view2.getVisibility() != View.VISIBLE) {
            return false;
        }
        int[] location1 = new int[2];
        int[] location2 = new int[2];
        view1.getLocationOnScreen(location1);
        view2.getLocationOnScreen(location2);
        // The rectangles combine screen position with measured size, so both views must already be
        // measured. Example: view1 at (0,0) sized 100x50 and view2 at (80,40) overlap. view2 at
        // (100,0) only touches the edge, which Rect.intersect counts as no overlap.
        Rect rect1 = new Rect(location1[0], location1[1],
                location1[0] + view1.getMeasuredWidth(), location1[1] + view1.getMeasuredHeight());
        Rect rect2 = new Rect(location2[0], location2[1],
                location2[0] + view2.getMeasuredWidth(), location2[1] + view2.getMeasuredHeight());
        // intersect also shrinks rect1 to the shared area; only the boolean result is used.
        return rect1.intersect(rect2);
    }

    /**
     * touch 区域扩展器
     *
     *
     */
    private static class TouchAreaExpander implements Runnable {

        // 避免内存泄露
        private WeakReference<View> viewRef;
        private int left, top, right, bottom;

        public TouchAreaExpander(View view, int left, int top, int right, int bottom) {
            viewRef = new WeakReference<View>(view);
            this.left = left;
            this.top = top;
            this.right = right;
            this.bottom = bottom;
        }

        @Override
        public void run() {
            // Returns quietly if the view was garbage-collected before the posted runnable ran.
            View view = viewRef.get();
            if (view == null) {
                return;
            }
            ViewParent parent = view.getParent();
            // Only a parent that is a View can hold a TouchDelegate. A root view's parent is not
            // one, so nothing is done there.
            if (parent instanceof View) {
                Rect outRect = new Rect();
                // getHitRect is in the parent's coordinates, which is what TouchDelegate expects.
                // Example: a hit rect of (100,50,140,90) with 10 on each side becomes
                // (90,40,150,100).
                view.getHitRect(outRect);
                outRect.left -= left;
                outRect.top -= top;
                outRect.right += right;
                outRect.bottom += bottom;
                // setTouchDelegate replaces any delegate the parent already has, so expanding two
                // children of one parent keeps only the last.
                TouchDelegate touchDelegate = new TouchDelegate(outRect, view);
                ((View) parent).setTouchDelegate(touchDelegate);
            }
        }
    }


}
