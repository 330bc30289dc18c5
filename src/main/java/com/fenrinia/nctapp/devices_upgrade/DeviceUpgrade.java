/*
 * Contract for a device upgrade: start and over drive it, the int codes tag the Handler messages
 * that report progress and results, and OnUploadCallback reports failure, success and connection.
 */
package com.fenrinia.nctapp.devices_upgrade;

public interface DeviceUpgrade {
    /**
     * The WHAT codes carry progress or status text; the RESULT codes mark the upload's outcome.
     */
    int WHAT_SCHEDULE = 1, WHAT_SCHEDULE_TEXT = 2;
    int RESULT_UPLOAD_SUCCESS = 100;
    int RESULT_UPLOAD_SEND = 101;
    int RESULT_UPLOAD_FAIL_CLOSE = 102;
    int RESULT_UPLOAD_FAIL = 104;
    int RESULT_UPLOAD_BUILD_ERROR = 105;

    void start();

    void over();

    void setOnUploadCallback(OnUploadCallback onUploadCallback);

    public interface OnUploadCallback {
        void onFail(DeviceUpgrade deviceUpgrade, Throwable throwable);

        void onSuccess(DeviceUpgrade deviceUpgrade);

        void connect(DeviceUpgrade deviceUpgrade, boolean success);
    }
}
