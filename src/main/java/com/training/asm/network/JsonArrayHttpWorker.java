package com.training.asm.network;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonArrayRequest;
import com.training.asm.preferences.SurveyorPreferences;
import com.training.asm.utils.AppController;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;

/**
 * Volley request that posts a JSON array and expects a JSON array back, with the app's headers.
 */
public class JsonArrayHttpWorker extends JsonArrayRequest {

    Context context;

    /**
     * The last argument is passed as null by every caller and is not used.
     */
    public JsonArrayHttpWorker(Context context, int method, String url, JSONArray jsonRequest, Response.Listener<JSONArray> listener, Response.ErrorListener errorListener, Object unused) {
        super(method, url, jsonRequest, listener, errorListener);
        // The context is kept so the headers can be read from preferences when the request is
        // sent.
        this.context = context;
    }

    /**
     * Volley calls this for each request, so a changed UPC, user type or version takes effect on
     * the next send. These headers replace Volley's default headers completely.
     */
    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");
        headers.put("version", AppController.getAppVersion(context));
        headers.put("upc", Integer.toString(SurveyorPreferences.getPreferences().getUPC(context)));
        headers.put("User-Type", Integer.toString(SurveyorPreferences.getPreferences().getUserType(context)));
        headers.put("imei", AppController.getInstance().getPhoneIME(context));
        return headers;
    }
}
