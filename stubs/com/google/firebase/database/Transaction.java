// Stand-in for Firebase Realtime Database's com.google.firebase.database.Transaction: the handler a
// DatabaseReference.runTransaction calls, and its result.
package com.google.firebase.database;

/**
 * Only success is offered; Firebase's Transaction.abort() has no counterpart in this stub.
 */
public class Transaction {

    public interface Handler {
        Result doTransaction(MutableData currentData);

        void onComplete(DatabaseError error, boolean committed, DataSnapshot currentData);
    }

    public static class Result {
        private final boolean success;
        private final Object node;

        private Result(boolean success, Object node) {
            this.success = success;
            this.node = node;
        }

        boolean isSuccess() {
            return success;
        }

        Object getNode() {
            return node;
        }
    }

    public static Result success(MutableData resultData) {
        return new Result(true, resultData.getNode());
    }
}
