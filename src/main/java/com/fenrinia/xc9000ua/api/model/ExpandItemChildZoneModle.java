package com.fenrinia.xc9000ua.api.model;

/**
 * A child zone row of a terminal in the expandable zone lists.
 */
public class ExpandItemChildZoneModle {
}
