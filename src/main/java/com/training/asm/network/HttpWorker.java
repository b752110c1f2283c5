/*
 * Sends Volley JSON requests that carry the app version and the stored user values as headers. On
 * each response, it copies a userType header into the shared DataHolder before the normal JSON
 * parsing runs.
 */
package com.training.asm.network;

import android.content.Context;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.training.asm.preferences.SurveyorPreferences;
import com.training.asm.utils.AppController;
import com.training.asm.utils.DataHolder;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class HttpWorker extends JsonObjectRequest {

    Context context = null;

    public HttpWorker(Context context, int method, String url, JSONObject jsonRequest, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, url, jsonRequest, listener, errorListener);
        this.context =  context;
    }

    /**
     * The headers are rebuilt from preferences on every call, so a changed UPC or user type
     * reaches the next request. Unset values go out as "-1", which is the preference default.
     */
    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");
        headers.put("version", AppController.getAppVersion(context));
        headers.put("upc", Integer.toString(SurveyorPreferences.getPreferences().getUPC(context)));
        headers.put("User-Type",  Integer.toString(SurveyorPreferences.getPreferences().getUserType(context)));
        return headers;
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {

        // The header is parsed only when it is present, so a response without it leaves the user
        // type held in DataHolder as it was.
        Log.e("parseNetworkResponse: ", ""+response.headers.get("userType"));
        if(response.headers.get("userType") != null)
        DataHolder.getDataHolder().setUserType(Integer.parseInt(response.headers.get("userType")));

        return super.parseNetworkResponse(response);
    }

    @Override
    public byte[] getBody() {
        return super.getBody();
    }
}
