package com.fenrinia.xc9000;

/**
 * Listener for DTMF keys the SIP engine receives on a task channel.
 */
public interface DTMFCallBack {

    void DtmfData(int iasno, int ch, int state);
}
