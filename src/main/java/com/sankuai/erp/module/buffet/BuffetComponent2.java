/*
 * Declares a singleton Dagger component over AppModule that gives the buffet module the
 * Application and its SharedPreferences.
 */
package com.sankuai.erp.module.buffet;

import android.app.Application;
import android.content.SharedPreferences;

import com.sankuai.erp.platform.dagger.AppModule;

import javax.inject.Singleton;

@dagger.Component(modules = AppModule.class)
@Singleton
public interface BuffetComponent2 {
    Application getApplication();
    SharedPreferences getSharedPreferences();
}
