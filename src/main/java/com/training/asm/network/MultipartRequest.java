/*
 * Sends a Volley request whose body is a multipart form built from text fields and files. The
 * constructor loads the builder with the parts, and getBody builds and serializes the entity. Each
 * response's headers are passed to DataHolder before the body is parsed as JSON.
 */
package com.training.asm.network;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonObjectRequest;
import com.training.asm.preferences.SurveyorPreferences;
import com.training.asm.utils.AppController;
import com.training.asm.utils.DataHolder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.entity.mime.content.FileBody;
import org.json.JSONObject;

public class MultipartRequest extends JsonObjectRequest {

    private static final String FILE_PART_NAME = "file";

    HttpEntity httpEntity;
    /**
     * The builder keeps the parts added in the constructor, and each getBody call builds a new
     * entity from them. The content type comes from the latest entity, so it carries that entity's
     * boundary.
     */
    MultipartEntityBuilder entityBuilder = MultipartEntityBuilder.create();

    Context context = null;

    private Map<String, File> fileMap = null;
    private Map<String, String> dataMap = null;

    /**
     * Both maps must be non-null, because buildMultipartEntity iterates them directly; pass empty
     * maps when there is nothing to send. The overridden getBody ignores jsonRequest.
     */
    public MultipartRequest(Context context, int method, String url, JSONObject jsonRequest, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener, Map<String, File> fileMap, Map<String, String> dataMap) {
        super(method, url, jsonRequest, listener, errorListener);
        this.fileMap = fileMap;
        this.dataMap = dataMap;

        this.context =  context;

        entityBuilder.setMode(HttpMultipartMode.BROWSER_COMPATIBLE);

        buildMultipartEntity();
    }

    private void buildMultipartEntity() {
        // Text fields are added before files, so they come first in the body, in each map's
        // iteration order.
        for (Map.Entry<String, String> entry : dataMap.entrySet()) {
            entityBuilder.addTextBody(entry.getKey(), entry.getValue());
        }

        for (Map.Entry<String, File> entry : fileMap.entrySet()) {
            entityBuilder.addPart(entry.getKey(), new FileBody(entry.getValue()));
        }
    }

    /**
     * httpEntity is only set inside getBody, so this must be called after getBody or it throws
     * NullPointerException.
     */
    @Override
    public String getBodyContentType() {
        return httpEntity.getContentType().getValue();
    }

    @Override
    public byte[] getBody() {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            httpEntity = entityBuilder.build();
            httpEntity.writeTo(bos);
        } catch (IOException e) {
            VolleyLog.e("IOException writing to ByteArrayOutputStream");
        }
        return bos.toByteArray();
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // There is no Content-Type header here, because Volley takes the content type, boundary
        // included, from getBodyContentType.
        Map<String, String> headers = new HashMap<>();
        headers.put("version", AppController.getAppVersion(context));
        headers.put("upc", Integer.toString(SurveyorPreferences.getPreferences().getUPC(context)));
        headers.put("User-Type",  Integer.toString(SurveyorPreferences.getPreferences().getUserType(context)));
        headers.put("id",  String.valueOf(SurveyorPreferences.getPreferences().getUserId(context)));
        headers.put("imei",  AppController.getInstance().getPhoneIME(context));

        return headers;
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        // The whole header map goes to DataHolder before the body is parsed, so it is stored even
        // if JSON parsing then fails.
        DataHolder.getDataHolder().setResponseHeaders(response.headers);

        return super.parseNetworkResponse(response);
    }
}
