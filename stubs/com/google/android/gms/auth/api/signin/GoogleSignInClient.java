// Stand-in for GoogleSignInClient: an intent to start for a result, and a sign-out that always
// succeeds.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GoogleSignInClient {
    /** Action of the intent from getSignInIntent; nothing on a device answers it. */
    public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.stub.SIGN_IN";

    private final Context context;

    GoogleSignInClient(Context context, GoogleSignInOptions options) {
        this.context = context;
    }

    public Intent getSignInIntent() {
        return new Intent(ACTION_SIGN_IN).setPackage(context.getPackageName());
    }

    /** Leaves the test account in place: it stands for the account the user would pick next. */
    public Task<Void> signOut() {
        return Tasks.forResult(null);
    }
}
