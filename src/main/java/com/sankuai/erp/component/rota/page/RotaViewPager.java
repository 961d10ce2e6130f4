/*
 * A ViewPager whose swipes can be switched off. While they are off, programmatic page changes are
 * held back until a commander confirms them through a cancel callback.
 */
package com.sankuai.erp.component.rota.page;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.sankuai.erp.component.rota.page.detail.RotaDetailFragment;

public class RotaViewPager extends ViewPager {

    private boolean intercept = false;

    private RotaCommander commander;

    public RotaViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RotaViewPager(Context context) {
        this(context, null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // While intercepting, touches are neither handled nor intercepted, so a drag cannot change
        // the page.
        return !intercept && super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return !intercept && super.onInterceptTouchEvent(ev);
    }

    @Override
    public void setCurrentItem(final int item) {
        // With interception on but no commander set, the change goes through at once.
        if(intercept && commander != null){
            commander.setDetailCallback(new RotaDetailFragment.CancelCallback() {
                @Override
                public void onCancelConfirmed() {
                    // Calls ViewPager's own setCurrentItem so the confirmed change does not pass
                    // through this check again.
                    RotaViewPager.super.setCurrentItem(item);
                }
            });
        }else{
            super.setCurrentItem(item);
        }
    }

    public void setIntercept(boolean intercept) {
        this.intercept = intercept;
    }

    public void setRotaCommonCommander(RotaCommander commander) {
        this.commander = commander;
    }
}
