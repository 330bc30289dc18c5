package com.fenrinia.xc9000;

/**
 * Listener for the media the SIP engine hands up: received audio and video frames and the
 * output of its echo canceller / echo suppressor.
 */
public interface DataCallBack {

    void PutAudiodata(int iamediatype, int iassrc, byte[] abdata, int iasno, long iuts);

    void PutVideodata(int iamediatype, int iassrc, byte[] abdata, int iuts);

    void PutAudiodataechocanceller(int iamediatype, int ieventtime, byte[] idata);

    void PutAudiodataechocancellerFile(int iamediatype, int ieventtime, byte[] idata, int id, byte[] phonett);

    void PutAudiodataechosupress(int size, byte[] outbuf, int rdatasize, byte[] data, int timestamp);
}
