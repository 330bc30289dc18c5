/*
 * Stand-in for the WeChat Open SDK's IWXAPIEventHandler: the app's WXEntryActivity receives
 * WeChat's requests and answers through it.
 */
package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;

public interface IWXAPIEventHandler {
    void onReq(BaseReq req);

    void onResp(BaseResp resp);
}
