/*
 * Platform fragment returned instead of a fragment that failed to instantiate; it shows
 * error_classname formatted with the className argument set by the factory.
 */
package com.sankuai.erp.builder;

import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class ErrorFragment extends Fragment {

    private TextView messageView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.error_fragment, container, false);
        messageView = contentView.findViewById(R.id.text);
        Bundle bundle = this.getArguments();
        // With no arguments bundle, the text view keeps the default from error_fragment.
        if (bundle != null) {
            String fragmentClassName = bundle.getString("className");
            messageView.setText(getString(R.string.error_classname, fragmentClassName));
        }
        return contentView;
    }
}
