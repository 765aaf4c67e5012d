package com.braneno.patientmaster.interf;

/**
 * 为Fragment和Activity中对话框提供一个具体的约束
 */
public interface DialogControl {
    /**
     * 显示等待框，手动指定显示的字符
     *
     * @param resId 字符id
     */
    public void showWaitDialog(int resId);

    /**
     * 显示等待框，手动指定显示的字符
     *
     * @param text 字符
     */
    public void showWaitDialog(String text);

    /**
     * 显示等待框
     */
    public void showWaitDialog();

    /**
     * 隐藏等待框
     */
    public void hideWaitDialog();
}
