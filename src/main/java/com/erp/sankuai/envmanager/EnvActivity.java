/*
 * Settings screen that lets a user pick a main environment and a Yoda environment from two radio
 * groups, save them and announce the change. onCreate initializes the shared EnvParser with the
 * application context before binding, because bindView reads the stored codes to preselect
 * buttons. Save maps the checked button ids back to codes, writes each one, then sends one
 * broadcast per group. Both Save and Cancel close the screen.
 */
package com.erp.sankuai.envmanager;

import static com.erp.sankuai.envmanager.EnvConstants.ENV_CODE_BETA;
import static com.erp.sankuai.envmanager.EnvConstants.ENV_CODE_DEVELOP;
import static com.erp.sankuai.envmanager.EnvConstants.ENV_CODE_PROD;
import static com.erp.sankuai.envmanager.EnvConstants.ENV_CODE_ST;
import static com.erp.sankuai.envmanager.EnvConstants.ENV_CODE_TEST;
import static com.erp.sankuai.envmanager.EnvConstants.YODA_BETA;
import static com.erp.sankuai.envmanager.EnvConstants.YODA_DEV;
import static com.erp.sankuai.envmanager.EnvConstants.YODA_ONLINE;
import static com.erp.sankuai.envmanager.EnvConstants.YODA_STAGE;
import static com.erp.sankuai.envmanager.EnvConstants.YODA_TEST;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

import com.sankuai.erp.sdk.logger.SdkLog;

public class EnvActivity extends Activity implements View.OnClickListener {

    private EnvParser mEnvParser;
    private RadioGroup mRadioGroup;
    private RadioGroup mYodaRadioGroup;
    private View mSave;
    private View mCancel;
    private static final String TAG = "EnvHelper|EnvActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.env_activity);
        // init must run before bindView because getEnv and getYodaEnv read through
        // SharedPrefsHelper, which gets its context from this call.
        mEnvParser = EnvManager.getInstance().init(getApplicationContext());
        initView();
        bindView();
    }

    private void initView() {
        mRadioGroup = findViewById(R.id.env);
        mYodaRadioGroup = findViewById(R.id.env_radio_group_yoda);
        mSave = findViewById(R.id.save);
        mCancel = findViewById(R.id.cancel);
    }

    private void bindView() {
        mSave.setOnClickListener(this);
        mCancel.setOnClickListener(this);
        // A stored -1 (nothing saved yet) or any value outside the five codes matches no branch,
        // so the main group's selection is left untouched.
        int env = mEnvParser.getEnv();
        SdkLog.debug(TAG, "上一次的 env = " + env);
        if (env == ENV_CODE_DEVELOP) {
            mRadioGroup.check(R.id.develop);
        } else if (env == ENV_CODE_BETA) {
            mRadioGroup.check(R.id.beta);
        } else if (env == ENV_CODE_TEST) {
            mRadioGroup.check(R.id.test);
        } else if (env == ENV_CODE_ST){
            mRadioGroup.check(R.id.st);
        } else if (env == ENV_CODE_PROD) {
            mRadioGroup.check(R.id.prod);
        }

        // getYodaEnv returns -1 whenever switching is disabled, so in that case the Yoda group is
        // cleared, unlike the main group, which is never cleared.
        int yodaEnv = mEnvParser.getYodaEnv();
        if (yodaEnv == YODA_ONLINE) {
            mYodaRadioGroup.check(R.id.env_radio_group_yoda_online);
        } else if (yodaEnv == YODA_STAGE) {
            mYodaRadioGroup.check(R.id.env_radio_group_yoda_stage);
        } else if (yodaEnv == YODA_DEV) {
            mYodaRadioGroup.check(R.id.env_radio_group_yoda_dev);
        } else if (yodaEnv == YODA_BETA) {
            mYodaRadioGroup.check(R.id.env_radio_group_yoda_beta);
        } else if (yodaEnv == YODA_TEST) {
            mYodaRadioGroup.check(R.id.env_radio_group_yoda_test);
        } else {
            mYodaRadioGroup.clearCheck();
        }
    }

    @Override
    public void onClick(View v) {
        // Any other bound view, here Cancel, skips saving and broadcasting and only finishes.
        if (v.getId() == R.id.save) {
            // With nothing checked the id is -1, no code is saved and the stored env stays as it
            // was, yet the change broadcast below is still sent.
            int id = mRadioGroup.getCheckedRadioButtonId();
            if (id == R.id.develop) {
                mEnvParser.saveEnv(ENV_CODE_DEVELOP);
            } else if (id == R.id.beta) {
                mEnvParser.saveEnv(ENV_CODE_BETA);
            } else if (id == R.id.test) {
                mEnvParser.saveEnv(ENV_CODE_TEST);
            } else if (id == R.id.st) {
                mEnvParser.saveEnv(ENV_CODE_ST);
            } else if (id == R.id.prod) {
                 mEnvParser.saveEnv(ENV_CODE_PROD);
            }
            SdkLog.debug(TAG, "修改保存 env = " + mEnvParser.getEnv());
            notifyEnvChange();

            // As with the main group, an unchecked Yoda group (-1) saves nothing, but the Yoda
            // broadcast is still sent.
            int yodaId = mYodaRadioGroup.getCheckedRadioButtonId();
            if (yodaId == R.id.env_radio_group_yoda_online) {
                mEnvParser.saveYodaEnv(YODA_ONLINE);
            } else if (yodaId == R.id.env_radio_group_yoda_stage) {
                mEnvParser.saveYodaEnv(YODA_STAGE);
            } else if (yodaId == R.id.env_radio_group_yoda_dev) {
                mEnvParser.saveYodaEnv(YODA_DEV);
            } else if (yodaId == R.id.env_radio_group_yoda_beta) {
                mEnvParser.saveYodaEnv(YODA_BETA);
            } else if (yodaId == R.id.env_radio_group_yoda_test) {
                mEnvParser.saveYodaEnv(YODA_TEST);
            }
            SdkLog.debug(TAG, "修改保存 yoda_env = " + mEnvParser.getYodaEnv());
            notifyYodaEnvChange();
        }
        // Reached after both Save and Cancel, so any click on a bound view closes the screen.
        finish();
    }

    /**
     * The intent carries only its action and no extras, so receivers must read the new values back
     * from EnvParser; it is sent through the application context.
     */
    private void notifyEnvChange() {
        Intent intent = new Intent(EnvManager.ACTION_ENV_CHANGE);
        getApplication().sendBroadcast(intent);
    }

    private void notifyYodaEnvChange() {
        Intent intent = new Intent(EnvManager.ACTION_YODA_ENV_CHANGE);
        getApplication().sendBroadcast(intent);
    }

}
