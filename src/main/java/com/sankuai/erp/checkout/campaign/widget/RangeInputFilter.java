package com.sankuai.erp.checkout.campaign.widget;

import android.text.InputFilter;
import android.text.Spanned;

public class RangeInputFilter implements InputFilter
{

    private int from;
    private int to;

    public RangeInputFilter(final int from, final int to)
    {
        this.from = from;
        this.to = to;
    }

    public RangeInputFilter(final String from, final String to)
    {
        this.from = Integer.parseInt(from);
        this.to = Integer.parseInt(to);
    }

    /**
     * Returning null keeps the typed input, and "" drops it. The candidate is the old text with
     * the input put in place of the replaced span, so any value starting with 0, and any non-numeric or int-overflowing
     * value, is rejected.
     */
    @Override
    public CharSequence filter(final CharSequence source, final int start, final int end, final Spanned dest, final int dstart, final int dend)
    {

        try
        {
            final String newVal = dest.subSequence(0, dstart).toString() + source.subSequence(start, end).toString()
                    + dest.subSequence(dend, dest.length()).toString();
            if (("0").equals(newVal) || newVal.startsWith("0"))
            {
                return "";
            }
            final int input = Integer.parseInt(newVal);
            if (inRange(from, to, input))
            {
                return null;
            }
        }
        catch (NumberFormatException nfe)
        {
            return "";
        }
        return "";
    }

    // The bounds may be given in either order.
    private boolean inRange(final int from, final int to, final int value)
    {
        return to > from ? value >= from && value <= to : value >= to && value <= from;
    }
}
