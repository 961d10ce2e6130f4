package com.sankuai.erp.componentcenter.api;

import android.support.v4.app.Fragment;

import com.sankuai.erp.componentcenter.model.Router;

/**
 * Desction:           Support library 的Fragment基类
 */
public class BaseV4Fragment extends Fragment implements Router {
    
    
}
