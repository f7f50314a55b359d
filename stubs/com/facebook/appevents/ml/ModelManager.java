// Stand-in for the Facebook SDK's com.facebook.appevents.ml.ModelManager (not on the class path):
// a model task and its rule-file download. Nothing is downloaded by the stand-in.
package com.facebook.appevents.ml;

import com.facebook.appevents.internal.FileDownloadTask;

public final class ModelManager {

    public enum Task {
        MTML_INTEGRITY_DETECT
    }

    /** No model is loaded here, so there is no prediction (callers read null as "none"). */
    public static String[] predict(Task task, float[][] denses, String[] texts) {
        return null;
    }

    public static class TaskHandler {
        public String useCase;
        public int versionId;
        public String ruleUri;
        public Model model;
        public java.io.File ruleFile;
        public Runnable onPostExecute;

        /** There is no network here, so the callback is never told about a file. */
        public static void downloadRuleFile(String uri, String name, FileDownloadTask.Callback onComplete) {
        }
    }
}
