/*
 * Abstract fragment base that inflates getLayoutId(), binds views with ButterKnife and runs the
 * subclass setup hooks. It forwards toasts, login checks and wait dialogs to the host activity.
 * The login and dialog methods check the host's type first and do nothing when the host lacks the
 * needed type, which includes the time when getActivity() is null.
 */
package com.braneno.patientmaster.base;

import android.app.Application;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.braneno.patientmaster.interf.BaseFragmentInterface;
import com.braneno.patientmaster.interf.DialogControl;
import com.braneno.patientmaster.utils.ToastUtils;

/**
 * 所有Fragment的基类，提示框、等待框和登录失效交给宿主 BaseActivity
 */
public abstract class BaseFragment extends Fragment implements
        BaseFragmentInterface, View.OnClickListener, DialogControl {

    /**
     * Order matters here: onBindViewBefore runs before ButterKnife.bind, then initWidget and
     * initData, all before onStart.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View root = inflater.inflate(getLayoutId(), container, false);
        onBindViewBefore(root);
        ButterKnife.bind(this, root);
        initWidget(root);
        initData();
        // onRestartInstance runs only when the fragment is recreated with saved state, after
        // initWidget and initData have already run.
        if (savedInstanceState != null) {
            onRestartInstance(savedInstanceState);
        }
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding once the view is gone releases the view references bound into this fragment.
        ButterKnife.unbind(this);
    }

    /**
     * Subclasses return the layout resource inflated in onCreateView.
     */
    protected abstract int getLayoutId();

    /**
     * Null once the fragment is detached, so late responses can be dropped.
     */
    public Application getApplication() {
        return getActivity() == null ? null : getActivity().getApplication();
    }

    public void showToast(String msg) {
        ToastUtils.showToast(getActivity(), msg);
    }

    public void judgeLoginStatus(int code) {
        // Login handling is left to BaseActivity; any other host ignores the code.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).judgeLoginStatus(code);
        }
    }

    @Override
    public void showWaitDialog(int resId) {
        if (getActivity() instanceof DialogControl) {
            ((DialogControl) getActivity()).showWaitDialog(resId);
        }
    }

    @Override
    public void showWaitDialog(String text) {
        if (getActivity() instanceof DialogControl) {
            ((DialogControl) getActivity()).showWaitDialog(text);
        }
    }

    @Override
    public void showWaitDialog() {
        if (getActivity() instanceof DialogControl) {
            ((DialogControl) getActivity()).showWaitDialog();
        }
    }

    @Override
    public void hideWaitDialog() {
        if (getActivity() instanceof DialogControl) {
            ((DialogControl) getActivity()).hideWaitDialog();
        }
    }
}
