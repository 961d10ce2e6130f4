/*
 * Draws a Keyboard's keys itself, picking each key's background from its pressed and modifier
 * state, and shows an enlarged preview popup above the key being pressed. setKeyboard caches the
 * key list, indexes keys by their first code and creates the popup. showPreview and onKeyReleased
 * are called from outside with a key code and drive the pressed state and the popup. setContext
 * must be called before setKeyboard and before drawing, because popup inflation and background
 * loading use that context field, not the view's own.
 */
package com.sankuai.erp.widget.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sankuai.erp.widget.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PosKeyboardView extends KeyboardView {
    private Context context;
    private Drawable normalBackground;
    private Drawable pressedBackground;
    private Drawable specialBackground;
    /**
     * Maps each key's first code to its index in keys; a later key with the same code overwrites
     * an earlier one.
     */
    private HashMap<Integer, Integer> keyIndexMap;
    private List<Keyboard.Key> keys;
    private TextPaint labelPaint;
    private TextView previewText;
    private PopupWindow previewPopup;

    private float labelSize;
    private int labelColor;

    /**
     * Together with currentCode, decides which key drawKey paints with the pressed background.
     */
    private boolean repeatAllowed;
    private int currentCode;
    private long lastPressTime;
    private View parentView;   // 父View

    /**
     * The preview is 1.4 times as wide and 1.45 times as tall as the key it shows.
     */
    private final float previewWidthScale = 1.4f;
    private final float previewHeightScale = 1.45f;

    private final int[] keyLocation = new int[2];      // 键盘在窗口中的位置(x, y)

    /**
     * When true, a key whose first code is the underscore character is not drawn at all: no
     * background, icon or label.
     */
    public boolean skipUnderscore = false;

    public PosKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        keyIndexMap = new HashMap<>();
        keys = new ArrayList<>();
        labelSize = context.getResources().getDimension(R.dimen.y20);
        labelColor = context.getResources().getColor(R.color.widgetTitleColor);
        labelPaint = new TextPaint();
        labelPaint.setAntiAlias(true);
        labelPaint.setColor(labelColor);
        labelPaint.setTextSize(labelSize);
        labelPaint.setTextAlign(Paint.Align.CENTER);

    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * Replaces the superclass drawing entirely; only the backgrounds, icons and labels from
     * drawKey are painted, in key order.
     */
    @Override
    public void onDraw(Canvas canvas) {
        // 键盘中每一个按键
        for (Keyboard.Key key : keys) {
            drawKey(key, canvas);
        }
    }

    @Override
    public void setKeyboard(Keyboard keyboard) {
        super.setKeyboard(keyboard);
        // The popup is created once and sized from the first key. Later keyboards reuse it, and
        // showPreview resizes it for each key.
        keys = keyboard.getKeys();
        if (keys.size() > 0) {
            ensurePreviewPopup((int) (keys.get(0).width * previewWidthScale), (int) (keys.get(0).height * previewHeightScale));
            for (int i = 0; i < keys.size(); i++) {
                keyIndexMap.put(keys.get(i).codes[0], i);
            }
        }
    }

    @Override
    public void closing() {
        super.closing();
        // Dismissing here keeps the preview from staying on screen after the keyboard closes.
        if (previewPopup != null && previewPopup.isShowing()) {
            previewPopup.dismiss();
        }
    }

    private void drawKey(Keyboard.Key key, Canvas canvas) {
        // Nothing is drawn until setContext has supplied a context.
        if (key == null || canvas == null || context == null) {
            return;
        }

        if (skipUnderscore && key.codes[0] == (int) '_') {
            return;
        }

        // A key looks pressed only while repeatAllowed is set, so a non-repeatable key loses its
        // pressed look once onKeyReleased clears the flag.
        boolean pressed = key.codes[0] == currentCode && repeatAllowed;
        Drawable dr = getKeyBackground(context, pressed, key.modifier);
        // Backgrounds are shifted down by one pixel. The same cached Drawable serves many keys, so
        // its bounds must be set right before each draw.
        dr.setBounds(key.x, key.y + 1, key.x + key.width, key.y + key.height + 1);
        dr.draw(canvas);

        if (key.icon != null) {
            // Centres the icon at its intrinsic size. Example: a 100-wide key at x 0 with a
            // 40-wide icon gets left 30 and right 70.
            int left = key.x + (key.width - key.icon.getIntrinsicWidth()) / 2;
            int top = key.y + (key.height - key.icon.getIntrinsicHeight()) / 2;
            int right = key.x + (key.width + key.icon.getIntrinsicWidth()) / 2;
            int bottom = key.y + (key.height + key.icon.getIntrinsicHeight()) / 2;
            key.icon.setBounds(left, top, right, bottom);
            key.icon.draw(canvas);
        }

        if (key.label != null) {
            int x = key.x + key.width / 2;
            // Adding half the label size to the vertical centre gives a baseline that places the
            // text roughly in the middle of the key.
            int y = (int) (key.y + key.height / 2 + labelSize / 2);
            canvas.drawText(key.label.toString(), x, y, labelPaint);
        }
    }

    public void showPreview(int keyCode) {
        if (previewPopup == null || keyIndexMap == null || keys == null ||
                keyIndexMap.get(keyCode) == null) {
            return;
        }

        // The flag and currentCode are set before the modifier check, so modifier keys still take
        // the pressed background but show no preview.
        repeatAllowed = true;
        int index = keyIndexMap.get(keyCode);
        this.currentCode = keyCode;
        if (keys.get(index).modifier) {
            return;
        }

        if (index < 0 || index >= keys.size()) {
            return;
        }

        // set preview text
        if (previewText != null && keys.get(index).label != null) {
            previewText.setText(keys.get(index).label);
        }

        //key.x key.y key.width key.height 是按键相对在键盘中的位置，需获得Activity window中获取当前键盘在Activity中位置，才能确定当前Key在整个Activity中位置
        getLocationInWindow(keyLocation);

        // set preview width height by scale
        int width = (int) (keys.get(index).width * previewWidthScale);
        int height = (int) (keys.get(index).height * previewHeightScale);

        // 显示位置根据key来进行判断
        int previewX = (int) (keys.get(index).x + keyLocation[0] - keys.get(index).width * 0.19999999f);     // previewX坐标为正中间
        int previewY = keys.get(index).y - height + keyLocation[1];   // previewY以top边算，需要再减去高度height
        previewPopup.setWidth(width);
        previewPopup.setHeight(height);

        // key preview showed
        if (previewPopup.isShowing()) {
            // 已经显示了，根据滑动到新的key更新位置
            previewPopup.update(previewX, previewY);
        } else {
            // Without a parent view the popup is anchored to this keyboard. With one, Y is first
            // shifted by the parent's height minus this view's height, minus the parent's Y and
            // half the preview height.
            if (parentView == null) {
                previewPopup.showAtLocation(PosKeyboardView.this, Gravity.NO_GRAVITY, previewX, previewY);
            } else {
                // 以父View为原点，修正弹出窗口的Y坐标
                previewY = previewY + (int) (parentView.getHeight() - getHeight() - parentView.getY() - height / 2);
                previewPopup.showAtLocation(parentView, Gravity.NO_GRAVITY, previewX, previewY);
            }
        }
    }

    // 生成按键预览弹窗
    @SuppressLint("InflateParams")
    private void ensurePreviewPopup(int width, int height) {
        // Runs once. The width and height size only the first popup, and the inflated preview_text
        // view receives labels in showPreview.
        if (previewPopup == null) {
            LayoutInflater inflater = (LayoutInflater)
                    context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View previewView = inflater.inflate(R.layout.widget_view_key_preview, null);
            previewText = previewView.findViewById(R.id.preview_text);
            previewPopup = new PopupWindow(previewView, width, height);
            // Not touchable, so touch events are not delivered to the preview window.
            previewPopup.setTouchable(false);
        }
    }

    public void onKeyReleased(int keyCode) {
        // Relies on setKeyboard having run with at least one key, since previewPopup is used here
        // without a null check.
        if (previewPopup.isShowing()) {
            previewPopup.dismiss();
        }
        if (keyIndexMap.containsKey(keyCode)) {
            int index = keyIndexMap.get(keyCode);
            // Repeatable keys keep repeatAllowed set, so their pressed background stays while
            // currentCode still matches.
            if (!keys.get(index).repeatable) {
                repeatAllowed = false;
            }
        }
    }

    // 按键不同类型背景，通过状态以及类型选择
    // modifier键盘特有属性，如数字键盘特特殊按键属性为true
    private Drawable getKeyBackground(Context context, boolean pressed, boolean modifier) {
        // Pressed takes priority over modifier. Each drawable is loaded on first use and then
        // cached for all later keys.
        if (pressed) {
            if (pressedBackground == null) {
                pressedBackground = context.getResources().getDrawable(R.drawable.widget_special_key_pressed);
            }
            return pressedBackground;
        } else if (modifier) {
            if (specialBackground == null) {
                specialBackground = context.getResources().getDrawable(R.drawable.widget_special_key_normal);
            }
            return specialBackground;
        } else {
            if (normalBackground == null) {
                normalBackground = context.getResources().getDrawable(R.drawable.widget_key_normal);
            }
            return normalBackground;
        }
    }

    public int getCurrentCode() {
        return currentCode;
    }

    /**
     * When set, showPreview anchors newly shown popups to this view instead of the keyboard.
     */
    public void setParentView(View parentView) {
        this.parentView = parentView;
    }
}
