/*
 * Puts a state line above a ListView and fills the list from a POST request whose JSON is parsed
 * into a ResultWrapper holding a list of T. Subclasses call load with a URL, params and a Gson
 * TypeToken. They give each row's text through label and handle taps through onItemClick. The last
 * request is kept in fields, so a tap on the state line sends it again. mItems and the adapter's
 * strings are filled in the same order, so a row's position indexes its item.
 */
package com.zalrezo.gundam.fengwo.ui.view.cloudhook;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.beltato.core.basecontent.http.inf.IAnalysisJson;
import com.beltato.core.basecontent.http.inf.IUIDataListener;
import com.google.gson.reflect.TypeToken;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.model.ResultWrapper;
import com.zalrezo.gundam.utils.MyValues;
import com.zalrezo.gundam.utils.http.ActivityHttpHelper;
import com.beltato.core.utils.jsons.JsonUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A list of the cloud hook pages (games, channels, hook ways, scripts) loaded from the server as
 * ResultWrapper<List<T>>, with a state line for loading, empty and failure (a tap retries).
 */
public abstract class CloudHookListView<T> extends LinearLayout {
    /**
     * Runs parallel to mAdapter's rows: index i here is row i there, and the click listener relies
     * on this.
     */
    protected final List<T> mItems = new ArrayList<T>();
    private final ArrayAdapter<String> mAdapter;
    private final TextView mStateView;
    private String mUrl;
    private Map<String, String> mParams;
    /**
     * These fields hold the last request, stored by load and reused by the retry tap. A null mUrl
     * means nothing has been loaded yet.
     */
    private TypeToken<ResultWrapper<List<T>>> mType;

    public CloudHookListView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        mStateView = new TextView(context);
        mStateView.setId(R.id.cloud_list_state);
        mStateView.setPadding(30, 30, 30, 30);
        mStateView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before the first load there is nothing to retry, so the tap does nothing.
                if (mUrl != null) {
                    load(mUrl, mParams, mType);
                }
            }
        });
        addView(mStateView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        ListView listView = new ListView(context);
        listView.setId(R.id.cloud_list);
        mAdapter = new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position is a row of mAdapter. It maps to mItems because uiDataSuccess rebuilds
                // both together.
                CloudHookListView.this.onItemClick(mItems.get(position));
            }
        });
        addView(listView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    /** Loads the list from url with the POST params. */
    protected void load(String url, Map<String, String> params, final TypeToken<ResultWrapper<List<T>>> type) {
        // Saved before sending, so a later tap on the state line repeats exactly this request even
        // if this one fails.
        mUrl = url;
        mParams = params;
        mType = type;
        mStateView.setText(R.string.cloud_list_loading);
        mStateView.setVisibility(VISIBLE);
        try {
            new ActivityHttpHelper(new IUIDataListener() {
                @Override
                public void uiDataSuccess(Object object) {
                    // getData below returned the parsed wrapper, so the object has the shape of
                    // the TypeToken passed to load.
                    ResultWrapper<List<T>> result = (ResultWrapper<List<T>>) object;
                    // Both lists are cleared even when the answer is unusable. A null wrapper, a
                    // code other than 1, or null data all end as an empty list with the empty
                    // text.
                    mItems.clear();
                    mAdapter.clear();
                    if (result != null && result.getCode() == 1 && result.getData() != null) {
                        mItems.addAll(result.getData());
                    }
                    for (T item : mItems) {
                        mAdapter.add(label(item));
                    }
                    mStateView.setText(R.string.cloud_list_empty);
                    // The state line stays visible only when there are no items. Example: three
                    // items hide it, zero items show the empty text.
                    mStateView.setVisibility(mItems.isEmpty() ? VISIBLE : GONE);
                }

                @Override
                public void uiDataError(VolleyError error) {
                    // Items already shown stay in place. Only the state line changes, and a tap on
                    // it retries.
                    mStateView.setText(R.string.cloud_list_failed);
                    mStateView.setVisibility(VISIBLE);
                }
            }, new IAnalysisJson() {
                @Override
                public Object getData(String json) {
                    // Parsing goes through the caller's TypeToken, which gives the wrapper's list
                    // its element type T.
                    return JsonUtil.parsData(json, type);
                }
            }).sendPostRequest(BaseApplication.getInstance(), url, params, MyValues.getInstance().TIME_OUT);
        } catch (Exception e) {
            // If sending throws, the error is only printed and the state line keeps its loading
            // text.
            e.printStackTrace();
        }
    }

    /** The text of an item's row. */
    protected abstract String label(T item);

    /**
     * Called with the item behind the tapped row.
     */
    protected abstract void onItemClick(T item);
}
