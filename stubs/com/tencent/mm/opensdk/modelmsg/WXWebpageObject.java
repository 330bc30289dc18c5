/*
 * Stand-in for the WeChat Open SDK's WXWebpageObject: a web page to share.
 */
package com.tencent.mm.opensdk.modelmsg;

public class WXWebpageObject implements WXMediaMessage.IMediaObject {
    public String webpageUrl;
}
