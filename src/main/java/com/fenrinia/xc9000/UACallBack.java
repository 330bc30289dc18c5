package com.fenrinia.xc9000;

/**
 * Listener for the SIP engine's signalling: SIP dialog events and UA (register/task) events,
 * forwarded by {@link XC9000UA#SipEventStatus} and {@link XC9000UA#UaEventStatus}.
 */
public interface UACallBack {

    void SipEventStatus(int method, int sipstatus, int sno_other, int domain_return, int my_id,
                        int status, String reg_username, String username);

    void UaEventStatus(int iaevent, int iastatus, String val, String rt);
}
