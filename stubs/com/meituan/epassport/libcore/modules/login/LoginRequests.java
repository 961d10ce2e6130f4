// Stand-in for the EPassport sign-in SDK (com.meituan.epassport), written from its callers.
package com.meituan.epassport.libcore.modules.login;

import com.meituan.epassport.constants.AccountGlobal;
import com.meituan.epassport.libcore.network.ApiServiceProvider;
import com.meituan.epassport.modules.login.model.User;
import com.meituan.epassport.network.NetworkTransformers;
import com.meituan.epassport.network.model.BizApiResponse;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * The account sign-in request that the login presenters share: answers on the main thread.
 */
final class LoginRequests {

    private LoginRequests() {
    }

    static Observable<User> accountLogin(String partKey, CharSequence login, CharSequence password, int partType) {
        Map<String, String> params = new HashMap<>();
        params.put("login", String.valueOf(login));
        params.put("password", String.valueOf(password));
        params.put("part_type", String.valueOf(partType));
        if (partKey != null) {
            params.put("part_key", partKey);
        }
        if (AccountGlobal.INSTANCE.getAccountParams() != null) {
            params.put("app_key", String.valueOf(AccountGlobal.INSTANCE.getAccountParams().getAppKey()));
        }
        return ApiServiceProvider.get().login(params)
                .compose(NetworkTransformers.<User>handleResponse())
                .map(new Func1<BizApiResponse<User>, User>() {
                    @Override
                    public User call(BizApiResponse<User> response) {
                        return response.getData();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
