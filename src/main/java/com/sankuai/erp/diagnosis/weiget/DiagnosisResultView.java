/*
 * Shows diagnosis outcomes as a row of text entries, each prefixed with a pass or fail icon, plus
 * a separate suggestion text. The constructor inflates a layout holding the entries container and
 * the suggestion TextView, and adds it as this view's child. setResult asks DiagnosisUtil for each
 * configured item's display text and whether the result contains that item, and createResultView
 * picks the tick or cross icon from that answer.
 */
package com.sankuai.erp.diagnosis.weiget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sankuai.diagnosis.support.DiagnosisConfigVO;
import com.sankuai.erp.diagnosis.R;
import com.sankuai.erp.diagnosis.bean.DiagnosisResult;
import com.sankuai.erp.diagnosis.utils.DiagnosisUtil;
import com.sankuai.erp.diagnosis.utils.StringUtils2;

import java.util.List;

/**
 * 诊断结果展示控件
 */

public class DiagnosisResultView extends LinearLayout {
    private Context context;

    /**
     * Container taken from the inflated layout; setResult rebuilds its children on every call.
     */
    private LinearLayout resultLayout;
    private TextView suggestView;

    private final static int TEXT_SIZE = 16;
    private final static String TEXT_COLOR = "#333333";

    private final static int LEFT_MARGIN = 80;
    private final static int DRAWABLE_PADDING = 10;
    /**
     * Icon edge in pixels; each drawable is forced to this square size before it is attached.
     */
    private final static int ICON_SIZE = 20;

    public DiagnosisResultView(Context context) {
        this(context, null);
    }

    public DiagnosisResultView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DiagnosisResultView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        // Passing this as root lets the layout's params resolve against this LinearLayout, while
        // attachToRoot false returns the inflated root so its children can be looked up before it
        // is added.
        View view = LayoutInflater.from(context).inflate(R.layout.diagnosis_result_layout, this, false);
        resultLayout = view.findViewById(R.id.layout_diagnosis_result);
        suggestView = view.findViewById(R.id.tv_diagnosis_suggest);
        addView(view);
    }

    public void setResult(DiagnosisResult result) {
        // Cleared before the null checks, so a null result or a null item list leaves an empty row
        // rather than stale entries.
        this.resultLayout.removeAllViews();

        if (result == null) {
            return;
        }

        List<DiagnosisConfigVO.DiagnosisItem> diagnosisItems = result.getDiagnosisItems();
        if (diagnosisItems == null) {
            return;
        }

        for (int i = 0; i < diagnosisItems.size(); i++) {
            boolean first = i == 0;

            DiagnosisConfigVO.DiagnosisItem diagnosisItem = diagnosisItems.get(i);
            if (diagnosisItem == null) {
                continue;
            }

            // Items whose display text is empty are skipped entirely, so only items that produced
            // text appear.
            String ret = DiagnosisUtil.getItemValueResult(result, diagnosisItem.getDiagnosisItemId());
            if (StringUtils2.isEmpty(ret)) {
                continue;
            }

            // True when DiagnosisUtil reports the result contains this item id, which selects the
            // tick icon; otherwise the cross icon is used.
            boolean isOk = DiagnosisUtil.containsItem(result, diagnosisItem.getDiagnosisItemId());
            TextView textView = createResultView(isOk, first);
            textView.setText(ret);
            resultLayout.addView(textView);
        }
    }

    public void setSuggest(String suggest) {
        this.suggestView.setText(suggest);
    }

    /**
     * Builds one entry; every entry except the first gets an 80-pixel left margin to separate it
     * from the one before.
     */
    private TextView createResultView(boolean ok, boolean first) {
        TextView textView = new TextView(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        if (!first) {
            layoutParams.leftMargin = LEFT_MARGIN;
        }
        textView.setLayoutParams(layoutParams);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE);
        textView.setTextColor(Color.parseColor(TEXT_COLOR));
        textView.setCompoundDrawablePadding(DRAWABLE_PADDING);
        textView.setGravity(Gravity.CENTER_VERTICAL);

        Drawable drawable;
        if (ok) {
            drawable = context.getResources().getDrawable(R.mipmap.diagnosis_ic_right);
        } else {
            drawable = context.getResources().getDrawable(R.mipmap.diagnosis_ic_wrong);
        }
        // setCompoundDrawables, unlike the intrinsic-bounds variant, draws with the bounds set
        // here, so the icon is 20x20 pixels whatever its bitmap size.
        drawable.setBounds(0, 0, ICON_SIZE, ICON_SIZE);
        textView.setCompoundDrawables(drawable, null, null, null);
        return textView;
    }
}
