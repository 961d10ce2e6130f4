/*
 * Draws every key itself instead of using the stock key rendering, and floats a label popup above
 * the pressed key. Backgrounds follow the key's state: pressed, modifier or done. setContext must
 * come before setKeyboard, because both the preview popup and the drawables are loaded through
 * that context, and drawKey draws nothing while it is null. setKeyboard fills the key list and a
 * first-code-to-index map. showPreview and releaseKey look keys up in that map. currentCode and
 * keyPressed are set by showPreview and read by drawKey and getCurrentCode.
 */
package com.sankuai.erp.cashier.bind.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.support.annotation.Nullable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sankuai.erp.cashier.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 自定义KeyboardView
 */

public class MyKeyboardView extends KeyboardView {

    /**
     * The preview is scaled from the key size. A 100×80 key gives a 140×116 preview.
     */
    private final float widthScale = 1.4f;
    private final float heightScale = 1.45f;
    private Drawable pressedKeyBackground, specialKeyBackground;
    private Drawable normalKeyBackground;
    private int currentCode;//当前按下的键值
    private List<Keyboard.Key> keys;//键盘上得所有key
    private PopupWindow previewPopup;//随按键移动的mPopUpWindow
    private TextView previewText;//mPopUpWindow上面的textView，用于在上面显示按下的Key的名称等等
    private boolean keyPressed;//当前有无任务按键按下
    private final int[]windowLocation = new int[2];

    // 普通按键与完成键的文字画笔
    private TextPaint labelPaint, doneLabelPaint;
    private int textColor;
    private float textSize;

    private View parentView;//父控件，用于计算key的preview弹出框的位置

    public boolean underscoreBlocked = false;//下划线按键是否被屏蔽掉

    private Context context;

    private long lastPressTime;

    /**
     * Maps each key's first code to its position in keys, and a later duplicate code overwrites an
     * earlier one. Entries are added but never cleared, so after the case switch rewrites letter
     * codes, both the old and the new code point to the same index.
     */
    private HashMap<Integer, Integer> keyIndexMap = new HashMap<>();

    public MyKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textSize = context.getResources().getDimension(R.dimen.keyboard_text_size);
        textColor = context.getResources().getColor(R.color.base_11);
        this.keys = new ArrayList<>();

        labelPaint = new TextPaint();
        labelPaint.setAntiAlias(true);
        labelPaint.setColor(textColor);
        labelPaint.setTextSize(textSize);
        labelPaint.setTextAlign(Paint.Align.CENTER);

        doneLabelPaint = new TextPaint();
        doneLabelPaint.setAntiAlias(true);
        doneLabelPaint.setColor(context.getResources().getColor(R.color.biz_white));
        doneLabelPaint.setTextSize(textSize);
        doneLabelPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // super.onDraw is not called, so only keys taken from the last setKeyboard call appear.
        for (Keyboard.Key key : this.keys) {
            drawKey(key, canvas);
        }
    }

    /**
     * 覆盖父类方法
     *
     * @param keyboard 初始化的Keyboard
     */
    @Override
    public void setKeyboard(Keyboard keyboard) {
        super.setKeyboard(keyboard);
        this.keys = keyboard.getKeys();
        if (keys.size() > 0) {
            // The popup is sized from the first key, but only the first call creates it;
            // showPreview resizes it for each key anyway.
            createPreview((int) (keys.get(0).width * widthScale),
                    (int) (keys.get(0).height * heightScale));
            for (int i = 0; i < keys.size(); i++) {
                keyIndexMap.put(keys.get(i).codes[0], i);
            }
        }
    }

    @Override
    public void closing() {
        super.closing();
        if (previewPopup != null) {
            if (previewPopup.isShowing()) {
                previewPopup.dismiss();
            }
        }
    }

    /**
     * 重新绘制key
     *
     * @param key    需要绘制的key
     * @param canvas 画布
     */
    private void drawKey(Keyboard.Key key, Canvas canvas) {
        if (key == null || canvas == null || context == null) {
            return;
        }
        if (underscoreBlocked && key.codes[0] == '_') {
            return;
        }
        // A key is highlighted when its first code matches the last pressed code and a press is
        // still in effect.
        boolean pressed = key.codes[0] == currentCode && keyPressed;
        Drawable keyBackground = getKeyBackground(context, pressed, key.modifier);
        // The done key's background replaces the pressed and modifier backgrounds.
        Drawable doneKeyBackground = getDoneKeyBackground(key);
        if (doneKeyBackground != null) {
            keyBackground = doneKeyBackground;
        }
        // The background is shifted down one pixel from the key's bounds.
        keyBackground.setBounds(key.x, key.y + 1, key.x + key.width, (key.y + key.height) + 1);
        keyBackground.draw(canvas);
        if (key.icon != null) {// 绘制key的额外辅助标志图片
            // Centers the icon in the key. A key at x=0 that is 100 wide, with a 40-wide icon,
            // gets left 30 and right 70.
            int left = key.x + (key.width - key.icon.getIntrinsicWidth()) / 2;
            int top = key.y + (key.height - key.icon.getIntrinsicHeight()) / 2;
            int right = key.x + (key.width + key.icon.getIntrinsicWidth()) / 2;
            int bottom = key.y + (key.height + key.icon.getIntrinsicHeight()) / 2;
            key.icon.setBounds(left, top, right, bottom);
            key.icon.draw(canvas);
        }
        if (key.label != null) {//绘制key的标签文字
            int textX = key.x + key.width / 2;
            // The baseline sits half the text size below the key's center, which roughly centers
            // the text vertically.
            int textY = (int) (key.y + key.height / 2 + textSize / 2);
            if (key.codes[0] == Keyboard.KEYCODE_DONE) {
                canvas.drawText(key.label.toString(), textX, textY, doneLabelPaint);
            } else {
                canvas.drawText(key.label.toString(), textX, textY, labelPaint);
            }
        }
    }

    /**
     * 显示按下键的预览信息
     *
     * @param keyCode 当前按下的Key的Code
     */
    public void showPreview(int keyCode) {
        // Codes with no key are ignored, such as 0 for a touch that lands on no key.
        if (previewPopup == null || keyIndexMap == null || keys == null || keyIndexMap.get(keyCode) == null) {
            return;
        }
        // These are set before the modifier check, so modifier keys still get the pressed
        // highlight and a current code, but no preview.
        keyPressed = true;
        int keyIndex = keyIndexMap.get(keyCode);
        currentCode = keyCode;
        // keyCode 对应 key
        if (keys.get(keyIndex).modifier) {
            return;
        }
        if (keyIndex < 0 || keyIndex >= keys.size()) {
            return;
        }
        if (previewText != null) {
            if (keys.get(keyIndex).label != null) {
                previewText.setText(keys.get(keyIndex).label);
            }
        }
        // 得到当前Key对应的preview描绘的位置
        getLocationInWindow(windowLocation);
        int width = (int) (keys.get(keyIndex).width * widthScale);
        int height = (int) (keys.get(keyIndex).height * heightScale);
        // The preview is 1.4 times the key's width, so moving it left by 0.2 of the width centers
        // it. A key at x=50 that is 100 wide gives a preview from 30 to 170, plus the window
        // offset.
        int x = (int) (keys.get(keyIndex).x + windowLocation[0] - keys.get(keyIndex).width * 0.19999999f);
        // Places the preview's bottom edge at the key's top edge.
        int y = keys.get(keyIndex).y - height + windowLocation[1];
        previewPopup.setWidth(width);
        previewPopup.setHeight(height);
        if (previewPopup.isShowing()) {
            previewPopup.update(x, y);
        } else {
            if (parentView == null) {
                previewPopup.showAtLocation(this, 0, x, y);
            } else {
                // When shown through a parent view, y is moved by that parent's height minus this
                // view's height, minus the parent's Y, minus half the preview height.
                y += (int) (parentView.getHeight() - getHeight() - parentView.getY() - height / 2);
                previewPopup.showAtLocation(parentView, 0, x, y);
            }
        }
    }

    /**
     * 真正new一个mPopUpWindow
     *
     * @param width  Preview的宽度
     * @param height Preview的高度
     */
    @SuppressLint("InflateParams")
    private void createPreview(int width, int height) {
        if (previewPopup == null) {
            LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View mView = layoutInflater.inflate(R.layout.v2_view_key_preview, null);
            previewText = mView.findViewById(R.id.preview_text);
            previewPopup = new PopupWindow(mView, width, height);
            // The preview never takes touch events from the keys under it.
            previewPopup.setTouchable(false);
        }
    }

    /**
     * 释放按键
     *
     * @param keyCode 等待释放的Key的Code
     */
    public void releaseKey(int keyCode) {
        // Every release hides the preview, even for repeating keys.
        if (previewPopup.isShowing()) {
            previewPopup.dismiss();
        }
        int keyIndex = keyIndexMap.get(keyCode);
        // 在此设置：重复的key，如多次按下删除，不能即刻释放。因此keyPressed = false
        // 应该在此，即删除递归的时候
        if (!keys.get(keyIndex).repeatable) {
            keyPressed = false;
        }
    }

    /**
     * 根据不同状态生成 默认drawable
     *
     * @param context    故名思意
     * @param pressed    是否处于Pressed状态
     * @param special    是否是Special类型的Key
     * @return 按键背景
     */
    private Drawable getKeyBackground(Context context, boolean pressed, boolean special) {
        // Pressed wins over modifier. Each drawable is loaded once and then reused.
        if (pressed) {
            if (pressedKeyBackground == null) {
                pressedKeyBackground = context.getResources().getDrawable(R.drawable.bg_special_key_pressed);
            }
            return pressedKeyBackground;
        }
        if (special) {
            if (specialKeyBackground == null) {
                specialKeyBackground = context.getResources().getDrawable(R.drawable.bg_special_key_normal);
            }
            return specialKeyBackground;
        }
        if (normalKeyBackground == null) {
            normalKeyBackground = context.getResources().getDrawable(R.drawable.bg_key_normal);
        }
        return normalKeyBackground;
    }

    @Nullable
    private Drawable getDoneKeyBackground(Keyboard.Key key) {
        if (key.codes[0] == Keyboard.KEYCODE_DONE) {
            // Unlike the other backgrounds, this one is loaded again on every draw.
            return context.getResources().getDrawable(R.drawable.bg_done_key_normal);
        }
        return null;
    }

    public int getCurrentCode() {
        // The controller inserts this code rather than the one it receives; showPreview sets it
        // during the press.
        return currentCode;
    }

    public void setParentView(View parentView) {
        this.parentView = parentView;
    }
}
