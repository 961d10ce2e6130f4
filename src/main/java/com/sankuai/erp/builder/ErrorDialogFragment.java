/*
 * Platform dialog fragment shown in place of one that could not be created; it displays the
 * error_classname message with the class name read from its className argument.
 */
package com.sankuai.erp.builder;

import android.app.DialogFragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class ErrorDialogFragment extends DialogFragment {

    private TextView messageView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.error_fragment, container, false);
        messageView = contentView.findViewById(R.id.text);
        Bundle bundle = this.getArguments();
        // Without arguments the view keeps whatever text the error_fragment layout defines.
        if (bundle != null) {
            String fragmentClassName = bundle.getString("className");
            messageView.setText(getString(R.string.error_classname, fragmentClassName));
        }
        return contentView;
    }
}
