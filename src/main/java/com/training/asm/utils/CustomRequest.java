package com.training.asm.utils;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;
import com.training.asm.preferences.SurveyorPreferences;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A Volley request that sends a JSON body and expects a JSON array back, adding app and user
 * headers.
 */
public class CustomRequest extends JsonRequest<JSONArray> {

    protected static final String PROTOCOL_CHARSET = "utf-8";
    /**
     * Only the constructor that takes a Context sets this; with the others it stays null during
     * header building and response parsing.
     */
    Context context;


    /**
     * Creates a new request with the given method.
     *
     * @param url                 URL to fetch the JSON at
     * @param jsonRequest         A JSON string to post with the request. Null is allowed and
     *                            indicates no parameters will be posted along with request.
     */
    public CustomRequest(int method, String url, String jsonRequest,
                               Response.Listener<JSONArray> listener, Response.ErrorListener errorListener) {
        super(method, url, jsonRequest, listener,
                errorListener);
    }


    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        Map<String, String> headers = new HashMap<>();
        // The same set of headers is sent with every request; the values are read fresh each time.
        headers.put("Content-Type", "application/json");
        headers.put("version", AppController.getInstance().getAppVersion(context));
        // upc and User-Type are stored as ints and sent as their decimal strings.
        headers.put("upc", Integer.toString(SurveyorPreferences.getPreferences().getUPC(context)));
        headers.put("User-Type", Integer.toString(SurveyorPreferences.getPreferences().getUserType(context)));
        headers.put("imei", AppController.getInstance().getPhoneIME(context));
        return headers;

    }

    public CustomRequest(String url, Response.Listener<JSONArray> listener, Response.ErrorListener errorListener) {
        super(Method.GET, url, null, listener, errorListener);
    }

    public CustomRequest(int method, String url, Response.Listener<JSONArray> listener, Response.ErrorListener errorListener) {
        super(method, url, null, listener, errorListener);
    }

    public CustomRequest(int method, String url, JSONArray jsonRequest, Response.Listener<JSONArray> listener,
                         Response.ErrorListener errorListener) {
        // A null array means no request body is sent.
        super(method, url, (jsonRequest == null) ? null : jsonRequest.toString(), listener,
                errorListener);
    }

    public CustomRequest(Context context, int method, String url, JSONObject jsonRequest,
                         Response.Listener<JSONArray> listener, Response.ErrorListener errorListener) {
        super(method, url, (jsonRequest == null) ? null : jsonRequest.toString(), listener, errorListener);
        this.context = context;
    }

    /**
     * Make a GET request, or a POST request when jsonRequest is given, and return a parsed object from JSON.
     *
     * @param url    URL of the request to make
     */
    public CustomRequest(String url, JSONArray jsonRequest, Response.Listener<JSONArray> listener,
                         Response.ErrorListener errorListener) {
        // With no body this is a GET, and with a body a POST.
        this(jsonRequest == null ? Method.GET : Method.POST, url, jsonRequest, listener,
                errorListener);
    }

    @Override
    protected Response<JSONArray> parseNetworkResponse(NetworkResponse response) {
        try {
            // The charset comes from the Content-Type response header, falling back to UTF-8 when
            // none is given.
            String jsonString = new String(response.data,
                    HttpHeaderParser.parseCharset(response.headers, PROTOCOL_CHARSET));
            // The debug header value is stored on every response and is null when the header is
            // absent.
            SurveyorPreferences.getPreferences().setDebug(context, response.headers.get("debug"));
            // The whole body must be a top-level JSON array; a JSON object fails with a
            // ParseError.
            return Response.success(new JSONArray(jsonString), HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        } catch (JSONException je) {
            return Response.error(new ParseError(je));
        }
    }
}
