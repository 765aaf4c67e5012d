package com.braneno.patientmaster.interf;

/**
 * 定制约束规则
 */
public interface BaseViewInterface {
    /**
     * 初始化视图组件
     */
    void initView();

    /**
     * 加载数据到UI
     */
    void initData();

}
