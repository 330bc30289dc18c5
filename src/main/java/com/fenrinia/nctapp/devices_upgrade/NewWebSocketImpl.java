package com.fenrinia.nctapp.devices_upgrade;

import android.content.Context;
import android.os.Handler;

import com.fenrinia.nctapp.bean.VoLocalFirmware;
import com.fenrinia.tool_devipconfig.bean.VoUpgradeConfig;
import com.fenrinia.tool_devipconfig.utils.UpgradeConfig;

/**
 * The WebSocket upgrade of newer devices, on the address and port of a {@link VoUpgradeConfig}
 * (80 or 8081) instead of the fixed 8016 of {@link WebSocketImpl}. The exchange is the same:
 * setting (token), ViewData (upload name and path), upload start, binary chunks, end, then
 * update with the result.
 */
public class NewWebSocketImpl extends WebSocketImpl {
    private VoUpgradeConfig mVoUpgradeConfig;

    public NewWebSocketImpl(Context mContext, VoUpgradeConfig voUpgradeConfig, Handler mHandler, VoLocalFirmware voLocalFirmware) {
        super(mContext, null, mHandler, voLocalFirmware);
        this.mVoUpgradeConfig = voUpgradeConfig;
    }

    @Override
    String getWebSocketUrl() {
        String url = UpgradeConfig.getUrlPrefix(mVoUpgradeConfig.getType()) + mVoUpgradeConfig.getIp();
        if (mVoUpgradeConfig.getPort() != 80) {
            url += ":" + mVoUpgradeConfig.getPort();
        }
        return url;
    }
}
