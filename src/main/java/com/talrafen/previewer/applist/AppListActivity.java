/*
 * Shows a paged list of apps fetched from the API, with pull-to-refresh, scroll-triggered paging,
 * an error view and a banner ad. Every load goes through onLoad, whether it comes from onCreate,
 * onRefresh or AppListScrollListener, and isLoading and isEndReached decide which calls start a
 * request. mAppDataList is shared by reference with AppListAdapter. A null entry in it is the
 * placeholder that the adapter draws as a progress row. The response handlers notify the adapter
 * after they change the list.
 */
package com.talrafen.previewer.applist;

import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.talrafen.previewer.BaseApiResponse;
import com.talrafen.previewer.ClientUtil;
import com.talrafen.previewer.PreferencesUtil;
import com.talrafen.previewer.R;
import com.talrafen.previewer.SubscriptionUtil;
import com.talrafen.previewer.applist.rest.AppListApi;
import com.talrafen.previewer.applist.rest.entities.AppData;
import com.talrafen.previewer.applist.rest.entities.AppListRequest;
import com.talrafen.previewer.login.LoginActivity;
import com.talrafen.previewer.preview.PreviewActivity;

import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class AppListActivity extends AppCompatActivity implements
        View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, LoadRequestListener {

    private static final String TAG = "app_list";
    /**
     * Page size for every request, also used by AppListScrollListener.
     */
    public static final int DEFAULT_APP_QTY = 12;
    /**
     * Paging starts once the last fully visible row is within this many rows of the end of the
     * list.
     */
    public static final int VISIBLE_THRESHOLD = 3;
    public static final String KEY_IS_END_REACHED = "end_reached";

    /**
     * True from the start of a request until its onCompleted or onError runs. onLoad ignores calls
     * while it is set.
     */
    private boolean isLoading = false;
    /**
     * Set when a page comes back empty. It stops further paging loads but not refreshes.
     */
    private boolean isEndReached = false;

    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.app_list)
    RecyclerView appList;
    @BindView(R.id.tv_err)
    TextView tvErr;
    @BindView(R.id.loading_group)
    View loadingGroup;

    private AppListApi mApi;
    private AppListRequest mRequest;
    private List<AppData> mAppDataList;
    private AppListAdapter mAdapter;
    /**
     * Kept so that onResume can tell whether a request is still running.
     */
    private Subscription mDataSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_list);
        ButterKnife.bind(this);
        MobileAds.initialize(getApplicationContext(), "ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX");
        // Builds mApi and mRequest before loadData below sends the first request, because onLoad
        // reads both.
        initRetrofit();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        appList.setLayoutManager(layoutManager);
        AdView adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        Log.e("PRE_LOAD", "HERE");
        adView.loadAd(adRequest);
        // The adapter reads this same list, so additions and removals made here are what it
        // displays.
        mAppDataList = new ArrayList<>();
        mAdapter = new AppListAdapter(this, mAppDataList);
        appList.setAdapter(mAdapter);
        // The listener calls onLoad on this activity through LoadRequestListener when the user
        // scrolls near the end.
        appList.addOnScrollListener(new AppListScrollListener(this, mAdapter, layoutManager));
        appList.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener());
        // Requests the first page: 12 apps from offset 0, not as a refresh.
        loadData(DEFAULT_APP_QTY, 0);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeResources(R.color.refresh_start, R.color.refresh_end);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_app_list, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_log_out) {
            startLogOut();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Recomputes the flag from the subscription, so it is true only while a request is still
        // live.
        isLoading = mDataSubscription != null && !mDataSubscription.isUnsubscribed();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        savedInstanceState.getBoolean(KEY_IS_END_REACHED, false);
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        outState.putBoolean(KEY_IS_END_REACHED, isEndReached);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SubscriptionUtil.unsubscribeQuietly(mDataSubscription);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onClick(View v) {
        // The adapter gives this listener only to item rows, so the position indexes a real
        // AppData and never the null placeholder.
        int pos = appList.getChildAdapterPosition(v);
        String url = mAppDataList.get(pos).getAppUrl();
        Intent intent = new Intent(this, PreviewActivity.class);
        // PreviewActivity receives the app's URL under the "app_url" extra.
        intent.putExtra("app_url", url);
        startActivity(intent);
    }

    @Override
    public void onRefresh() {
        // Reloads 12 apps from offset 0 with isRefreshing set to true. This skips the end check
        // and, on success, replaces the whole list.
        onLoad(DEFAULT_APP_QTY, 0, true);
    }

    private void initRetrofit() {
        String url = getString(R.string.api_url);
        try {
            mApi = ClientUtil.createRestAdapter(url).create(AppListApi.class);
        } catch (KeyManagementException | NoSuchAlgorithmException e) {
            Log.e(TAG, "Could not create instance", e);
        }
        // The request carries the saved token, or null if none is stored. onLoad changes only its
        // qty and offset.
        mRequest = new AppListRequest(false, null, PreferencesUtil.loadToken(this));
    }

    /**
     * Asks LoginActivity to log out through KEY_DO_LOGOUT and closes this screen.
     */
    private void startLogOut() {
        Intent intent = new Intent(this, LoginActivity.class);
        intent.putExtra(LoginActivity.KEY_DO_LOGOUT, true);
        finish();
        startActivity(intent);
    }

    private void loadData(int qty, int offset) {
        onLoad(qty, offset, false);
    }

    /**
     * Shows either the list or the error text, and hides the full-screen loading group in both
     * cases.
     */
    private void switchLayers(boolean isError) {
        if (isError) {
            appList.setVisibility(View.GONE);
            tvErr.setVisibility(View.VISIBLE);
        } else {
            appList.setVisibility(View.VISIBLE);
            tvErr.setVisibility(View.GONE);
        }
        loadingGroup.setVisibility(View.GONE);
    }

    @Override
    public void onLoad(final int qty, int offset, final boolean isRefreshing) {
        // Tries again to build the API if the earlier attempt failed.
        if (mApi == null) {
            initRetrofit();
        }
        if (!isLoading) {
            // Once the end is reached, only a refresh may load again. A paging call returns
            // without sending a request.
            if (isEndReached && !isRefreshing) {
                return;
            }
            // Clearing the flag lets a refresh reopen paging after an empty page.
            isEndReached = false;
            isLoading = true;

            mRequest.setQty(qty);
            mRequest.setOffset(offset);
            // The request runs on the io scheduler, and its results are delivered on the main
            // thread.
            mDataSubscription = mApi.getApps(mRequest)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(new Action0() {
                        @Override
                        public void call() {
                            switchLayers(false);
                            // When nothing is shown yet, the full-screen loading group takes the
                            // place of the list instead of a progress row.
                            if (mAppDataList.isEmpty()) {
                                loadingGroup.setVisibility(View.VISIBLE);
                                appList.setVisibility(View.GONE);
                                tvErr.setVisibility(View.GONE);
                            }
                            // When paging a non-empty list, a null is appended as the progress-row
                            // placeholder for the adapter.
                            if (!isRefreshing && mAppDataList.size() > 0) {
                                mAppDataList.add(null);
                            }
                        }
                    })
                    .subscribe(new Action1<BaseApiResponse<List<AppData>>>() {
                        @Override
                        public void call(BaseApiResponse<List<AppData>> response) {
                            // A missing error flag is treated as an error.
                            if (response.isErr() == null || response.isErr()) {
                                Log.w(TAG, "Response err");
                                // Drops the progress placeholder, if one was added, before the
                                // error view is shown.
                                mAppDataList.remove(null);
                                refreshLayout.setRefreshing(false);
                                switchLayers(true);
                            } else {
                                // A trailing null is the placeholder added in doOnSubscribe.
                                // Removing it first keeps previousQty a count of real apps only.
                                if (mAppDataList.size() >= 1) {
                                    int position = mAppDataList.size() - 1;
                                    AppData data = mAppDataList.get(position);
                                    if (data == null) {
                                        mAppDataList.remove(position);
                                    }
                                }
                                int previousQty = mAppDataList.size();
                                int newItemsQty = response.getData().size();
                                // An empty page marks the end, so later scroll loads stop until a
                                // refresh.
                                if (newItemsQty == 0) {
                                    isEndReached = true;
                                }
                                Log.d(TAG, "Received items:" + newItemsQty);
                                // A refresh discards the old rows, so the new page is inserted
                                // from position 0.
                                if (isRefreshing) {
                                    mAppDataList.clear();
                                    previousQty = 0;
                                    mAdapter.notifyDataSetChanged();
                                    refreshLayout.setRefreshing(false);
                                }
                                switchLayers(false);
                                mAppDataList.addAll(response.getData());
                                // For example, with 12 apps shown and 12 received, 12 rows are
                                // inserted starting at position 12.
                                mAdapter.notifyItemRangeInserted(previousQty, newItemsQty);
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            Log.e(TAG, "Could not load data", throwable);
                            mAppDataList.remove(null);
                            refreshLayout.setRefreshing(false);
                            switchLayers(true);
                            // onCompleted is not called after an error, so allow the next load here
                            isLoading = false;
                        }
                    }, new Action0() {
                        @Override
                        public void call() {
                            // Normal completion frees onLoad for the next request.
                            isLoading = false;
                        }
                    });

        }
    }
}
