// Stand-in for the Facebook SDK's com.facebook.HttpMethod (not on the class path).
package com.facebook;

public enum HttpMethod {
    GET, POST, DELETE
}
