package com.sankuai.erp.componentcenter.api;

import android.app.Fragment;

import com.sankuai.erp.componentcenter.model.Router;

/**
 * Desction:           Fragment基类
 */
public class BaseFragment extends Fragment implements Router {
    
    
}
