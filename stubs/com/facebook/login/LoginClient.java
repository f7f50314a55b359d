// Stand-in for the Facebook SDK's LoginClient; only the Request type the merged DispatchRunnable passes along.
package com.facebook.login;

public class LoginClient {
    public static class Request {
    }
}
