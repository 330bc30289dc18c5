package com.fenrinia.tool_devipconfig;

/**
 * reportProgress ignores all its arguments, so a null listener or any progress value has no
 * effect.
 */
public final class ConfigProgressNotifier {

    /**
     * 回调配置进度（当前不做任何处理）
     *
     * @param progressListener 回调接口
     * @param progress         进度
     * @param isSuccess        是否成功
     * @noinspection EmptyMethod
     */
    public static void reportProgress(
            DevIpConfigManager.OnConfigProgressCallback progressListener,
            int progress,
            boolean isSuccess
    ) {
    }
}
