package com.fenrinia.xc9000ua.common.utils;

/**
 * Build variant switches of the XC-APP module.
 */
public class VersionConfig {
    /**
     * The variant that answers incoming talk calls by itself (no ringing screen).
     */
    public static final boolean USE_FORZYGS = false;
}
