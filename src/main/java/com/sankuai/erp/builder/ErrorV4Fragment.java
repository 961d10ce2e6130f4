/*
 * Support fragment substituted for a fragment that could not be created; its message is
 * error_classname filled with the name the factory stored under className.
 */
package com.sankuai.erp.builder;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class ErrorV4Fragment extends Fragment {
    private TextView messageView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.error_fragment, container, false);
        messageView = contentView.findViewById(R.id.text);
        Bundle bundle = this.getArguments();
        // A missing arguments bundle leaves the layout's own text in place.
        if (bundle != null) {
            String fragmentClassName = bundle.getString("className");
            messageView.setText(getString(R.string.error_classname, fragmentClassName));
        }
        return contentView;
    }
}
