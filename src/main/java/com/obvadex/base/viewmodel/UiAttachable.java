package com.obvadex.base.viewmodel;

/**
 * isUiAttach should report whether attachUi was called more recently than detachUi.
 */
public interface UiAttachable<V> {

    /**
     * 绑定界面
     *
     * @param view 视图
     */
    public void attachUi(V view);

    /**
     * 查看用户界面是否连接
     *
     * @return boolean
     **/
    public boolean isUiAttach();

    /**
     * 分离界面
     */
    public void detachUi();
}
