/*
 * Runs sign-in and sign-out for the login screen. Email and password sign-in goes through
 * LoginApi. Facebook, VK and Google sign-in each collect an email and display name from their own
 * SDK or API, then all three meet in startExternalLogin, which posts them to OauthApi. On success
 * both paths store the returned token with PreferencesUtil, finish, and open AppListActivity; the
 * email is saved only when a request completes. When started with the logout extra, onCreate
 * instead calls the server logout, removes the stored token and ends the VK and Facebook sessions;
 * results from the Facebook, VK and Google screens all return through onActivityResult, which
 * routes them by request code.
 */
package com.talrafen.previewer.login;

import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.TransitionDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.google.android.gms.auth.GoogleAuthException;
import com.google.android.gms.auth.GoogleAuthUtil;
import com.google.android.gms.auth.UserRecoverableAuthException;
import com.google.android.gms.common.AccountPicker;
import com.talrafen.previewer.BaseApiResponse;
import com.talrafen.previewer.BaseOAuthApiResponse;
import com.talrafen.previewer.ClientUtil;
import com.talrafen.previewer.PreferencesUtil;
import com.talrafen.previewer.R;
import com.talrafen.previewer.SubscriptionUtil;
import com.talrafen.previewer.applist.AppListActivity;
import com.talrafen.previewer.login.rest.LoginApi;
import com.talrafen.previewer.login.rest.OauthApi;
import com.talrafen.previewer.login.rest.entities.AccountTypes;
import com.talrafen.previewer.login.rest.entities.LogoutCredentials;
import com.talrafen.previewer.login.rest.entities.UserCredentials;
import com.talrafen.previewer.login.rest.entities.UserExternalCredentials;
import com.vk.sdk.VKAccessToken;
import com.vk.sdk.VKCallback;
import com.vk.sdk.VKSdk;
import com.vk.sdk.api.VKApi;
import com.vk.sdk.api.VKApiConst;
import com.vk.sdk.api.VKError;
import com.vk.sdk.api.VKParameters;
import com.vk.sdk.api.VKRequest;
import com.vk.sdk.api.VKResponse;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit.RestAdapter;
import retrofit.RetrofitError;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class LoginActivity extends AppCompatActivity implements View.OnClickListener, TextView.OnEditorActionListener {

    /**
     * Boolean intent extra; when true, onCreate runs server and social logout instead of filling
     * in the saved email.
     */
    public static final String KEY_DO_LOGOUT = "logout";

    private static final String TAG = "login";

    /**
     * Clear icons for the two fields; their clicks go through onClick to onClearEmail and
     * onClearPass.
     */
    @BindView(R.id.icDelEmail) ImageView delEmail;
    @BindView(R.id.icDelPass)  ImageView delPass;

    @BindView(R.id.login_email) EditText userEmail;
    @BindView(R.id.login_pwd) EditText userPass;
    @BindView(R.id.btn_login) Button   login;
    @BindView(R.id.btn_info)  Button   info;

    /**
     * Tapping this text opens the privacy policy via startPolicy.
     */
    @BindView(R.id.text_police) TextView textPolicy;

    /**
     * Built in onCreate against the api_url resource and used for both password sign-in and
     * logout.
     */
    private LoginApi mLoginApi;
    /**
     * Holds the latest sign-in request, password or external; each new attempt overwrites it, and
     * onDestroy unsubscribes it together with the logout request.
     */
    private Subscription mAuthSubscription;
    private Subscription mSignOutSubscription;
    /**
     * Receives the Facebook login results that onActivityResult forwards, which then reach the
     * callback registered in initFacebookCallback.
     */
    private CallbackManager fbCallbackManager;
    /**
     * Client for external sign-in, built against the external_sign_url resource.
     */
    private OauthApi oauthLoginApi;
    private LoginButton fbLoginButton;
    /**
     * Request codes for the account picker and for the recovery screen shown when getting a Google
     * token needs user action; onActivityResult handles both the same way.
     */
    private static final int GOOGLE_REQUEST_CODE = 1000;
    private static final int GOOGLE_REQUEST_CODE_RECOVERY = 1001;

    /**
     * Restricts the account picker to Google accounts.
     */
    private static final String[] ACCOUNT_TYPES = new String[]{"com.google"};
    /**
     * Scope passed to GoogleAuthUtil.getToken; the token is then used only to read the profile
     * name.
     */
    private static final String SCOPES = "oauth2:https://www.googleapis.com/auth/userinfo.profile";

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //before setContentView()
        fbCallbackManager = CallbackManager.Factory.create();

        setContentView(R.layout.activity_login);

        // Fills the annotated view fields; this must happen before the listeners below are
        // attached to them.
        ButterKnife.bind(this);

        login = findViewById(R.id.btn_login);
        info = findViewById(R.id.btn_info);

        login.setOnClickListener(this);
        info.setOnClickListener(this);

        delEmail.setOnClickListener(this);
        delPass.setOnClickListener(this);
        textPolicy.setOnClickListener(this);

        // Lets the keyboard Go action on the password field start sign-in, see onEditorAction.
        userPass.setOnEditorActionListener(this);

        final String api_url = getString(R.string.api_url);
        // If ClientUtil cannot build its adapter and throws KeyManagementException or
        // NoSuchAlgorithmException, a plain Retrofit adapter with basic logging is used for the
        // same endpoint.
        try {
            mLoginApi = ClientUtil.createRestAdapter(api_url).create(LoginApi.class);
        } catch (KeyManagementException | NoSuchAlgorithmException e) {
            Log.e(TAG, "Couldn't create instance", e);
            mLoginApi = new RestAdapter.Builder().setLogLevel(RestAdapter.LogLevel.BASIC).setEndpoint(api_url)
                    .build().create(LoginApi.class);
        }

        final String external_url = getString(R.string.external_sign_url);
        // Same fallback as above, for the external sign-in client.
        try {
            oauthLoginApi = ClientUtil.createRestAdapter(external_url).create(OauthApi.class);
        } catch (KeyManagementException | NoSuchAlgorithmException e) {
            Log.e(TAG, "Couldn't create instance", e);
            oauthLoginApi = new RestAdapter.Builder().setLogLevel(RestAdapter.LogLevel.BASIC).setEndpoint(external_url)
                    .build().create(OauthApi.class);
        }

        // The saved email is reloaded only after the server logout ends, inside performLogout's
        // callbacks, so this branch does not call loadStoredEmail itself.
        if(getIntent().getBooleanExtra(KEY_DO_LOGOUT, false)){
            // initiate logout in background, and do external logout
            performLogout();
            logoutOAuth();
        }
        else{
            loadStoredEmail();
        }

        // Registered on every launch, including the logout case, so Facebook results always have a
        // callback to reach.
        initFacebookCallback();

        findViewById(R.id.gp_login_button).setOnClickListener(this);
        findViewById(R.id.fb_login_button).setOnClickListener(this);
        findViewById(R.id.vk_login_button).setOnClickListener(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling both requests stops late responses from showing toasts, dismissing dialogs or
        // starting activities after the activity is gone.
        SubscriptionUtil.unsubscribeQuietly(mAuthSubscription, mSignOutSubscription);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * One click handler for every button and icon, dispatched by view id; clicks from ids not
     * listed here are ignored.
     */
    @Override public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login:{
                startLogin();
                break;
            }
            case R.id.btn_info:{
                showInfoDialog();
                break;
            }
            case R.id.icDelEmail:{
                onClearEmail();
                break;
            }
            case R.id.icDelPass:{
                onClearPass();
                break;
            }
            case R.id.text_police:{
                startPolicy();
                break;
            }
            case R.id.gp_login_button:{ // google
                startGoogleLogin();
                break;
            }
            case R.id.fb_login_button:{
                startFacebookLogin();
                break;
            }
            case R.id.vk_login_button:{
                startVkLogin();
                break;
            }
        }
    }

    /**
     * Only the Go action from the password field is consumed; returning false leaves every other
     * action to default handling.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if(v.getId() == R.id.login_pwd && actionId == EditorInfo.IME_ACTION_GO){
            startLogin();
            return true;
        }
        return false;
    }

    /**
     * Opens the policy document in any app that handles a view intent for its address.
     */
    private void startPolicy() {
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://app-vendor.example/Content/Privacy_Policy.pdf"));
        startActivity(intent);
    }

    /**
     * Checks the email first, so when both fields are empty only the email message appears. It
     * then posts the credentials with LoginApi.authorizeUser on the io scheduler and handles the
     * reply on the main thread.
     */
    private void startLogin() {
        userEmail = findViewById(R.id.login_email);
        userPass = findViewById(R.id.login_pwd);

        final String email = userEmail.getText().toString();
        final String password = userPass.getText().toString();

        if (email.isEmpty()) {
            showError(getString(R.string.toast_email_empty), userEmail);
            return;
        }
        // The text is already captured in email and password, so clearing the fields does not
        // change what is sent.
        onClearEmail();

        if (password.isEmpty()) {
            showError(getString(R.string.toast_password_empty), userPass);
            return;
        }
        onClearPass();

        // A new dialog for each attempt: it is shown on subscribe and dismissed on failure, while
        // on success the activity finishes instead.
        final LoadingDialogFragment dialog = LoadingDialogFragment.create();

        mAuthSubscription = mLoginApi
                .authorizeUser(new UserCredentials(email, password))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Action0() {
                    @Override public void call() {
                        onClearEmail();
                        onClearPass();

                        dialog.show(getSupportFragmentManager(), "loading");
                    }
                }).subscribe(new Action1<BaseApiResponse<String>>() {
                    @Override public void call(BaseApiResponse<String> response) {
                        // A reply without the error flag carries the token in its data, and the
                        // token is saved before AppListActivity is opened.
                        if (!response.isErr()) {
                            PreferencesUtil.saveToken(LoginActivity.this, response.getData());

                            Intent intent = new Intent(LoginActivity.this, AppListActivity.class);
                            finish();
                            startActivity(intent);

                        } else {
                            onClearEmail();
                            onClearPass();
                            showToast(getString(R.string.err_sign_in));
                            dialog.dismiss();
                        }
                    }
                }, new Action1<Throwable>() {
                    // Only Retrofit errors produce a toast; any other throwable is only logged.
                    @Override public void call(Throwable error) {
                        Log.e(TAG, "Sign in error", error);
                        dialog.dismiss();
                        if (error instanceof RetrofitError) {
                            showToast(getString(R.string.err_service_unavailable));
                        }
                    }
                }, new Action0() {
                    // Runs only when the request completes without a throwable, whether or not the
                    // server accepted the credentials, so the email is remembered for the next
                    // launch.
                    @Override public void call() {
                        storeEmail(email);
                    }
                });
    }

    private void showInfoDialog() {
        InfoDialogFragment dialog = InfoDialogFragment.create();
        dialog.show(getSupportFragmentManager(), "info");
    }

    /**
     * Shows the message as a long toast and empties both fields.
     */
    private void showError(String message, EditText field) {
        showToast(message);
        onClearEmail();
        onClearPass();
    }

    private void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    /**
     * Both transition helpers need the field background to be a TransitionDrawable, otherwise the
     * cast throws ClassCastException.
     */
    private void resetTransition(EditText edit) {
        TransitionDrawable drawable = (TransitionDrawable) edit.getBackground();
        drawable.resetTransition();
    }

    private void startTransition(EditText edit) {
        TransitionDrawable drawable = (TransitionDrawable) edit.getBackground();
        // Moves to the second layer over 200 milliseconds.
        drawable.startTransition(200);
    }

    /**
     * Sends the stored token to LoginApi.logOut while input is locked and a loading dialog is
     * shown. Whether the call fails or completes, input is unlocked, the local token removed and
     * the saved email reloaded, so the local token is cleared even when the server cannot be
     * reached.
     */
    private void performLogout() {
        final LoadingDialogFragment dialog = LoadingDialogFragment.create();

        final LogoutCredentials credentials = new LogoutCredentials(false, null
                , PreferencesUtil.loadToken(this));

        mSignOutSubscription = mLoginApi
                .logOut(credentials)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Action0() {
                    @Override public void call() {
                        lockInput(true);
                        System.out.println("================== LOGOUT_STARTED =================");
                        dialog.show(getSupportFragmentManager(), "loading");
                    }
                }).subscribe(new Action1<BaseApiResponse<Void>>() {
                    @Override public void call(BaseApiResponse<Void> response) {
                        System.out.println("================== LOGOUT_PROCESS =================");
                        dialog.dismiss();
                    }
                }, new Action1<Throwable>() {
                    // The dialog is dismissed here as well, because the completion callback does
                    // not run after an error.
                    @Override public void call(Throwable error) {
                        System.out.println("================== ERROR_OCCURED =================");
                        Log.e(TAG, "Sign out error", error);
                        dialog.dismiss();
                        lockInput(false);
                        invalidateToken();
                        loadStoredEmail();
                    }
                }, new Action0() {
                    // On normal completion the dialog was already dismissed in onNext.
                    @Override public void call() {
                        System.out.println("================== LOGOUT_FINISHED =================");
                        lockInput(false);
                        invalidateToken();
                        loadStoredEmail();
                    }
                });
    }

    /**
     * Disables both fields while locked, so nothing can be typed during logout.
     */
    private void lockInput(boolean lock) {
        userEmail.setEnabled(!lock);
        userPass.setEnabled(!lock);
    }

    private void invalidateToken() {
        Log.d(TAG, "Removing token...");
        PreferencesUtil.removeToken(this);
    }

    private void storeEmail(String email) {
        PreferencesUtil.saveMail(this, email);
    }

    /**
     * Checks the field for null before filling in the saved email.
     */
    private void loadStoredEmail() {
        String mail = PreferencesUtil.loadMail(this);
        if (userEmail != null) {
            userEmail.setText(mail);
        }
    }

    /**
     * Setting null leaves the field empty; called after each sign-in attempt starts as well as
     * from the clear icon.
     */
    public void onClearEmail() {
        userEmail.setText(null);
    }

    public void onClearPass() {
        userPass.setText(null);
    }


    // FB
    private void initFacebookCallback() {
        // On Facebook success, a Graph me request is made with the returned access token, and its
        // callback passes the email and name to startExternalLogin as a FACEBOOK account. Cancel
        // does nothing and errors are only printed.
        LoginManager.getInstance().registerCallback(fbCallbackManager,
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(final LoginResult loginResult) {
                        GraphRequest request = GraphRequest.newMeRequest(
                                loginResult.getAccessToken(),
                                new GraphRequest.GraphJSONObjectCallback() {
                                    @Override
                                    public void onCompleted(
                                            JSONObject object,
                                            GraphResponse response) {
                                        // getString throws JSONException when the reply lacks
                                        // email or name, and the sign-in attempt then stops after
                                        // the trace is printed.
                                        try {
                                            startExternalLogin(
                                                    object.getString("email"),
                                                    object.getString("name"),
                                                    AccountTypes.FACEBOOK
                                            );
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }

                                    }

                                });
                        // The fields parameter makes the me reply include email, which is not
                        // among the fields the Graph API returns by default.
                        Bundle parameters = new Bundle();
                        parameters.putString("fields", "name,email");
                        request.setParameters(parameters);
                        request.executeAsync();
                    }

                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onError(FacebookException error) {
                        error.printStackTrace();
                    }
                });

    }

    /**
     * Shared by Facebook, VK and Google sign-in. It posts the email, the name, the account type's
     * string form and the maapps_key resource to OauthApi, then handles the reply as password
     * sign-in does, except that success is read from isSuccess. The subscription replaces
     * mAuthSubscription so that onDestroy can cancel it.
     */
    private void startExternalLogin(final String email, final String name, AccountTypes accountType) {

        final LoadingDialogFragment dialog = LoadingDialogFragment.create();
        mAuthSubscription = oauthLoginApi
                .authorizeUserWithOAuth(new UserExternalCredentials(
                        email, name, accountType.toString(), getString(R.string.maapps_key)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Action0() {
                    @Override public void call() {
                        onClearEmail();
                        onClearPass();

                        dialog.show(getSupportFragmentManager(), "loading");
                    }
                }).subscribe(new Action1<BaseOAuthApiResponse<String>>() {
                    @Override public void call(BaseOAuthApiResponse<String> response) {
                        if (response.isSuccess()) {
                            PreferencesUtil.saveToken(LoginActivity.this, response.getData());

                            Intent intent = new Intent(LoginActivity.this, AppListActivity.class);
                            finish();
                            startActivity(intent);


                        } else {
                            onClearEmail();
                            onClearPass();
                            showToast(getString(R.string.err_sign_in));
                            dialog.dismiss();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override public void call(Throwable error) {
                        Log.e(TAG, "Sign in error", error);
                        dialog.dismiss();
                        if (error instanceof RetrofitError) {
                            showToast(getString(R.string.err_service_unavailable));
                        }
                    }
                }, new Action0() {
                    // The email is stored on completion even when isSuccess was false.
                    @Override public void call() {
                        storeEmail(email);
                    }
                });
    }

    /**
     * Ends the local VK and Facebook sessions, each only if one exists.
     */
    private void logoutOAuth() {
        if (VKSdk.isLoggedIn()) {
            VKSdk.logout();
        }
        if (AccessToken.getCurrentAccessToken() != null) {
            LoginManager.getInstance().logOut();
        }
    }

    /**
     * Shows the account picker limited to Google accounts; the chosen account name comes back in
     * onActivityResult under GOOGLE_REQUEST_CODE.
     */
    private void startGoogleLogin() {
        Intent intent = AccountPicker.newChooseAccountIntent(null, null, ACCOUNT_TYPES,
                false, null, null, null, null);
        startActivityForResult(intent, GOOGLE_REQUEST_CODE);
    }

    private void startFacebookLogin() {
        // Requests the email permission so the later Graph request can return the email.
        LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("email"));
    }

    private void startVkLogin() {
        // Requests the VK email scope; the resulting token, which includes the email, arrives
        // through onActivityResult.
        VKSdk.login(this, "email");
    }

    /**
     * VKSdk.onActivityResult consumes VK results and returns true for them, and only otherwise is
     * the result passed to Facebook or Google handling. For Google, a cancelled picker (resultCode
     * not RESULT_OK) is ignored, and the account name extra is used as the email for the token
     * request.
     */
    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (!VKSdk.onActivityResult(requestCode, resultCode, data, new VKCallback<VKAccessToken>() {
            @Override
            public void onResult(VKAccessToken res) {
                doVkUserInfoRequest(res);
            }

            @Override
            public void onError(VKError error) {
                System.out.println(error.errorMessage);
            }
        })) {
            super.onActivityResult(requestCode, resultCode, data);
            // Facebook login results use the SDK's callback request code offset as their request
            // code.
            if (requestCode == FacebookSdk.getCallbackRequestCodeOffset()) { // fb
                fbCallbackManager.onActivityResult(requestCode, resultCode, data);
            } else if ((requestCode == GOOGLE_REQUEST_CODE || requestCode == GOOGLE_REQUEST_CODE_RECOVERY) && resultCode == RESULT_OK) {
                String email = data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
                doGoogleUserInfoRequest(email);
            }
        }
    }

    /**
     * The email comes from the VK token, while a users.get request for the token's user id
     * supplies the first and last name. They are joined with one space and passed to
     * startExternalLogin as a VK account.
     */
    private void doVkUserInfoRequest(VKAccessToken token) {
        final String email = token.email;
        VKRequest request = VKApi.users().get(VKParameters.from(VKApiConst.OWNER_ID, token.userId));
        request.executeWithListener(new VKRequest.VKRequestListener() {
            @Override
            public void onComplete(VKResponse response) {
                try {
                    // The reply holds an array with one user object; a missing key throws
                    // JSONException, and sign-in then stops after the trace is printed.
                    JSONObject userData = response.json.getJSONArray("response").getJSONObject(0);
                    StringBuilder nameBuf = new StringBuilder();
                    nameBuf.append(userData.getString("first_name"))
                            .append(" ")
                            .append(userData.getString("last_name"));
                    startExternalLogin(email, nameBuf.toString(), AccountTypes.VK);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void attemptFailed(VKRequest request, int attemptNumber, int totalAttempts) {
                super.attemptFailed(request, attemptNumber, totalAttempts);
            }

            @Override
            public void onError(VKError error) {
                System.out.println(error.errorMessage);
            }
        });
    }

    /**
     * Runs the token and profile lookups in an AsyncTask so they stay off the main thread.
     */
    private void doGoogleUserInfoRequest(String email) {
        new GoogleUserdataCallbackHandler(LoginActivity.this, SCOPES, email).execute();
    }

    /**
     * Gets a Google access token for the chosen account in the background and reads the profile
     * name with it, then calls startExternalLogin with GOOGLE on the main thread. If the token or
     * the name cannot be fetched, _name stays null and startExternalLogin is still called.
     */
    private class GoogleUserdataCallbackHandler extends AsyncTask<Void, Void, Void> {


        /**
         * The token is appended to this query as the value of access_token.
         */
        private static final String GOOGLE_API_URL =
                "https://www.googleapis.com/oauth2/v1/userinfo?alt=json&access_token=";
        private String _scope;
        private String _email;
        private String _name;
        /**
         * Context for GoogleAuthUtil.getToken.
         */
        private Activity _activity;

        GoogleUserdataCallbackHandler(Activity activity, String scope, String email) {
            _activity = activity;
            _scope = scope;
            _email = email;
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                String token = fetchToken();
                // A null token means fetchToken already dealt with the failure, so no profile
                // request is made.
                if (token != null) {
                    _name = fetchUsername(token);
                }

            } catch (IOException e) {
                // The fetchToken() method handles Google-specific exceptions,
                // so this indicates something went wrong at a higher level.
                // We can't continue.
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            // Called on the main thread after doInBackground, even when no name was found.
            startExternalLogin(_email, _name, AccountTypes.GOOGLE);
        }

        /**
         * Gets an authentication token from Google and handles any
         * GoogleAuthException that may occur.
         */
        protected String fetchToken() throws IOException {
            try {
                return GoogleAuthUtil.getToken(_activity, _email, _scope);
            } catch (UserRecoverableAuthException userRecoverableException) {
                // The user has to act, so show the recovery UI from the activity.
                userRecoverableException.printStackTrace();
                // The recovery screen's result returns to onActivityResult with
                // GOOGLE_REQUEST_CODE_RECOVERY and is handled like a picker result; this attempt
                // still returns null.
                startActivityForResult(userRecoverableException.getIntent(), GOOGLE_REQUEST_CODE_RECOVERY);
            } catch (GoogleAuthException fatalException) {
                // Some other type of unrecoverable exception has occurred.
                fatalException.printStackTrace();
            }
            return null;
        }

        /**
         * Contacts the user info server with the given access token
         * and extracts the name of the user from the profile.
         */
        protected String fetchUsername(String token) {
            // Stays null if the request or the JSON parsing fails.
            String username = null;
            try {
                URL url = new URL(GOOGLE_API_URL + token);
                // The URL uses https, so the cast to HttpsURLConnection holds.
                HttpsURLConnection httpsURLConnection = (HttpsURLConnection) url.openConnection();
                httpsURLConnection.setRequestMethod("GET");
                // Convert the input stream to a json element
                InputStream inputStream = httpsURLConnection.getInputStream();
                // An empty body makes the JSONObject constructor throw JSONException, which the
                // catch below handles.
                String data = getStringFromStream(inputStream);
                if (data != null) {
                    // Extract the name of the user and return it
                    JSONObject userdata = new JSONObject(data);
                    username = userdata.getString("name");
                }
            } catch (JSONException | IOException e) {
                e.printStackTrace();
            }

            return username;
        }

        /**
         * Reads the stream line by line and joins the lines without separators; this keeps JSON
         * intact, because line breaks are only whitespace between its tokens.
         */
        private String getStringFromStream(InputStream stream) throws IOException {
            BufferedReader streamReader = new BufferedReader(new InputStreamReader(stream));
            StringBuffer str = new StringBuffer();
            String inputStr;
            while ((inputStr = streamReader.readLine()) != null)
                str.append(inputStr);
            return str.toString();
        }
    }
}
