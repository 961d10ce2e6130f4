/*
 * Shows a dialog listing the domains held by a DomainManager, one row per domain with its name, an
 * auto-complete input hinted with the domain's default value and offering its mapping list, and a
 * confirm button. Confirming non-empty text passes the domain's SpKey and that text to
 * DomainManager.updateDomain, then shows the text as the hint and disables the row's input and
 * button. The adapter is filled once from getDomains when the dialog opens, and rows are recycled
 * through a view holder kept as each view's tag.
 */
package com.sankuai.erp.platform.component.dev;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.UiThread;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sankuai.erp.platform.R;

/**
 * @Title: DomainDialog
 * @Description: 负责上层UI 的展示
 */

public class DomainDialog {

    /**
     * Must run on the UI thread; the adapter goes to setAdapter with a null listener, so tapping a
     * row does nothing by itself and all interaction goes through each row's own input and button.
     */
    @UiThread
    public static void showDomainDialog(Context context, final DomainManager domainManager) {
        final DomainAdapter adapter = new DomainAdapter(context, domainManager);
        adapter.addAll(domainManager.getDomains());
        new AlertDialog.Builder(context)
                .setTitle(R.string.platform_domain_title)
                .setNegativeButton(R.string.platform_domain_close, null)
                .setAdapter(adapter, null)
                .show();
    }

    private static class DomainAdapter extends ArrayAdapter<Domain> {

        private final DomainManager domainManager;

        /**
         * Rows are inflated in getView from platform_debug_domain_item, not from the layout handed
         * to the superclass.
         */
        DomainAdapter(Context context, DomainManager domainManager) {
            super(context, R.layout.platform_debug_domain);
            this.domainManager = domainManager;
        }

        @NonNull
        @Override
        public View getView(final int position, View convertView, @NonNull ViewGroup parent) {
            DomainViewHolder viewHolder;
            if (convertView == null) {
                convertView = View.inflate(parent.getContext(), R.layout.platform_debug_domain_item, null);
                viewHolder = new DomainViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (DomainViewHolder) convertView.getTag();
            }
            // Out-of-range positions and null items return the view unbound rather than throwing.
            if (position >= getCount()) {
                return convertView;
            }
            final Domain domain = getItem(position);
            if (domain == null) {
                return convertView;
            }
            // A final copy of the holder so the touch and click listeners created below can
            // capture it.
            final DomainViewHolder viewHolder2 = viewHolder;
            viewHolder2.domainNameView.setText(domain.getDomainName());
            viewHolder2.mappingInput.setHint(domain.getDefaultValue());
            // The suggestion list is set on every bind, so a recycled view offers this domain's
            // mappings and not those of the domain it showed before.
            ArrayAdapter arrayAdapter = new ArrayAdapter<String>(parent.getContext(),
                    android.R.layout.simple_spinner_item, domain.getMappingList());
            arrayAdapter
                    .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            viewHolder2.mappingInput.setAdapter(arrayAdapter);
            // Touching the input opens the suggestion list at once; returning false lets the text
            // view still handle the touch normally, so focus and cursor placement keep working.
            viewHolder2.mappingInput.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    viewHolder2.mappingInput.showDropDown();
                    return false;
                }
            });
            viewHolder2.confirmButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final String key = viewHolder2.mappingInput.getText().toString();
                    // Empty input is ignored, so the manager is never updated with a blank
                    // mapping.
                    if (TextUtils.isEmpty(key)) {
                        return;
                    }
                    // The hint is set to the chosen text before the text is cleared, so the row
                    // keeps showing the new mapping after the input empties.
                    viewHolder2.mappingInput.setHint(key);
                    domainManager.updateDomain(domain.getSpKey(), key);
                    viewHolder2.mappingInput.setText(null);
                    viewHolder2.mappingInput.setEnabled(false);
                    viewHolder2.confirmButton.setEnabled(false);
                }
            });
            return convertView;
        }

    }

    /**
     * Looks up the three row views once per inflated layout, so recycled rows skip the findById
     * calls.
     */
    private static class DomainViewHolder {
        TextView domainNameView;

        AutoCompleteTextView mappingInput;

        Button confirmButton;

        public DomainViewHolder(View convertView) {
            domainNameView = ButterKnife.findById(convertView, R.id.domain_name);
            mappingInput = ButterKnife.findById(convertView, R.id.domain_mapping_auto_text);
            confirmButton = ButterKnife.findById(convertView, R.id.domain_change_confirm);
        }
    }

}
