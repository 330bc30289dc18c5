package com.fenrinia.xc9000;

/**
 * Echo canceller options exchanged with the SIP engine: the caller passes an instance to
 * {@code audioechocancellergetopt*} and the engine fills it and hands it back.
 */
public class Echocancelleropt {
    public int respone;
    public int sample;
    public int chid;
}
