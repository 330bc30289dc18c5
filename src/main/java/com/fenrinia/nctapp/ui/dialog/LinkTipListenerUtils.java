package com.fenrinia.nctapp.ui.dialog;

/**
 * 链接提示监听工具类
 */
public final class LinkTipListenerUtils {

    /**
     * 空实现，不处理监听器
     *
     * @param listener 状态监听器
     */
    public static void attachStateListener(LinkTipDialog.OnStateListener listener) {
    }
}
