/*
 * Declares an activity on the AppCompatActivity base with no behavior of its own.
 */
package com.sankuai.erp.component.bosshd;

import android.support.v7.app.AppCompatActivity;

public class HomeActivity extends AppCompatActivity {
}
