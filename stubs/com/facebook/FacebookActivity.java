// Stand-in for com.facebook.FacebookActivity (Facebook SDK): the login screen that LoginManager opens. It asks
// nothing and reaches no server: it finishes at once with RESULT_OK, granting the permissions asked for, for the
// local user made from the provider's name.
package com.facebook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;

public class FacebookActivity extends Activity {
    public static final String EXTRA_PERMISSIONS = "com.facebook.permissions";
    public static final String EXTRA_ACCESS_TOKEN = "access_token";
    public static final String EXTRA_USER_ID = "user_id";
    public static final String EXTRA_GRANTED_SCOPES = "granted_scopes";

    private static final String PROVIDER_NAME = "Facebook";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<String> permissions = getIntent().getStringArrayListExtra(EXTRA_PERMISSIONS);
        String userId = PROVIDER_NAME.toLowerCase() + "-user";

        Intent result = new Intent();
        result.putExtra(EXTRA_USER_ID, userId);
        result.putExtra(EXTRA_ACCESS_TOKEN, "local-access-token:" + userId);
        result.putStringArrayListExtra(EXTRA_GRANTED_SCOPES, permissions == null ? new ArrayList<>() : permissions);
        setResult(RESULT_OK, result);
        finish();
    }
}
