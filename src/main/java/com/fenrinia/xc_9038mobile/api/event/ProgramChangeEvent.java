package com.fenrinia.xc_9038mobile.api.event;

/**
 * Posted when the box's program lists (task schemes) change.
 */
public class ProgramChangeEvent {
}
