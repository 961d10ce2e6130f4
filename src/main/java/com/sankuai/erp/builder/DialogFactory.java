package com.sankuai.erp.builder;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;

/**
 * Creates dialogs from fully qualified class names. The default implementation never throws or
 * returns null on failure; it returns an error placeholder naming the class instead.
 */
public interface DialogFactory {

    /**
     * 用包路径的类名和字符串，创建一个弹窗
     *
     * @param dialogClassName 期望创建的弹窗的类名，如果不存在该类，则返回一个默认的错误提示弹窗
     * @param param           传进去的
     * @return 返回dialog
     */
    Dialog createDialog(Context context, String dialogClassName, String param);

    /**
     * 用包路径的类名，创建一个弹窗
     *
     * @param dialogClassName 期望创建的弹窗的类名，如果不存在该类，则返回一个默认的错误提示弹窗
     * @return 返回dialog
     */
    Dialog createDialog(Context context, String dialogClassName);

    /**
     * 用包路径的类名，创建一个android.app.DialogFragment
     *
     * @param dialogClassName 期望创建的弹窗的类名，如果不存在该类，则返回一个默认的错误提示弹窗
     * @return 返回DialogFragment
     */
    DialogFragment createDialogFragment(String dialogClassName);

    /**
     * 用包路径的类名，创建一个v4的DialogFragment
     *
     * @param dialogClassName 期望创建的弹窗的类名，如果不存在该类，则返回一个默认的错误提示弹窗
     * @return 返回DialogFragment
     */
    android.support.v4.app.DialogFragment createSupportDialogFragment(String dialogClassName);

}
