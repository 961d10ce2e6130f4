/*
 * Rotates reminder articles in a ViewSwitcher, sliding each up into place. setArticleList resets
 * the index, binds the first article and schedules autoScrollRunnable, which every five seconds
 * advances currentIndex modulo articleCount, binds the next article and reschedules itself.
 * setDataForView fills the off-screen child made by makeView, wires its pay, not-remind and close
 * controls to the TipActionListener, then calls showNext to run the animations. A pending scroll
 * is cancelled on a new list and on detach.
 */
package com.sankuai.erp.module.waimai.widget;

import android.content.Context;
import android.content.res.Resources;
import android.support.constraint.ConstraintLayout;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.sankuai.erp.module.waimai.R;
import com.sankuai.erp.module.waimai.util.WaimaiServiceHelper;

import java.util.ArrayList;
import java.util.List;

public class RelativeSwitcherView extends ViewSwitcher implements
        View.OnClickListener, ViewSwitcher.ViewFactory {

    /**
     * Index of the article on screen; wraps to 0 after the last.
     */
    private int currentIndex;
    /**
     * List size recorded by setArticleList; the runnable wraps with it.
     */
    private int articleCount;
    private AttributeSet attributes;
    private List<WaimaiServiceHelper.RemindArticle> articles;

    /**
     * With one article or none, the runnable neither advances nor reschedules, so the view stays
     * still; with three it shows 0, 1, 2, 0 and on. The size check guards against the list having
     * shrunk since articleCount was recorded.
     */
    private Runnable autoScrollRunnable = new Runnable() {
        @Override
        public void run() {
            if (articleCount > 1) {
                currentIndex++;
                currentIndex = currentIndex % articleCount;
                if (RelativeSwitcherView.this.articles != null && RelativeSwitcherView.this.articles.size() > currentIndex) {
                    setDataForView(RelativeSwitcherView.this.articles.get(currentIndex));
                }
                postDelayed(autoScrollRunnable, 5 * 1000);
            }
        }
    };

    public RelativeSwitcherView(Context context) {
        super(context);
        initialize();
    }

    public RelativeSwitcherView(Context context, AttributeSet attributes) {
        super(context, attributes);
        this.attributes = attributes;
        initialize();
    }

    private void initialize() {
        currentIndex = 0;
        articles = new ArrayList<>();
        setFactory(this);
        // The first view appears without the slide-in.
        setAnimateFirstView(false);
        setInAnimation(createInAnimation());
        setOutAnimation(createOutAnimation());
        setOnClickListener(this);
    }

    @Override
    public View makeView() {
        View view = View.inflate(getContext(), R.layout.waimai_tips_top_item, null);
        // Each child is full width and dp_26 tall, set in code because it is inflated with no
        // parent.
        view.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) getResources().getDimension(R.dimen.dp_26)));
        return view;
    }

    private Animation createInAnimation() {
        // Slides in from one parent height below to rest over 1.5 seconds at constant speed, while
        // the out animation lifts the old view by one parent height.
        TranslateAnimation animation = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_PARENT, 0, TranslateAnimation.RELATIVE_TO_PARENT, 0f,
                TranslateAnimation.RELATIVE_TO_PARENT, 1f, TranslateAnimation.RELATIVE_TO_PARENT, -0.f);
        animation.setDuration(1500);
        animation.setInterpolator(new LinearInterpolator());
        return animation;
    }

    private Animation createOutAnimation() {
        TranslateAnimation animation = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_PARENT, 0f, TranslateAnimation.RELATIVE_TO_PARENT, 0f,
                TranslateAnimation.RELATIVE_TO_PARENT, 0f, TranslateAnimation.RELATIVE_TO_PARENT, -1f);
        animation.setDuration(1500);
        animation.setInterpolator(new LinearInterpolator());
        return animation;
    }

    @Override
    protected void onDetachedFromWindow() {
        try {
            // Stops the five-second loop once the view leaves the window; any exception from
            // detaching is printed and swallowed.
            removeCallbacks(autoScrollRunnable);
            super.onDetachedFromWindow();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void setArticleList(List<WaimaiServiceHelper.RemindArticle> articleList) {
        // Cancels a pending scroll first, so two loops never run at once.
        removeCallbacks(autoScrollRunnable);
        currentIndex = 0;
        articleCount = articleList != null ? articleList.size() : 0;
        // Keeps the caller's list itself, not a copy.
        articles = articleList;
        if (articleCount > 0) {
            if (RelativeSwitcherView.this.articles != null && RelativeSwitcherView.this.articles.size() > 0) {
                setDataForView(this.articles.get(currentIndex));
            }
            postDelayed(autoScrollRunnable, 5 * 1000);
        } else {
            // setDataForView ignores null, so an empty list leaves the last shown article on
            // screen.
            setDataForView(null);
        }
    }

    private void setDataForView(final WaimaiServiceHelper.RemindArticle remindArticle) {
        if (remindArticle != null) {
            // getNextView is the child not on screen; binding it before showNext means the new
            // content is ready as it slides in.
            ConstraintLayout viewNext = (ConstraintLayout) getNextView();
            ConstraintLayout cl_waimai_order_tips = viewNext.findViewById(R.id.cl_waimai_order_tips);
            ImageView iv_waimai_order_tip_icon = viewNext.findViewById(R.id.iv_waimai_order_tip_icon);
            TextView tv_waimai_order_tip_content = viewNext.findViewById(R.id.tv_waimai_order_tip_content);
            TextView tv_waimai_order_tip_pay = viewNext.findViewById(R.id.tv_waimai_order_tip_pay);
            ImageView iv_waimai_order_tip_pay = viewNext.findViewById(R.id.iv_waimai_order_tip_pay);
            TextView tv_waimai_order_tip_not_remind = viewNext.findViewById(R.id.tv_waimai_order_tip_not_remind);
            ImageView iv_waimai_order_tip_close = viewNext.findViewById(R.id.iv_waimai_order_tip_close);
            if (!TextUtils.isEmpty(remindArticle.expireRemind)) {
                // The switcher reuses two views, so an empty expireRemind clears whatever text
                // that view showed before.
                tv_waimai_order_tip_content.setText(Html.fromHtml(remindArticle.expireRemind + "，"));
            } else {
                tv_waimai_order_tip_content.setText("");
            }
            // Controls are wired only if a listener is already set, so call setTipOnClickListener
            // before setArticleList; each handler reports the type of the article bound to that
            // view.
            if (tipClickListener != null) {
                tv_waimai_order_tip_pay.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tipClickListener.onPay(remindArticle.type);
                    }
                });
                tv_waimai_order_tip_not_remind.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tipClickListener.onNotRemind(remindArticle.type);
                    }
                });
                iv_waimai_order_tip_close.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tipClickListener.onClose(remindArticle.type);
                    }
                });
            }
            showNext();
        }
    }

    public static int dpToPx(float dp) {
        // Rounds to the nearest pixel with the system display density: at density 1.5, 3 dp gives
        // 4.5 + 0.5 = 5 px.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public void onClick(View v) {

    }

    public interface TipActionListener {
        void onPay(WaimaiServiceHelper.WaimaiEnum type);

        void onNotRemind(WaimaiServiceHelper.WaimaiEnum type);

        void onClose(WaimaiServiceHelper.WaimaiEnum type);
    }

    private TipActionListener tipClickListener;

    public void setTipOnClickListener(TipActionListener listener) {
        tipClickListener = listener;
    }
}
