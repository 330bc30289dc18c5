/*
 * Declares one no-argument callback, onReportAddSuccess, for implementers to be notified through.
 */
package com.fenrinia.sdk_userinfo;

/**
 * @ClassName: ReportAddInterface
 */
public interface ReportAddInterface {
        void onReportAddSuccess();
}
