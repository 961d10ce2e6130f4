/*
 * Changes a member's pay password through AlterPwdPresenter against the cloud store, where the
 * password is kept as an MD5 hash. A wrong old password must produce the
 * VERIFY_PAY_PASSWORD_FAILED code, and the right one must produce an AlterPwdResult and store the
 * new hash. One presenter serves both attempts; attachView switches it to a fresh view each time,
 * so each wait sees only that attempt's callback.
 */
package com.sankuai.erp.module.vip2.client.password.presenter;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;
import com.sankuai.erp.component.vip.bean.parameter.AlterPwdBody;
import com.sankuai.erp.component.vip.bean.result.AlterPwdResult;
import com.sankuai.erp.component.vip.bean.result.ResetPwdResult;
import com.sankuai.erp.component.vip.constant.ErrorCode;
import com.sankuai.erp.module.vip2.VipCloudTestSupport;
import com.sankuai.erp.module.vip2.client.password.view.AlterPwdView;
import com.sankuai.erp.platform.util.Md5Util;
import com.sankuai.erp.standin.cloud.CloudStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Card management: changing the member's pay password (the password dialog's presenter; the dialog
 * sends both passwords as MD5).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AlterPwdTest extends VipCloudTestSupport {

    /** The right old password changes it; the wrong one is refused with the code the dialog clears the field on. */
    @Test
    public void passwordIsChangedOnlyWithTheOldOne() throws Exception {
        JsonObject member = member("13800000061", 0);
        // The stored password is set to md5("111111"), which is what the right attempt must send
        // as the old one.
        store.update(CloudStore.MEMBERS, "id", id(member), CloudStore.row("payPwd", Md5Util.md5("111111")));

        PwdView wrong = new PwdView();
        AlterPwdPresenter presenter = new AlterPwdPresenter();
        // The failing attempt goes first, so the stored hash is still md5("111111") when the right
        // attempt runs.
        presenter.attachView(wrong);
        presenter.alterPwd(body(id(member), "999999", "222222"));
        assertEquals(ErrorCode.VERIFY_PAY_PASSWORD_FAILED.getCode(), await(wrong.result));

        PwdView right = new PwdView();
        // A fresh view is attached, so the error code from the first attempt cannot answer this
        // wait.
        presenter.attachView(right);
        presenter.alterPwd(body(id(member), "111111", "222222"));
        assertEquals(true, await(right.result) instanceof AlterPwdResult);
        // The store must now hold md5("222222"), showing the new hash was written in place of the
        // old one.
        assertEquals(Md5Util.md5("222222"), store.find(CloudStore.MEMBERS, "id", id(member)).get("payPwd").getAsString());
    }

    /**
     * Both passwords are hashed with Md5Util before they are sent, so only hashes go to the
     * presenter.
     */
    private static AlterPwdBody body(long customerId, String oldPwd, String newPwd) throws Exception {
        AlterPwdBody body = new AlterPwdBody();
        body.customerId = customerId;
        body.originalPwd = Md5Util.md5(oldPwd);
        body.newPwd = Md5Util.md5(newPwd);
        return body;
    }

    private static class PwdView implements AlterPwdView {
        final AtomicReference<Object> result = new AtomicReference<>();

        /**
         * Errors are recorded as their code alone, so the test compares against the ErrorCode
         * value and not the message.
         */
        @Override public void onError(int code, String msg) { result.set(code); }
        @Override public void onAlterPwdSuccess(AlterPwdResult data) { result.set(data); }
        @Override public void onResetPwdSuccess(ResetPwdResult data) { result.set(data); }
        @Override public void onResetPwdError(int code, String msg) { result.set(code); }
    }
}
