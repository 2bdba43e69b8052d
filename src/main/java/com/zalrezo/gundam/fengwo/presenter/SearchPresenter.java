/*
 * Drives the search screen. loadHotKey fetches the hot keys and recommendations. loadSearchKey
 * saves the key as the one history entry, clears the view and asks for page 1, and loadNextPage
 * fetches the following pages of up to PAGE_SIZE rows, appending them to the TwitterAdapter. Each
 * request builds its own ActivityHttpHelper with an anonymous listener and parser. Answers reach
 * the view only between register() and unRegister(), and search answers only when their key still
 * equals mKey. jump opens the topic of a result row.
 */
package com.zalrezo.gundam.fengwo.presenter;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;

import com.android.volley.VolleyError;
import com.beltato.core.basecontent.http.inf.IAnalysisJson;
import com.beltato.core.basecontent.http.inf.IUIDataListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalrezo.gundam.fengwo.adapter.SearchHotWorldAdapter;
import com.zalrezo.gundam.fengwo.adapter.TwitterAdapter;
import com.zalrezo.gundam.fengwo.bean.SearchTopInfo;
import com.zalrezo.gundam.fengwo.ui.inf.ISearchView;
import com.zalrezo.gundam.model.HotWorldResultInfo;
import com.zalrezo.gundam.model.ResultWrapper;
import com.zalrezo.gundam.model.TwitterInfo;
import com.zalrezo.gundam.model.request.BaseRequestInfo;
import com.zalrezo.gundam.utils.IntentUtil;
import com.zalrezo.gundam.utils.MyValues;
import com.zalrezo.gundam.utils.http.ActivityHttpHelper;
import com.zalrezo.gundam.utils.http.HttpConstants;

import java.net.URLEncoder;
import java.util.List;

/**
 * The search: loads the hot keys and recommendations, searches scripts by key page by page,
 * remembers the last key searched and opens a found script's topic.
 */
public class SearchPresenter {
    /** Rows of a full page; a shorter page is the last one. */
    static final int PAGE_SIZE = 20;

    private final ISearchView mView;
    private final SharedPreferences mPrefs;
    /**
     * False until register() is called; while false, every answer returns without touching the
     * view.
     */
    private boolean mRegistered;
    /**
     * Key of the current search. request captures it so that each answer can tell whether it still
     * belongs to the shown search.
     */
    private String mKey = "";
    private int mPage;
    /**
     * Set when a search request goes out and cleared by an answer for the current key; while true,
     * loadNextPage asks for nothing.
     */
    private boolean mLoading;
    /**
     * Starts false, so no next page is asked for before a full first page has arrived.
     */
    private boolean mHasMore;

    /** What the hot-key request answers. */
    static class HotKeyData {
        /**
         * Gson fills these fields by matching their names to the keys of the answer's data object.
         */
        List<HotWorldResultInfo> HotWords;
        List<SearchTopInfo> Recommends;
    }

    public SearchPresenter(ISearchView view) {
        mView = view;
        // Private preferences file holding the last searched key under "last_key".
        mPrefs = view.getActivity().getSharedPreferences("search_history", Context.MODE_PRIVATE);
        // Shows the saved key as soon as the screen builds its presenter.
        showHistory();
    }

    /** Answers reach the view only while registered. */
    public void register() {
        mRegistered = true;
    }

    public void unRegister() {
        mRegistered = false;
    }

    public void loadHotKey() {
        new ActivityHttpHelper(new IUIDataListener() {
            @Override
            public void uiDataSuccess(Object obj) {
                ResultWrapper<HotKeyData> result = (ResultWrapper<HotKeyData>) obj;
                // An answer that arrives while unregistered is dropped, and nothing asks for it
                // again.
                if (!mRegistered || result == null || result.getCode() != 1
                        || result.getData() == null) {
                    return;
                }
                ((SearchHotWorldAdapter) mView.getHotKeyAdapter()).setData(result.getData().HotWords);
                mView.setDataInfo(result.getData().Recommends);
            }

            // On a network error the hot keys and recommendations stay as they were.
            @Override
            public void uiDataError(VolleyError error) {
            }
        }, new IAnalysisJson() {
            @Override
            public Object getData(String json) {
                return new Gson().fromJson(json, new TypeToken<ResultWrapper<HotKeyData>>() {
                }.getType());
            }
        }).sendGetRequest(mView.getActivity(), HttpConstants.API_GETSEARCHKEY + params(),
                MyValues.getInstance().TIME_OUT);
    }

    /** Puts the key into the input; the input's watcher then searches for it. */
    public void searchByHot(String key) {
        mView.getInputEt().setText(key);
        // Puts the cursor after the last character of the new text.
        mView.getInputEt().setSelection(mView.getInputEt().getText().length());
    }

    /** A hot key chip carries its key as its tag. */
    public void searchByHotItem(View v) {
        // String.valueOf turns a null tag into the text "null".
        searchByHot(String.valueOf(v.getTag()));
    }

    /** Searches the first page for key; an empty key searches nothing. */
    public void loadSearchKey(String key) {
        // TextUtils.isEmpty is true for both null and "", so neither changes mKey, the history or
        // the list.
        if (TextUtils.isEmpty(key)) {
            return;
        }
        mKey = key;
        // Overwrites the previous key, so history holds one entry; apply writes in the background.
        mPrefs.edit().putString("last_key", key).apply();
        showHistory();
        // The head view and the list are cleared before page 1 is asked for, because answers only
        // append to the adapter.
        mView.clearHeadView();
        mView.clearAdapter();
        mView.onLoadStart();
        request(1);
    }

    public void loadNextPage() {
        if (!mLoading && mHasMore) {
            request(mPage + 1);
        }
    }

    /** Opens the topic of the script at position of the result list. */
    public void jump(View view, int position) {
        // Rows are looked up in the adapter by their list position.
        TwitterInfo info = ((TwitterAdapter) mView.getAdapter()).getItem(position);
        IntentUtil.toSearchForTopicResultActivity(mView.getActivity(), info.getTopicID(), 2);
    }

    /** The result headers lead to the topic of the first script found. */
    public void jumpGameGreateTopic() {
        // jump never uses its view argument, so null is passed; position 0 is the first row found,
        // and every header below uses it too.
        jump(null, 0);
    }

    public void jumpTopicList() {
        jump(null, 0);
    }

    public void jumpPeopleList() {
        jump(null, 0);
    }

    public void jumpGameList() {
        jump(null, 0);
    }

    private void showHistory() {
        String last = mPrefs.getString("last_key", "");
        mView.getHistoryTextView().setText(last);
        // The history row is hidden when no key has been saved yet.
        mView.getHistory().setVisibility(last.isEmpty() ? View.GONE : View.VISIBLE);
    }

    private void request(final int page) {
        // The key is captured at send time; a later loadSearchKey changes mKey, which makes this
        // request's answer stale.
        final String key = mKey;
        mLoading = true;
        String url;
        try {
            // The key is URL-encoded as UTF-8; for example "a b" is sent as "a+b".
            url = HttpConstants.API_SEARCHV7 + params() + "Key=" + URLEncoder.encode(key, "UTF-8")
                    + "&Page=" + page;
        } catch (Exception e) {
            // Every Java runtime supports UTF-8, so this branch is not reached in practice.
            throw new IllegalStateException(e);
        }
        new ActivityHttpHelper(new IUIDataListener() {
            @Override
            public void uiDataSuccess(Object obj) {
                // An answer for an older key is dropped.
                if (!mRegistered || !key.equals(mKey)) {
                    return;
                }
                mLoading = false;
                ResultWrapper<List<TwitterInfo>> result = (ResultWrapper<List<TwitterInfo>>) obj;
                if (result == null || result.getCode() != 1 || result.getData() == null) {
                    mView.onLoadFailed();
                    return;
                }
                List<TwitterInfo> infos = result.getData();
                // mPage moves forward only on a good answer, so after a failure loadNextPage asks
                // for the same page again.
                mPage = page;
                // Example: 20 rows keep mHasMore true; 19 rows end the paging.
                mHasMore = infos.size() >= PAGE_SIZE;
                TwitterAdapter adapter = (TwitterAdapter) mView.getAdapter();
                // Rows are appended; for page 1 they go into the list that loadSearchKey just
                // cleared.
                adapter.addData(infos);
                mView.updateLocalAdapter();
                if (adapter.getItemCount() == 0) {
                    mView.onLoadEmpty();
                } else {
                    mView.onLoadSuccess();
                }
            }

            @Override
            public void uiDataError(VolleyError error) {
                // Errors for an older key are ignored, just like stale successes.
                if (mRegistered && key.equals(mKey)) {
                    mLoading = false;
                    mView.onLoadFailed();
                }
            }
        }, new IAnalysisJson() {
            @Override
            public Object getData(String json) {
                return new Gson().fromJson(json, new TypeToken<ResultWrapper<List<TwitterInfo>>>() {
                }.getType());
            }
        }).sendGetRequest(mView.getActivity(), url, MyValues.getInstance().TIME_OUT);
    }

    /**
     * Common query parameters, or "" when they cannot be built.
     */
    private static String params() {
        try {
            return new BaseRequestInfo().toPrames();
        } catch (Exception e) {
            return "";
        }
    }
}
