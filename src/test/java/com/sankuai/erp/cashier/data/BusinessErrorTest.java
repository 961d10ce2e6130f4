package com.sankuai.erp.cashier.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.sankuai.erp.cashier.R;
import com.sankuai.erp.cashier.SignedApplication;
import com.sankuai.erp.cashier.WelComeActivity;
import com.sankuai.erp.cashier.dialog.PosDialogManager;
import com.sankuai.erp.common.http.ApiResponse;
import com.sankuai.erp.component.posruntime.LoginStatusHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Business error codes to the UI: an error answer handed to BusinessExceptionDispatcher (what the
 * clients' BusinessExceptionInterceptor does) while a page is on screen and the cashier is signed in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SignedApplication.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class BusinessErrorTest {
    private FragmentActivity page;

    @Before
    public void setUp() {
        page = Robolectric.buildActivity(FragmentActivity.class).setup().windowFocusChanged(true).get();
        LoginStatusHelper.getInstance().setLoginStatus(LoginStatusHelper.LoginStatus.LOGIN);
    }

    /**
     * Kick-off (10): the main page's callback shows the kick-off dialog (as MainActivity does), whose
     * only button signs out and restarts at the welcome page; a second kick-off is not handled again.
     */
    @Test
    public void kickOffSignsOutAndRestartsOnce() {
        List<android.os.Message> kicks = new ArrayList<>();
        BusinessExceptionDispatcher.getInstance().setKickoffCallback(message -> {
            kicks.add(message);
            PosDialogManager.getInstance().showKickOffDialog(message);
        });
        BusinessExceptionDispatcher.getInstance().handle(error(10, "该设备已在其他地方登录"));
        BusinessExceptionDispatcher.getInstance().handle(error(10, "该设备已在其他地方登录"));
        shadowOf(Looper.getMainLooper()).idle();
        BusinessExceptionDispatcher.getInstance().clearKickoffCallback();

        assertEquals(1, kicks.size());
        assertEquals(LoginStatusHelper.LoginStatus.KICKED_OFF, LoginStatusHelper.getInstance().getLoginStatus());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btn_right).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(WelComeActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    /** Tenant/shop mismatch with the master POS (105): the server's message is shown in a dialog. */
    @Test
    public void tenantMismatchShowsTheServersMessage() {
        BusinessExceptionDispatcher.getInstance().handle(error(105, "当前门店与主收银不一致"));
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("当前门店与主收银不一致", ((TextView) dialog.findViewById(R.id.dialog_message)).getText().toString());
    }

    private static ApiResponse<Object> error(int code, String message) {
        ApiResponse<Object> response = new ApiResponse<>();
        response.setCode(code);
        ApiResponse.Error error = new ApiResponse.Error();
        error.setCode(code);
        error.setMessage(message);
        response.setError(error);
        return response;
    }
}
