/*
 * Each send call wraps the URL in a ModelRequest and records it in mRequests, then queues it with
 * HttpSender; the ModelRequest constructor passes the address through HttpSender.resolveUrl.
 * Volley parses the body on its own thread through parseNetworkResponse. It then calls
 * deliverResponse or deliverError on the main thread, and both first drop the request from
 * mRequests. The list is shared by the sending threads, the delivery thread and stopRequest, so
 * each access to it locks it.
 */
package com.zalrezo.gundam.utils.http;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.beltato.core.basecontent.http.inf.IAnalysisJson;
import com.beltato.core.basecontent.http.inf.IUIDataListener;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Sends GET and form POST requests for a screen or model. The answer is turned into a model by
 * the IAnalysisJson off the main thread and handed to the IUIDataListener on it; a failure goes to
 * uiDataError. stopRequest cancels what this helper has sent, so no answer arrives afterwards.
 */
public class ActivityHttpHelper {
    private final IUIDataListener mListener;
    private final IAnalysisJson mAnalysisJson;
    private final List<Request<?>> mRequests = new ArrayList<Request<?>>();

    public ActivityHttpHelper(IUIDataListener listener, IAnalysisJson analysisJson) {
        mListener = listener;
        mAnalysisJson = analysisJson;
    }

    /** tag marks the request in the queue (may be null); timeout is in milliseconds. */
    public void sendGetRequest(Object tag, String url, int timeout) {
        send(new ModelRequest(Request.Method.GET, url, null), tag, timeout);
    }

    public void sendPostRequest(Object tag, String url, Map<String, String> params, int timeout) {
        send(new ModelRequest(Request.Method.POST, url, params), tag, timeout);
    }

    public void stopRequest() {
        synchronized (mRequests) {
            for (Request<?> request : mRequests) {
                request.cancel();
            }
            // Volley does not deliver to a cancelled request, so finished never runs for these,
            // and the list is emptied here instead.
            mRequests.clear();
        }
    }

    private void send(ModelRequest request, Object tag, int timeout) {
        request.setTag(tag);
        request.setShouldCache(false);
        // Zero retries means each request is tried once and fails after timeout milliseconds, so
        // the backoff multiplier has no effect.
        request.setRetryPolicy(new DefaultRetryPolicy(timeout, 0, 1f));
        synchronized (mRequests) {
            // The request is recorded before it is queued, so its delivery, which removes it,
            // cannot come before the add.
            mRequests.add(request);
        }
        HttpSender.add(request);
    }

    private void finished(Request<?> request) {
        synchronized (mRequests) {
            mRequests.remove(request);
        }
    }

    private class ModelRequest extends Request<Object> {
        private final Map<String, String> mParams;

        ModelRequest(int method, String url, Map<String, String> params) {
            super(method, HttpSender.resolveUrl(url), null);
            mParams = params;
        }

        @Override
        protected Map<String, String> getParams() {
            // Volley form-encodes these as the POST body; GET requests are built with null here.
            return mParams;
        }

        @Override
        protected Response<Object> parseNetworkResponse(NetworkResponse response) {
            try {
                // The charset comes from the response headers, with UTF-8 when none is named.
                String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
                // Without a parser the raw text is the model; a parser's runtime exception becomes
                // a ParseError below and so reaches uiDataError, not uiDataSuccess.
                Object model = mAnalysisJson == null ? json : mAnalysisJson.getData(json);
                return Response.success(model, HttpHeaderParser.parseCacheHeaders(response));
            } catch (UnsupportedEncodingException e) {
                return Response.error(new ParseError(e));
            } catch (RuntimeException e) {
                return Response.error(new ParseError(e));
            }
        }

        @Override
        protected void deliverResponse(Object model) {
            // The request is removed before the listener runs, so a listener that calls
            // stopRequest no longer finds it.
            finished(this);
            if (mListener != null) {
                mListener.uiDataSuccess(model);
            }
        }

        @Override
        public void deliverError(VolleyError error) {
            finished(this);
            if (mListener != null) {
                mListener.uiDataError(error);
            }
        }
    }
}
