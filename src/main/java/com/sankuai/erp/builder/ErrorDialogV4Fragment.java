/*
 * Support-library dialog fragment substituted when the requested class cannot be built; it fills
 * the text view with error_classname and the name stored under className.
 */
package com.sankuai.erp.builder;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class ErrorDialogV4Fragment extends DialogFragment {
    private TextView messageView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.error_fragment, container, false);
        messageView = contentView.findViewById(R.id.text);
        Bundle bundle = this.getArguments();
        // If no arguments were set, the message is left as the layout's default text.
        if (bundle != null) {
            String fragmentClassName = bundle.getString("className");
            messageView.setText(getString(R.string.error_classname, fragmentClassName));
        }
        return contentView;
    }
}
