/*
 * Holds device model names as String constants, one per model; the value, not the field name, is
 * the exact text, e.g. XC_9038 holds "XC-9038N", with a suffix that the name lacks.
 */
package com.fenrinia.paramconfig.common;

public class DevType {

    public static final String XC_9000 = "XC-9000";
    public static final String XC_9033G = "XC-9033G";

    public static final String XC_9038 = "XC-9038N";
    public static final String XC_9620 = "XC-9620A";
    public static final String XC_9630 = "XC-9630A";

    public static final String ECT_8091 = "ECT-8091";
    public static final String NAC_5061A = "NAC-5061A";

    public static final String NAS_8507 = "NAS-8507B";
    public static final String NGS_3402B = "NGS-3402B";
    public static final String LCS_5201 = "LCS-5201A";

    public static final String XC_Access = "XC-Access";
}
