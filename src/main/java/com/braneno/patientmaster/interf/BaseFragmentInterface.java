package com.braneno.patientmaster.interf;

import android.os.Bundle;
import android.view.View;

/**
 * BaseFragment抽象接口
 */
public interface BaseFragmentInterface {
    /**
     * bindView之前执行的操作
     *
     * @param rootView 视图根节点{@link Fragment#onCreateView(LayoutInflater, ViewGroup, Bundle)}
     */
    void onBindViewBefore(View rootView);

    /**
     * 初始化控件
     */
    void initWidget(View parentView);

    /**
     * 初始化数据
     */
    void initData();

    /**
     * 进程重建
     *
     * @param savedInstanceState 保存的数据
     */
    void onRestartInstance(Bundle savedInstanceState);
}
