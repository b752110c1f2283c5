package com.training.asm.network;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.training.asm.database.LoadDataDao;
import com.training.asm.utils.AppController;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * Background Async Task to download file
 * */
public class DownloadFileFromURL extends AsyncTask<String, String, String> {

    /* Progress Dialog */
    private ProgressDialog pDialog;

    /* Progress dialog type. */
    public static final int progress_bar_type = 0;

    /**
     * Opened and closed around each use in onPreExecute; a separate DAO instance handles the
     * update in onPostExecute.
     */
    LoadDataDao db;

    Context context;

    public DownloadFileFromURL(Context context) {
        this.context = context;
        db = new LoadDataDao(context);
    }

    /**
     * Before starting background thread Show Progress Dialog
     * */
    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        // Both counts are read on the UI thread before the dialog exists, so the message is fixed
        // for this whole download.
        db.open();
        int remaining = db.getPlanogramImagesCountRemaining();
        int total = db.getPlanogramImagesCountTotal();
        db.close();

        pDialog = new ProgressDialog(context);
        // The remaining count is shown plus one as the current item; with 3 remaining of 10 the
        // text reads "4 of 10".
        pDialog.setMessage("Downloading planograms "+(remaining+1)+" of "+total+". Please wait...");
        pDialog.setIndeterminate(false);
        pDialog.setMax(100);
        pDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // Not cancelable, so the dialog stays until onPostExecute dismisses it.
        pDialog.setCancelable(false);
        pDialog.show();
    }

    /**
     * Downloading file in background thread
     * */
    @Override
    protected String doInBackground(String... f_url) {
         // Runs off the UI thread; f_url[0] is the planogram number and names both the remote path
         // and the local .png file.
         int count;
        try {
            // The request path is planogramUrl + "/planogram/" + the number, for example
            // ".../planogram/12".
            URL url = new URL(AppController.getInstance().planogramUrl+"/planogram/"+f_url[0]);
            URLConnection connection = url.openConnection();
            connection.connect();
            // this will be useful so that you can show a tipical 0-100% progress bar
            int lengthOfFile = connection.getContentLength();

            // download the file
            InputStream input = new BufferedInputStream(connection.getInputStream(), 8192);

            // Output stream
            OutputStream output = null;

            // The directory is created on first use so the FileOutputStream below can open the
            // file.
            File directory = AppController.getStorageDirectory(context);

            if(!directory.exists()) directory.mkdirs();

            // The file is named after the same number, e.g. "12.png", and an earlier copy is
            // overwritten.
            output = new FileOutputStream(directory+"/"+f_url[0]+".png");

            byte data[] = new byte[1024];
            long total = 0;
            // Progress is sent as a string percent; with 2048 of 8192 bytes read it publishes
            // "25".
            while ((count = input.read(data)) != -1) {
                total += count;
                // publishing the progress....
                // After this onProgressUpdate will be called
                if (lengthOfFile > 0) publishProgress(""+(int)((total*100)/lengthOfFile));

                // writing data to file
                output.write(data, 0, count);
            }

            // flushing output
            output.flush();

            // closing streams
            output.close();
            input.close();

        } catch (Exception e) {
            // A failure gives null, so onPostExecute leaves the planogram to be fetched again.
            Log.e("Error: ", e.getMessage());
            return null;
        }

        // Returned when the download succeeded; onPostExecute parses it as an int, so it must be
        // numeric.
        return f_url[0];
    }

    /**
     * Updating progress bar
     * */
    @Override
    protected void onProgressUpdate(String... progress) {
        // setting progress percentage
        pDialog.setProgress(Integer.parseInt(progress[0]));
    }

    /**
     * After completing background task Dismiss the progress dialog
     * **/
    @Override
    protected void onPostExecute(String planogramNo) {
        // dismiss the dialog after the file was downloaded
        pDialog.dismiss();
        // A failed download stops the chain; the planogram stays unhandled for the next update.
        if (planogramNo == null)
            return;

        // Marks the planogram as handled, then calls sendRequest, which continues with the next
        // request.
        LoadDataDao dao = new LoadDataDao(context);
        dao.open();
        dao.updatePlanogram(Integer.parseInt(planogramNo));
        dao.close();
        AppController.sendRequest(context);
    }
}
