/*
 * Stand-in for the WeChat Open SDK's BaseReq (com.tencent.mm.opensdk, served only as an Android
 * library whose classes do not verify on a JVM): a request the app sends to WeChat.
 */
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {
    public String transaction;

    public abstract int getType();
}
