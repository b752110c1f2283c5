/*
 * Listener for a time request tied to one shop and one route. On success it reads the time,
 * difference, shopId and routeId fields of the reply. A missing or mistyped field ends the read
 * through the caught JSONException.
 */
package com.training.asm.model;

import android.app.Activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

public class TimeRequest implements Response.Listener<JSONObject>,
        Response.ErrorListener {

    Activity activity;
    int routeId, shopId;

    /**
     * The shop id comes before the route id in the argument order.
     */
    public TimeRequest(Activity activity, int shopId, int routeId){
        this.activity = activity;
        this.shopId = shopId;
        this.routeId = routeId;
    }

    @Override
    public void onResponse(final JSONObject response) {
        try {
            String timestamp = response.getString("time");
            long difference = response.getLong("difference");
            response.getInt("shopId");
            response.getInt("routeId");
        } catch (JSONException e) {
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
