/*
 * Shows a popup numeric keypad that types into an EditText chosen by setEditText. The constructor
 * inflates the layout, binds the RecyclerView and fills it with twelve keys, three per row. Each
 * key press goes to keyListener, which edits the EditText's text at its cursor. Digits insert at
 * the cursor. The decimal key inserts only while setDecimalAllowed has enabled it and no dot is
 * present yet. The delete key removes the character before the cursor, and showAtAnchor places the
 * window so its bottom edge meets the anchor's top.
 */
package com.sankuai.erp.vippay.widget;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.Editable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sankuai.erp.module.vippay.R;

import java.util.ArrayList;
import java.util.List;

public class InputPopupWindow extends PopupWindow {
    private Context context;
    /**
     * Gates the decimal key in keyListener; it starts false, so a dot is refused until
     * setDecimalAllowed(true).
     */
    private boolean decimalAllowed;

    /**
     * List order is grid order; initKeys fills it once from the constructor.
     */
    private List<KeyboardAdapter.KeyItem> keys = new ArrayList<>();

    @BindView(R.id.recyclerView)
    RecyclerView mKeyboardNumbers;

    /**
     * Target of all key input; while it is null, every key press is ignored.
     */
    private EditText editText;
    private KeyboardAdapter keyboardAdapter;
    /**
     * Works on the live Editable, so each change appears in the EditText at once.
     */
    private KeyboardAdapter.KeyClickListener keyListener = new KeyboardAdapter.KeyClickListener() {
        @Override
        public void onKeyClick(KeyboardAdapter.KeyItem item) {
            if (editText == null) {
                return;
            }
            // 获取Selection信息
            Editable editable = editText.getText();
            // getSelectionStart can be -1 when there is no selection; each use below goes through
            // clampCursorPosition, which raises that to 0.
            int cursorPos = editText.getSelectionStart();
            int oldLength = editable.length();

            if (item.type == KeyboardAdapter.TYPE_NUMBER || item.type == KeyboardAdapter.KeyItem.TYPE_DECIMAL) {
                // 小数点只在允许时输入，且只能输入一个
                if (item.type == KeyboardAdapter.KeyItem.TYPE_DECIMAL) {
                    if (!decimalAllowed) {
                        return;
                    }
                    String text = editable.toString();
                    // A dot anywhere in the text blocks another, not only one next to the cursor,
                    // so "1.5" refuses a second dot.
                    if (text.contains(".")) {
                        return;
                    }
                }

                // Example: text "12" with the cursor at 1 and key "5" gives "152", and the cursor
                // moves to 2.
                cursorPos = clampCursorPosition(cursorPos);
                // 在光标位置插入字符
                editable.insert(cursorPos, item.text);
                // 插入成功时光标后移
                if (oldLength < editable.length()) {
                    // Advance only when the text actually grew; if an input filter on the EditText
                    // rejected the insert, the length is unchanged and the cursor stays put.
                    cursorPos += item.text.length();
                }
                // 防止越界
                cursorPos = clampCursorPosition(cursorPos);
                // 重设位置
                editText.setSelection(cursorPos);
            } else if (item.type == KeyboardAdapter.KeyItem.TYPE_DELETE) {
                // Removes only the single character before the cursor, ignoring the end of any
                // selected range; at position 0 nothing happens.
                cursorPos = clampCursorPosition(cursorPos);
                if (cursorPos > 0) {
                    // 删除前一个，所以删除 cursorPos - 1 位置的字符
                    // 并且将光标前移
                    editable.delete(cursorPos - 1, cursorPos);
                    // Example: "152" with the cursor at 2 loses the "5", leaving "12" with the
                    // cursor at 1.
                    cursorPos -= 1;

                    cursorPos = clampCursorPosition(cursorPos);
                    editText.setSelection(cursorPos);
                }
            }
        }
    };

    public InputPopupWindow(Context context) {
        super();
        this.context = context;
        // Inflated without a parent, so explicit wrap-content params are set on the root here.
        View root = LayoutInflater.from(context).inflate(R.layout.vippay_input_popupwindow, null, false);
        root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // PopupWindow needs a non-null background for the outside-touch setting below to dismiss
        // it on older Android versions.
        setBackgroundDrawable(new BitmapDrawable());
        // Not focusable, so input focus stays in the window holding the target EditText while the
        // keypad is open.
        setFocusable(false);
        setOutsideTouchable(true);
        // Binding must come before initKeyboard, which uses mKeyboardNumbers.
        ButterKnife.bind(this, root);
        initKeyboard();
    }

    /**
     * 让光标保持在可用的范围，不要越界
     *
     * @param cursorPos
     * @return
     */
    private int clampCursorPosition(int cursorPos) {
        // With no EditText there is no text to bound the position, so 0 is returned.
        if (editText == null) {
            return 0;
        }
        Editable editable = editText.getText();
        if(cursorPos < 0) {
            cursorPos = 0;
        }

        // Example: with text "123", -1 becomes 0, 7 becomes 3 and 2 is unchanged.
        if(cursorPos > editable.length()) {
            cursorPos = editable.length();
        }
        return cursorPos;
    }


    /**
     * Can be swapped at any time; later key presses go to the new EditText.
     */
    public void setEditText(EditText editText) {
        this.editText = editText;
    }


    private void initKeyboard() {
        initKeys();

        keyboardAdapter = new KeyboardAdapter(context);
        keyboardAdapter.setItems(keys);
        keyboardAdapter.setOnKeyClickListener(keyListener);

        // Three columns for twelve keys give four rows: 1 2 3, 4 5 6, 7 8 9, then dot, 0 and
        // delete.
        mKeyboardNumbers.setLayoutManager(new StaggeredGridLayoutManager(3,
                StaggeredGridLayoutManager.VERTICAL));
        Drawable listDivider = context.getResources().getDrawable(R.drawable.vippay_list_divider);
        // The decoration draws lines between keys without adding spacing.
        mKeyboardNumbers.addItemDecoration(new ListDividerDecoration(listDivider));
        mKeyboardNumbers.setAdapter(keyboardAdapter);
    }


    private void initKeys() {
        KeyboardAdapter.KeyItem key = null;

        // Add order sets grid position, so moving a block here moves that key on screen.
        key = new KeyboardAdapter.KeyItem();
        key.type = KeyboardAdapter.TYPE_NUMBER;
        key.text = "1";
        keys.add(key);

        key = new KeyboardAdapter.KeyItem();
        key.type = KeyboardAdapter.TYPE_NUMBER;
        key.text = "2";
        keys.add(key);

        key = new KeyboardAdapter.KeyItem();
        key.type = KeyboardAdapter.TYPE_NUMBER;
        key.text = "3";
        keys.add(key);

        key = new KeyboardAdapter.KeyItem();
        key.type = KeyboardAdapter.TYPE_NUMBER;
        key.text = "4";
        keys.add(key);

        key = new KeyboardAdapter.KeyItem();
        key.type = KeyboardAdapter.TYPE_NUMBER;
        key.text = "5";
        keys.add(key);

        key = new KeyboardAdapter.KeyItem();
        key.type = KeyboardAdapter.TYPE_NUMBER;
        key.text = "6";
        keys.add(key);

        key = new KeyboardAdapter.KeyItem();
        key.type = KeyboardAdapter.TYPE_NUMBER;
        key.text = "7";
        keys.add(key);

        key = new KeyboardAdapter.KeyItem();
        key.type = KeyboardAdapter.TYPE_NUMBER;
        key.text = "8";
        keys.add(key);

        key = new KeyboardAdapter.KeyItem();
        key.type = KeyboardAdapter.TYPE_NUMBER;
        key.text = "9";
        keys.add(key);

        // 特殊点，添加小数点(只有type有变化)
        key = new KeyboardAdapter.KeyItem();
        key.type = KeyboardAdapter.KeyItem.TYPE_DECIMAL;
        key.text = ".";
        keys.add(key);


        key = new KeyboardAdapter.KeyItem();
        key.type = KeyboardAdapter.TYPE_NUMBER;
        key.text = "0";
        keys.add(key);

        key = new KeyboardAdapter.KeyItem();
        // The delete key has no text; the delete branch in keyListener never reads it.
        key.type = KeyboardAdapter.KeyItem.TYPE_DELETE;
        keys.add(key);
    }

    public void clearText() {
        // Needs setEditText to have been called first; it replaces the whole text regardless of
        // the cursor.
        editText.setText("");
    }



    /**
     * 是否显示小数点
     *
     * @param allowed
     */
    public void setDecimalAllowed(boolean allowed) {
        // The flag alone decides whether keyListener accepts the dot; the adapter is told as well
        // and redrawn with notifyDataSetChanged.
        decimalAllowed = allowed;
        if (keyboardAdapter != null) {
            keyboardAdapter.setDecimalEnabled(allowed);
            keyboardAdapter.notifyDataSetChanged();
        }
    }




    /**
     * 显示在某个控件上面
     *
     * @param anchor
     */
    public void showAtAnchorWithOffset(View anchor, int xOffset, int yOffset) {
        // Set before measuring, because a background drawable's padding becomes the view's padding
        // and so counts in the measured height.
        getContentView().setBackgroundResource(R.drawable.vippay_score_input_up_bg);
        int[] location = computeAnchorLocation(anchor, getContentView());
        // Offsets are added after positioning; with NO_GRAVITY the coordinates are taken from the
        // window's top-left.
        showAtLocation(anchor, Gravity.NO_GRAVITY, location[0] + xOffset, location[1] + yOffset);
    }

    public void showAtAnchor(View anchor) {
        showAtAnchorWithOffset(anchor, 0, 0);
    }

    /**
     * 计算控件所在位置坐标
     * @param anchor
     * @param popUpView
     * @return
     */
    private static int[] computeAnchorLocation(View anchor, View popUpView) {
        // 需要的x,y坐标
        int locations[] = new int[2];

        // Window coordinates are used, which matches the window-relative position showAtLocation
        // takes here.
        int[] screenLocations = new int[2];
        // 获取当前锚点View的窗口坐标
        anchor.getLocationInWindow(screenLocations);

        // anchor在窗口中的纵坐标
        int windowY = screenLocations[1];

        // 放置的view的高度
        popUpView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // Measured without constraints, so this is the content's natural height, independent of
        // any earlier layout.
        int windowHeight = popUpView.getMeasuredHeight();

        // 放在anchor的正上方
        locations[0] = screenLocations[0];
        // Example: an anchor top at y 500 and a popup height of 320 give y 180; an anchor nearer
        // the top than the popup's height gives a negative y.
        locations[1] = windowY - windowHeight;

        return locations;
    }
}
