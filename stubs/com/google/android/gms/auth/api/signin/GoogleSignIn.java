// Stand-in for GoogleSignIn: there is no account unless a test sets one with setTestAccount.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GoogleSignIn {
    /** Status code of the failure when no account is chosen (the user backed out). */
    private static final int NO_ACCOUNT_CHOSEN = 12501;

    private static volatile GoogleSignInAccount testAccount;

    private GoogleSignIn() {
    }

    /** For tests: the account the next sign-in result returns; null means none. */
    public static void setTestAccount(GoogleSignInAccount account) {
        testAccount = account;
    }

    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        return new GoogleSignInClient(context, options);
    }

    /** Succeeds with the test account, or fails with an ApiException when none is set. */
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        GoogleSignInAccount account = testAccount;
        if (account == null) {
            return Tasks.forException(new ApiException(NO_ACCOUNT_CHOSEN, "No Google account was chosen"));
        }
        return Tasks.forResult(account);
    }
}
