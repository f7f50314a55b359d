// Stand-in for the Facebook SDK's com.facebook.internal.instrument.errorreport.ErrorReportData
// (not on the class path): an error report made from a message, with its time and file name.
package com.facebook.internal.instrument.errorreport;

/**
 * An error report either made from a message, stamped with the current time in seconds, or read
 * back from a JSON file. A missing message or timestamp makes it invalid, and compareTo sorts
 * newest first.
 */
public final class ErrorReportData {
    private final String errorMessage;
    private final Long timestamp;
    private final String filename;

    public ErrorReportData(String message) {
        this.errorMessage = message;
        this.timestamp = System.currentTimeMillis() / 1000;
        this.filename = "error_log_" + timestamp + ".json";
    }

    public ErrorReportData(java.io.File file) {
        org.json.JSONObject object = null;
        try (java.io.BufferedReader reader = new java.io.BufferedReader(new java.io.FileReader(file))) {
            StringBuilder text = new StringBuilder();
            for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                text.append(line);
            }
            object = new org.json.JSONObject(text.toString());
        } catch (java.io.IOException | org.json.JSONException e) {
            // an unreadable report stays invalid
        }
        this.filename = file.getName();
        this.errorMessage = object == null ? null : object.optString("error_message", null);
        this.timestamp = object == null || !object.has("timestamp") ? null : object.optLong("timestamp");
    }

    public String getMessage() {
        return errorMessage;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public int compareTo(ErrorReportData data) {
        return data.timestamp == null ? -1 : timestamp == null ? 1 : data.timestamp.compareTo(timestamp);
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
