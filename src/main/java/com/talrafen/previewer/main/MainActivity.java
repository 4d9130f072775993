/*
 * Acts as the launch screen and routes the user either to sign-in or to the app list. onCreate
 * starts the push service, builds the UserStatusApi client, and then calls verifyToken.
 * verifyToken reads the stored token and either opens LoginActivity at once or asks the server
 * whether the token is still valid. The reply then picks AppListActivity or LoginActivity. The
 * pending request's Subscription is kept so onDestroy can cancel it.
 */
package com.talrafen.previewer.main;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.talrafen.previewer.BaseApiResponse;
import com.talrafen.previewer.ClientUtil;
import com.talrafen.previewer.PreferencesUtil;
import com.talrafen.previewer.R;
import com.talrafen.previewer.SubscriptionUtil;
import com.talrafen.previewer.applist.AppListActivity;
import com.talrafen.previewer.login.LoginActivity;
import com.talrafen.previewer.login.rest.entities.LogoutCredentials;
import com.talrafen.previewer.main.rest.UserStatusApi;
import com.talrafen.previewer.push.PushHelper;

import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class MainActivity extends AppCompatActivity {

    private static final String TAG = "main";
    private Subscription mVerifySubscription;
    private UserStatusApi mApi;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        PushHelper.startPushServiceInBackground(this);
        try {
            // If building the adapter throws, the exception is only logged and mApi is left
            // unassigned.
            mApi = ClientUtil.createRestAdapter(getString(R.string.api_url)).create(UserStatusApi.class);
        } catch (KeyManagementException | NoSuchAlgorithmException e) {
            Log.e(TAG, "Could not instantiate", e);
        }

        verifyToken();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here stops a late reply from starting an activity after this one is
        // destroyed. The field is still null when no token was stored, because no request was
        // made.
        SubscriptionUtil.unsubscribeQuietly(mVerifySubscription);
    }

    private void verifyToken() {
        String token = PreferencesUtil.loadToken(this);
        // A missing token means nobody has signed in, so no network call is made.
        if (token == null) {
            startActivity(LoginActivity.class);
        }
        else {
            // The body carries isApplicationToken=false, no application token and the stored user
            // token. The request runs on the IO scheduler and the callbacks run on the main
            // thread, where startActivity is called.
            mVerifySubscription = mApi.verifyToken(new LogoutCredentials(false, null, token))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<BaseApiResponse<Boolean>>() {
                        @Override
                        public void call(BaseApiResponse<Boolean> response) {
                            Boolean data = response.getData();
                            // The null check comes before unboxing. An absent data field therefore
                            // counts as an invalid token instead of throwing.
                            if (data != null && data) {
                                startActivity(AppListActivity.class);
                            }
                            else {
                                startActivity(LoginActivity.class);
                            }
                        }

                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            // Any error during the request or parsing sends the user to sign-in.
                            Log.e(TAG, "User verification error", throwable);
                            startActivity(LoginActivity.class);
                        }
                    });
        }
    }

    /**
     * Wraps the class in an explicit Intent that belongs to this activity.
     */
    private void startActivity(Class activity) {
        startActivity(new Intent(this, activity));
    }
}
