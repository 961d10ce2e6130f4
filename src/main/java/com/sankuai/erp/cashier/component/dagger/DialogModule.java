/*
 * Module built around one BaseFragmentDialog. It exposes that dialog and its Resources as
 * @FragmentScope bindings, so the dialog must be set before either binding is used.
 */
package com.sankuai.erp.cashier.component.dagger;

import android.content.res.Resources;

import com.sankuai.erp.platform.dagger.FragmentScope;
import com.sankuai.erp.platform.ui.BaseFragmentDialog;

import dagger.Module;
import dagger.Provides;

@Module
public class DialogModule {

    private BaseFragmentDialog dialog;

    public DialogModule(BaseFragmentDialog dialog){
        this.dialog = dialog;
    }

    @FragmentScope
    @Provides
    Resources provideResources(){
        // Resources are read from the dialog at provide time, and a null dialog throws
        // NullPointerException here.
        return dialog.getResources();
    }

    @FragmentScope
    @Provides
    BaseFragmentDialog provideDialogWindow(){
        return dialog;
    }
}
