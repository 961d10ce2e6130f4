/*
 * A screen that lists mantissa discount rules and lets the user add or edit them through
 * BusinessOminousMantissaRuleDialogFragment, which reports back through this fragment's
 * MantissaDiscountCallback methods. The rules live in the discounts list, which the host fills
 * through addDiscounts and the adapter shows; each change is followed by notifyDataSetChanged.
 * Save hands the list to the RuleListCallback and leaves the screen; back leaves without
 * reporting.
 */
package com.sankuai.erp.component.bosshd.shop.business.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.sankuai.erp.component.bosshd.R;
import com.sankuai.erp.component.bosshd.common.BaseFragment;
import com.sankuai.erp.component.bosshd.shop.business.model.BusinessOminousMantissaDiscount;
import com.sankuai.erp.component.bosshd.shop.business.ui.adapter.BusinessOminousMantissaRuleAdapter;
import com.sankuai.erp.component.bosshd.shop.business.ui.callback.MantissaDiscountCallback;
import com.sankuai.erp.component.bosshd.shop.business.ui.callback.RuleListCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Desc：尾数折扣设置
 */
public class BusinessOminousMantissaRuleEditFragment extends BaseFragment
        implements View.OnClickListener, AdapterView.OnItemClickListener, MantissaDiscountCallback {
    public static final String TAG = "BusinessOminousMantissaRuleEditFragment";

    private RuleListCallback callback;
    private Button addButton;
    private Button backButton;
    private Button saveButton;
    private ListView listView;
    private BusinessOminousMantissaRuleAdapter adapter;
    /**
     * Working list shown by the adapter and changed by onAdd and onDelete; it holds instances
     * built by addDiscounts, not the caller's own objects.
     */
    private ArrayList<BusinessOminousMantissaDiscount> discounts = new ArrayList<>();

    /**
     * Appends copies rather than replaces, so calling twice keeps both sets; null is ignored.
     */
    public BusinessOminousMantissaRuleEditFragment addDiscounts(List<BusinessOminousMantissaDiscount> data) {
        if (data != null) {
            for (BusinessOminousMantissaDiscount discount : data) {
                discounts.add(new BusinessOminousMantissaDiscount(discount));
            }
        }
        return this;
    }

    public BusinessOminousMantissaRuleEditFragment setCallback(RuleListCallback callback) {
        this.callback = callback;
        return this;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // With a null root, the layout's top-level layout attributes are not resolved against a
        // parent.
        View view = inflater.inflate(R.layout.bosshd_shop_business_ominous_mantissa_rule_edit, null);
        addButton = view.findViewById(R.id.bosshd_shop_business_add_rule);
        addButton.setOnClickListener(this);
        backButton = view.findViewById(R.id.bosshd_shop_bussiness_rule_back);
        backButton.setOnClickListener(this);
        saveButton = view.findViewById(R.id.bosshd_shop_bussiness_save_rules);
        saveButton.setOnClickListener(this);
        listView = view.findViewById(R.id.bosshd_shop_bussiness_rule_list);
        listView.setOnItemClickListener(this);
        // The list itself is kept non-focusable; item clicks still arrive through the item click
        // listener.
        listView.setFocusable(false);
        listView.setFocusableInTouchMode(false);
        return view;
    }

    @Override
    public void onClick(View v) {
        if (v == addButton) {
            new BusinessOminousMantissaRuleDialogFragment()
                    .setMode(BusinessOminousMantissaRuleDialogFragment.Mode.ADD)
                    .setCallback(this)
                    .show(getFragmentManager(), BusinessOminousMantissaRuleDialogFragment.TAG);
        } else if (v == backButton) {
            // Leaves without calling the callback, so changes made here are not reported.
            getFragmentManager().popBackStackImmediate();
        } else if (v == saveButton) {
            // Save reports the live discounts list itself, then leaves; with no callback set,
            // nothing happens and the screen stays.
            if (callback != null) {
                callback.onRulesSaved(discounts);
                getFragmentManager().popBackStackImmediate();
            }
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The adapter is built here, after onCreateView has set listView, and is given the
        // discounts list.
        adapter = new BusinessOminousMantissaRuleAdapter(getActivity(), discounts);
        listView.setAdapter(adapter);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The clicked item is passed as the rule to edit, so the dialog changes that object in
        // place.
        new BusinessOminousMantissaRuleDialogFragment()
                .setMode(BusinessOminousMantissaRuleDialogFragment.Mode.EDIT)
                .setDiscount((BusinessOminousMantissaDiscount) parent.getItemAtPosition(position))
                .setCallback(this)
                .show(getFragmentManager(), BusinessOminousMantissaRuleDialogFragment.TAG);
    }

    @Override
    public void onAdd(BusinessOminousMantissaDiscount discount) {
        if (discount != null) {
            discounts.add(discount);
            adapter.notifyDataSetChanged();
            listView.smoothScrollToPosition(adapter.getCount() - 1);
        }
    }

    @Override
    public void onEdit(BusinessOminousMantissaDiscount discount) {
        if (discount != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDelete(BusinessOminousMantissaDiscount discount) {
        if (discount != null) {
            discounts.remove(discount);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean hasConflict(BusinessOminousMantissaDiscount exclude, int mantissa) {
        for (BusinessOminousMantissaDiscount discount : discounts) {
            if (discount != exclude && discount.mantissa == mantissa) {
                return true;
            }
        }
        return false;
    }
}
