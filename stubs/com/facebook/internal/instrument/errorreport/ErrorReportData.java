// Stand-in for the Facebook SDK's com.facebook.internal.instrument.errorreport.ErrorReportData
// (not on the class path): an error report made from a message, with its time and file name.
package com.facebook.internal.instrument.errorreport;

public final class ErrorReportData {
    private final String errorMessage;
    private final Long timestamp;
    private final String filename;

    public ErrorReportData(String message) {
        this.errorMessage = message;
        this.timestamp = System.currentTimeMillis() / 1000;
        this.filename = "error_log_" + timestamp + ".json";
    }

    public boolean isValid() {
        return errorMessage != null && timestamp != null;
    }

    public String getFilename() {
        return filename;
    }

    @Override
    public String toString() {
        return "{\"error_message\":" + org.json.JSONObject.quote(errorMessage) + ",\"timestamp\":" + timestamp + "}";
    }
}
