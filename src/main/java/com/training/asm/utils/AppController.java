/*
 * Serves as the Android Application object and a grab-bag of app-wide helpers that activities
 * reach through the static getInstance, which returns the instance stored by onCreate. Most send
 * methods build a JSON body, wrap it in an HttpWorker, CustomRequest or MultipartRequest with one
 * model object acting as both success and error listener, set a retry policy with zero retries,
 * enqueue it on the lazily created Volley queue, and then show a fresh non-cancelable progress
 * dialog. That dialog lives in a single shared pDialog slot, which listeners and the sync methods
 * dismiss through getpDialog. Other helpers read and write PNG and JPEG images in the private
 * imageDir folder. The database is copied, zipped and uploaded only after an authentication
 * request succeeds, and close-day sync uploads one pending record per call, falling through from
 * competency trainings to non-competency data and finally to cleanup.
 */
package com.training.asm.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.media.ExifInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Chronometer;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.training.asm.R;
import com.training.asm.adaptor.DefaultAdapter;
import com.training.asm.adaptor.PhoneAdapter;
import com.training.asm.bo.Item;
import com.training.asm.bo.Location;
import com.training.asm.bo.Message;
import com.training.asm.bo.NonCompetencyData;
import com.training.asm.bo.OOSShopProduct;
import com.training.asm.bo.ShopSalesTeam;
import com.training.asm.bo.Training;
import com.training.asm.bo.UpdateProfile;
import com.training.asm.bo.orderBooker.SalesTeam;
import com.training.asm.bo.score.AssetsType;
import com.training.asm.database.LoadDataDao;
import com.training.asm.model.AsmTseModel;
import com.training.asm.model.AutoEmailGenerateModel;
import com.training.asm.model.AutoEmailModel;
import com.training.asm.model.CloseDayModel;
import com.training.asm.model.CloseDayNonCompetencyModel;
import com.training.asm.model.DsfRatingModel;
import com.training.asm.model.DsfStatsDataModel;
import com.training.asm.model.LastRankingModel;
import com.training.asm.model.LiveFeedbackModel;
import com.training.asm.model.LocationModel;
import com.training.asm.model.LoginModel;
import com.training.asm.model.NonCompetencyLocationModel;
import com.training.asm.model.OOSShopProductModel;
import com.training.asm.model.PhoneModel;
import com.training.asm.model.PriceDataModel;
import com.training.asm.model.ProgramModel;
import com.training.asm.model.RefreshTokenModel;
import com.training.asm.model.TimeRequest;
import com.training.asm.model.TvcModel;
import com.training.asm.model.UpdateProfileModel;
import com.training.asm.network.DownloadFileFromURL;
import com.training.asm.network.HttpWorker;
import com.training.asm.network.MultipartRequest;
import com.training.asm.preferences.SurveyorPreferences;
import com.training.asm.ui.CCSDScreenGridActivity;
import com.training.asm.ui.CameraActivity;
import com.training.asm.ui.LoginScreen;
import com.training.asm.ui.MainScreenGridActivity;
import com.training.asm.ui.PlanogramViewScreen;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.json.JSONException;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AppController extends Application {

    /**
     * Menu positions for the app's grid screens. Several share a value (for example 1 appears for
     * both the capability champion and market visit entries), so a position can only be matched to
     * a constant when it is known which grid it came from.
     */
    public static final int CCSD_BOOK_MENU = 4;
    public static final int CAPABILITY_CHAMPION_MENU = 1;
    public static final int COMPETENCY_TRAINING_MENU = 0;
    public static final int MARKET_VISIT_MENU = 1;
    public static final int TRAINING_UPDATE_MENU = 2;
    public static final int POS_RANKING_MENU = 0;
    public static final int PRICE_LIST_MENU = 1;
    public static final int CYCLE_TRAINING_MSG_MENU = 2;
    public static final int DSF_TRAINING_STATS_MENU = 0;
    public static final int TVC_MENU = 3;
    public static final int AUTO_EMAILS_MENU = 6;
    public static final int VIEW_PLANOGRAM_MENU = 3;
    public static final int OOS_SHOP_PRODUCT_MENU = 7;
    public static final int LIVE_FEEDBACK_MENU = 5;
    public static final int CLOSE_THE_DAY_MENU = 9;
    public static final int VIEW_RATING_MENU = 8;
    /**
     * Shown by handleErrorMessage when a Volley error carries no response body at all, which is
     * what happens when no reply arrives.
     */
    public final static String errorMessage = "Network is not available, check your Network settings.";
    public static final int SCREEN_TYPE_MI = 1;
    public static final int SCREEN_TYPE_FSC = 2;
    /**
     * Tags passed to addToRequestQueue. cancelPendingRequests cancels every request that shares a
     * tag, and most senders here use TAG_LOGIN whether or not they log in, so cancelling that tag
     * stops all of them at once.
     */
    public static final String TAG_LOGIN = "0";
    public static final String TAG_POS = "1";
    public static final String TAG_CYCLE = "2";
    public static final int REMARK_TYPE_SHOP = 1;
    public static final int REMARK_SHOP_OPEN = 1;
    public static final int REMARK_SHOP_CLOSED = 2;
    public static final int REMARK_SHOP_PERMANENTLY_CLOSED = 3;
    public static final int REMARK_NOT_FOUND = 4;
    public static final int REMARK_SHOP_TO_BE_REMOVED = 5;
    public static final int REMARK_SHOP_AREA_CLOSED = 6;
    /**
     * Joined with PROFILE_PICTURE_CAMERA in sendUpdateProfileRequest to form the stored profile
     * image name, giving "profile_image_9", which loadImageFileObject then resolves to
     * profile_image_9.png inside imageDir.
     */
    public static final String PROFILE_IMAGE_NAME_PREFIX = "profile_image_";
    public static final int PROFILE_PICTURE_CAMERA = 9;
    public static final int PROFILE_PICTURE_GALLERY = 10;
    /**
     * Suffix used only by saveCameraImage. The loaders and file lookups in this class append
     * ".png" instead, so a name saved through saveCameraImage is looked up by those helpers under
     * a different file name. The field is not final, so any code can change it at runtime.
     */
    public static String PROJECT_FILE_EXTENSION = ".jpeg";
    public static final String UPLOADABLE_DATACONTAINER_KEY = "uploadableDataContainer";

    public static final String DATA_HOLDER = "dataHolderContainer";
    public static final int OPTIONS = -2;
    public static final int SHOP_OPTIONS = -1;
    public static final int SHOP = -3;

    /**
     * Remark categories 5 to 8. The same digits prefix the remark image names built in
     * sendNonCompetencyDataSyncRequest ("5_" for juices up to "8_" for others), although that
     * method writes them as literals rather than reading these constants.
     */
    public static final int JUICES_REMARK = 5;

    public static final int POWDER_REMARK = 6;

    public static final int UHT_REMARK = 7;

    public static final int OTHERS_REMARK = 8;

    public static final int DEFAULT_SHOP_STATUS = -1;
    public static final int NON_SYNC_STATUS = 0;
    public static final int SYNC_STATUS = 1;
    public static final int INCOMPLETE_STATUS = 2;

    public static final long COUNT_DOWN_TIME = 120000;

    public static final int IS_NEW_SHOP = 1;
    public static final int IS_OLD_SHOP = 2;

    public static final int VISITED_SHOP_TYPE = 1;

    public static final String NEW_SHOP_PROJECT_TITLE = "ICE AUDIT";

    public static final int USER_CONTACT_IMAGE = 1;

    public static final int CYCLE_GOLD = 1;
    public static final int CYCLE_SILVER = 2;
    public static final int CYCLE_BRONZE = 3;
    public static final int CYCLE_CORPORATE = 4;
    /**
     * Set once in onCreate. getInstance returns null until the platform has created the
     * Application, so static helpers that call getInstance must not run before that.
     */
    private static AppController mInstance;
    /**
     * Instance logger for the image save and load helpers. It is reachable only through an
     * instance, so static helpers cannot use it.
     */
    Logger LOG = LoggerFactory.getLogger(AppController.class);
    /**
     * Base address read once, when the class is initialised, from the "backend.url" system
     * property, with a fallback default. Every request sender appends its endpoint path to it. It
     * is a non-final static, but the two download URLs below copy its value when the instance is
     * constructed, so a later change to url does not reach them.
     */
    public static String url = System.getProperty("backend.url", "http://backend.example/");
    public String planogramUrl = System.getProperty("backend.url", "http://backend.example/");
    public String imageDownloadUrl = url + "asm-image";
    public String asmImageDownloadUrl = url + "load-profile-image";
    // user types
    public static final int COMPETENCY = 1;
    public static final int NON_COMPETENCY = 2;
    public static final int ASM_TYPE = 5;

    public static final int UHT_INSIGHT = -2;

    public static final int POWDER_INSIGHT = 1;

    public static final int JUICES_INSIGHT = 0;
    /**
     * Chunk size in bytes for the read/write loops in zip, zipFileAtPath and zipSubFolder. Each
     * loop reads up to 2048 bytes and writes exactly the count returned.
     */
    private static final int BUFFER = 2048;
    public static final int TARGET_TRAINING_ACHIEVEMENT = 50;
    public static final int DSF_TRAINED_ACHIEVEMENT = 50;

    public static final int SCORE_TYPE_ZONE = 1;

    public static final int SCORE_TYPE_REGION = 2;

    public static final int SCORE_TYPE_ASM = 3;

    public static final int SCORE_TYPE_LOCATION = 4;

    public static final int SCORE_TYPE_DISTRIBUTION = 5;

    public static final int SCORE_TYPE_PROJECT_WISE = 6;
    public static final int IS_NEW_DFS = 1;
    public static final int IS_OLD_DFS = 2;
    public static final int IS_HANGER_ALLOCATED = 1;
    public static final int IS_CHILLER_ALLOCATED = 1;
    // Image keys
    public static final int MERCHANDISER_SHOP_IMAGE = 0;
    public static final int POS_PICTURE = 4;
    public static final int IST_PICTURE = 1;
    public static final int SECOND_PICTURE = 2;
    public static final int THIRD_PICTURE = 3;
    public static final int RESULT_LOAD_IMAGE = 0;
    public static final int ADD_SHOP_SCREEN = 2;
    public static final int PLANOGRAM_VIEW_SCREEN = 1;
    public static final int GRID_SCREEN_TYPE_MAINSCREEN = 0;
    public static final int GRID_SCREEN_TYPE_CCSDSCREEN = 1;
    public static final int GRID_SCREEN_TYPE_TRAINING_UPDATE = 2;
    /**
     * Default request tag, used by the one-argument addToRequestQueue and whenever the tagged
     * overload gets a null or empty tag.
     */
    public static final String TAG = AppController.class
            .getSimpleName();

    /**
     * JPEG quality (0 to 100) that saveCameraImage passes to Bitmap.compress.
     */
    public static final int COMPRESSION_RATE = 75;
    public static final int MERCHANDISING = 5;
    public static final int CYCLE_ACTIVITIES_MENU = 2;
    /**
     * File name of the database backup archive, placed by getZipBackupFile in the private
     * DBandLogBackup directory.
     */
    public static String ZIP_NAME = "Asm.zip";
    /**
     * A single slot shared by every request. Each createShowProgressDialog call replaces it, so
     * only the most recent dialog can be reached through getpDialog. This is why the sync and
     * profile senders dismiss the old one before creating a new one.
     */
    private ProgressDialog pDialog = null;
    /**
     * Created on the first getRequestQueue call and then reused for the life of the process.
     */
    private RequestQueue mRequestQueue;
    /**
     * Plain flags kept on the Application so they survive across activities. Nothing in this class
     * reads them apart from their getters.
     */
    private boolean isFreshRequest = false;
    private boolean isFrontCamera = false;

    public AppController() {
    }

    /**
     * Returns true only when the ConnectivityManager reports an active network that is also
     * connected. No active network, or one that is still connecting, gives false. Only
     * getSystemService is used from the activity.
     */
    public static boolean isNetworkAvailable(Activity activity) {
        boolean isAvailable = false;
        ConnectivityManager connMgr = (ConnectivityManager) activity
                .getSystemService(Activity.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnected()) {
            isAvailable = true;
        }
        return isAvailable;
    }

    /**
     * Casts context to Activity, so it throws ClassCastException for any other Context. When
     * planogram image URLs are pending, it starts a download of the first one only. An empty list
     * means nothing is left, which is reported as "Planograms updated".
     */
    public static void sendRequest(Context context) {
        if (isNetworkAvailable((Activity) context)) {
            LoadDataDao dao = new LoadDataDao(context);
            ArrayList<String> planogramImages = dao.getPlanogramImages();
            if (planogramImages.size() == 0) {
                AppController.getInstance().showAlert(context, "Info",
                        "Planograms updated");
            } else {
                new DownloadFileFromURL(context).execute(planogramImages.get(0));
            }
        } else {
            AppController
                    .getInstance()
                    .showAlert(context,
                            "Network Error",
                            "Network is not available please check GPRS settings");
        }

    }

    /**
     * getDir returns, and creates if missing, the app-private "imageDir" folder. Every image
     * helper in this class resolves names against this same folder, so changing its name here
     * alone would split saved and loaded images.
     */
    public static File getStorageDirectory(Context context) {
        ContextWrapper cw = new ContextWrapper(context.getApplicationContext());
        return cw.getDir("imageDir", Context.MODE_PRIVATE);
    }

    /**
     * Appends ".png" to the name. Returns null when the file is missing, because
     * FileNotFoundException is caught, and also when BitmapFactory cannot decode the file.
     */
    public static Bitmap loadImageFromStorage(Context context, String fileName) {
        Bitmap b = null;
        try {
            File directory = getStorageDirectory(context);
            File f = new File(directory, fileName + ".png");
            b = BitmapFactory.decodeStream(new FileInputStream(f));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return b;
    }

    /**
     * Builds the File path only. It does not check that the file exists, so callers need exists()
     * before using it.
     */
    public static File loadImageFileFromStorage(Context context, String fileName) {
        File directory = getStorageDirectory(context);
        return new File(directory, fileName + ".png");
    }

    /**
     * Returns null if called before onCreate has run. Every static sender below depends on it for
     * the queue and dialog.
     */
    public static synchronized AppController getInstance() {
        return mInstance;
    }

    // Method for delete the all the temp images from image folder.
    public static void deleteDirectory(Context context) {
        deleteRecursive(context.getDir("imageDir", Context.MODE_PRIVATE));
    }

    // delete folder and its containt recursively
    public static void deleteRecursive(File fileOrDirectory) {

        if (fileOrDirectory.isDirectory()) {
            File[] listOfFiles = fileOrDirectory.listFiles();
            for (File child : listOfFiles) {
                deleteRecursive(child);
            }
        }
        fileOrDirectory.delete();
    }

    /**
     * Reads the error body as a Gson Message. Id 4 is treated as an update notice and opens the
     * update dialog using the "url" response header, but only if headers exist, otherwise nothing
     * is shown. Any other id shows the server's description. A body that fails to parse shows a
     * retry prompt, and an error without a body shows errorMessage.
     */
    public static void handleErrorMessage(Activity activity, VolleyError error) {
        if (error.networkResponse != null
                && error.networkResponse.data != null) {
            try {
                Message errorMsg = new Gson().fromJson(new String(
                        error.networkResponse.data), Message.class);
                if (errorMsg.getId() == 4) {
                    if (error.networkResponse.headers != null) {
                        String url = error.networkResponse.headers.get("url");
                        AppController.getInstance().showUpdateAppAlert(
                                activity, "Info", "Please update your app", url);
                    }
                } else {
                    AppController.getInstance().showAlert(activity, "Error",
                            errorMsg.getDescription());
                }

            } catch (Exception e) {
                AppController.getInstance().showAlert(activity, "Error",
                        "Please retry later.");

            }
        } else {
            AppController.getInstance().showAlert(activity, "Error",
                    AppController.errorMessage);
        }

    }

    /**
     * Returns the largest power of two that still leaves both decoded sides above the request.
     * Example: a 4000x3000 image with a 1000x750 request gives halves of 2000x1500. With a size of
     * 1 both 2000>1000 and 1500>750 hold, so it becomes 2. Then 2000/2=1000 is not greater than
     * 1000, so the loop stops and returns 2, which decodes at 2000x1500.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options,
                                            int reqWidth, int reqHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        // An image already within the requested size keeps 1, meaning it is decoded at full
        // resolution.
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {

            final int halfHeight = height / 2;
            final int halfWidth = width / 2;

            // Calculate the largest inSampleSize value that is a power of 2 and
            // keeps both
            // height and width larger than the requested height and width.
            while ((halfHeight / inSampleSize) > reqHeight
                    && (halfWidth / inSampleSize) > reqWidth) {
                inSampleSize *= 2;
            }
        }

        return inSampleSize;
    }

    /**
     * Decodes in two passes. The first pass, with inJustDecodeBounds set, allocates no pixels and
     * only fills outWidth and outHeight, which calculateInSampleSize needs. The second pass
     * decodes at the reduced size. Undecodable data gives null.
     */
    public static Bitmap decodeSampledBitmapFromResource(byte[] array,
                                                         int reqWidth, int reqHeight) {

        // First decode with inJustDecodeBounds=true to check dimensions
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(array, 0, array.length, options);

        // Calculate inSampleSize
        options.inSampleSize = calculateInSampleSize(options, reqWidth,
                reqHeight);

        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeByteArray(array, 0, array.length, options);
    }

    public static void openMainScreen(Context context) {

        Intent intent = new Intent(context, MainScreenGridActivity.class);
        context.startActivity(intent);

    }

    /**
     * Prepares the shared DataHolder before the competency request. The location type stored is
     * the user type plus one (user type 1 stores 2), while the request itself sends the plain user
     * type. The location is the logged-in user's own id with an empty title.
     */
    public static void sendTrainingRequest(Context context) {
        DataHolder.getDataHolder().setLocationType(
                SurveyorPreferences.getPreferences().getUserType(context) + 1);
        DataHolder.getDataHolder().setLocationHeading(
                SurveyorPreferences.getPreferences().getUserName(context));
        Location location = new Location();

        int locationId = SurveyorPreferences.getPreferences()
                .getUserId(context);

        location.setId(locationId);
        location.setTitle("");
        sendLocationRequest(context, location, SurveyorPreferences
                .getPreferences().getUserType(context));
    }

    /**
     * Same DataHolder setup as sendTrainingRequest, including the user type plus one, but it sends
     * to the non-competency endpoint with only the user id and type.
     */
    public static void sendMarketVisitRequest(Context context) {
        DataHolder.getDataHolder().setLocationType(
                SurveyorPreferences.getPreferences().getUserType(context) + 1);
        DataHolder.getDataHolder().setLocationHeading(
                SurveyorPreferences.getPreferences().getUserName(context));

        int locationId = SurveyorPreferences.getPreferences()
                .getUserId(context);

        sendNonCompetencyLocationRequest(context, locationId,
                SurveyorPreferences.getPreferences().getUserType(context));
    }

    public static void viewPlanogramRequest(Context context) {
        Intent intent = new Intent(context, PlanogramViewScreen.class);
        context.startActivity(intent);
    }

    public static void onMerchandizerBookClick(Context context) {
        Intent gridIntent = new Intent(context, CCSDScreenGridActivity.class);
        context.startActivity(gridIntent);
    }

    /**
     * Competency trainings take priority. Non-competency data is sent only when no training rows
     * exist. The alert appears only when both lists are null or empty. A null message is passed so
     * that the sync chain's final step skips the update-notice check.
     */
    public static void closeTheDayRequest(Context context) {
        LoadDataDao dao = new LoadDataDao(context);
        ArrayList<Training> list = dao.getTrainingList();
        boolean canSendRequest = false;
        if (list != null && list.size() > 0) {
            canSendRequest = true;
            AppController.sendDataSyncRequest(list, context, null);
        } else {
            ArrayList<NonCompetencyData> nonCompetencyTrainingList = dao
                    .getNonCompetencyTrainingList(context);
            if (nonCompetencyTrainingList != null
                    && nonCompetencyTrainingList.size() > 0) {
                AppController.sendNonCompetencyDataSyncRequest(
                        nonCompetencyTrainingList, context);
                canSendRequest = true;
            }
        }
        if (!canSendRequest) {
            AppController.getInstance().showAlert(context, "Info",
                    "Data not available for sync");
        }
    }

    /**
     * Posts the feedback text with the user id and type. The cast makes this work only for an
     * Activity context.
     */
    public static void sendLiveFeedbackRequest(Context context, int userId,
                                               int userType, String message) {
        LiveFeedbackModel successErrorListener = new LiveFeedbackModel(
                (Activity) context);
        JSONObject jObject = new JSONObject();
        try {
            jObject.put("id", userId);
            jObject.put("type", userType);
            jObject.put("message", message);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpWorker request = new HttpWorker(context, Request.Method.POST, url
                + "/app/feedBack",
                jObject, successErrorListener, successErrorListener);
        // DefaultRetryPolicy arguments are the timeout in milliseconds, the retry count and the
        // backoff multiplier. Here that is a one-hour timeout with zero retries, so a failure goes
        // straight to the listener.
        request.setRetryPolicy(new DefaultRetryPolicy(3600000,
                0, 1));
        getInstance().addToRequestQueue(request, TAG_LOGIN);
        // The dialog is created non-cancelable, so it stays on screen until something calls
        // dismiss through getpDialog, for example a listener.
        getInstance().createShowProgressDialog(context).show();
    }

    /**
     * Sends the user id and type to the non-competency endpoint, with the same one-hour, no-retry
     * policy as live feedback.
     */
    public static void sendNonCompetencyLocationRequest(Context context,
                                                        int locationId, int userType) {
        NonCompetencyLocationModel successErrorListener = new NonCompetencyLocationModel(
                (Activity) context);
        JSONObject jObject = new JSONObject();
        try {
            jObject.put("id", locationId);
            jObject.put("type", userType);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpWorker request = new HttpWorker(context, Request.Method.POST, url
                + "/non-competencyTraining",
                jObject, successErrorListener, successErrorListener);
        request.setRetryPolicy(new DefaultRetryPolicy(3600000,
                0, 1));
        getInstance().addToRequestQueue(request, TAG_LOGIN);
        getInstance().createShowProgressDialog(context).show();
    }

    /**
     * Posts the location id, its title and the user type to the competency endpoint with a
     * ten-minute (600000 ms) timeout. NonCompetencyLocationModel and LocationModel handle the two
     * endpoints' replies separately.
     */
    public static void sendLocationRequest(Context context, Location location,
                                           int userType) {
        LocationModel successErrorListener = new LocationModel((Activity) context);
        JSONObject jObject = new JSONObject();
        try {
            jObject.put("id", location.getId());
            jObject.put("title", location.getTitle());
            jObject.put("type", userType);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpWorker request = new HttpWorker(context, Request.Method.POST, url
                + "/competencyTraining",
                jObject, successErrorListener, successErrorListener);
        request.setRetryPolicy(new DefaultRetryPolicy(600000,
                0, 1));
        getInstance().addToRequestQueue(request, TAG_LOGIN);
        getInstance().createShowProgressDialog(context).show();
    }

    /**
     * Hits the same competency endpoint as sendLocationRequest but sends no title, and hands the
     * reply to AsmTseModel instead of LocationModel.
     */
    public static void sendAsmTseRequest(Context context, int locationId,
                                         int userType) {
        AsmTseModel successErrorListener = new AsmTseModel((Activity) context);
        JSONObject jObject = new JSONObject();
        try {
            jObject.put("id", locationId);
            jObject.put("type", userType);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpWorker request = new HttpWorker(context, Request.Method.POST, url
                + "/competencyTraining",
                jObject, successErrorListener, successErrorListener);
        request.setRetryPolicy(new DefaultRetryPolicy(600000,
                0, 1));
        getInstance().addToRequestQueue(request, TAG_LOGIN);
        getInstance().createShowProgressDialog(context).show();
    }

    /**
     * Uses CustomRequest rather than HttpWorker and the TAG_CYCLE tag. The body keys here are
     * userId, zoneId and requestType, with the user type sent as requestType.
     */
    public static void sendNationalChampionRequest(Context context, int userId,
                                                    int zoneId, int userType) {

        JSONObject jObject = new JSONObject();
        try {
            jObject.put("userId", userId);
            jObject.put("zoneId", zoneId);
            jObject.put("requestType", userType);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        DsfStatsDataModel successErrorListener = new DsfStatsDataModel(
                (Activity) context);
        CustomRequest request = new CustomRequest(context, Request.Method.POST,
                url + "/compatibilityChampions",
                jObject, successErrorListener, successErrorListener);
        request.setRetryPolicy(new DefaultRetryPolicy(600000,
                0, 1));
        getInstance().addToRequestQueue(request, TAG_CYCLE);
        getInstance().createShowProgressDialog(context).show();
    }

    /**
     * Sends the user id as asmId together with the date returned by LoadDataDao.getLastDate. It
     * runs at the end of the close-day chain for user types 4 to 6.
     */
    public static void sendDsfRatingRequest(Context context) {

        JSONObject jObject = new JSONObject();
        LoadDataDao loadDataDao = new LoadDataDao(context);
        try {
            jObject.put("asmId",
                    SurveyorPreferences.getPreferences().getUserId(context));
            jObject.put("date", loadDataDao.getLastDate());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        DsfRatingModel successErrorListener = new DsfRatingModel(
                (Activity) context);
        CustomRequest request = new CustomRequest(context, Request.Method.POST,
                url + "/dsf-data-controller",
                jObject, successErrorListener, successErrorListener);
        request.setRetryPolicy(new DefaultRetryPolicy(60000, 0,
                1));
        getInstance().addToRequestQueue(request, TAG_CYCLE);
        getInstance().createShowProgressDialog(context).show();
    }

    /**
     * Throws NullPointerException for a null code, because of trim(). The device id comes from
     * getPhoneIME, so the phone-state permission must already be granted or the call fails before
     * the request is built.
     */
    public static void loginRequest(String code, String userToken, Activity activity) {
        JSONObject jObject = new JSONObject();
        try {
            jObject.put("code", code.trim());
            jObject.put("imei", AppController.getInstance().getPhoneIME(activity));
            jObject.put("usertoken", userToken);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LoginModel successErrorListener = new LoginModel(
                activity);
        HttpWorker request = new HttpWorker(activity, Request.Method.POST, url
                + "/userLoginData",
                jObject, successErrorListener, successErrorListener);
        request.setRetryPolicy(new DefaultRetryPolicy(60000, 0,
                1));
        getInstance().addToRequestQueue(request, TAG_LOGIN);
        getInstance().createShowProgressDialog(activity).show();
    }

    /**
     * Uploads only the first pending training per call. Its three pictures are looked up with the
     * two-argument loadImageFileObject, which treats each picture's URL as the directory. For shop
     * 12 and DSF 7 the first file is "<url>/1_12_7.png". Only files that exist are attached, under
     * form keys "1" to "3".
     */
    public static void sendDataSyncRequest(ArrayList<Training> dataList,
                                           Context context, Message message) {
        CloseDayModel successErrorListener = new CloseDayModel((Activity) context);
        Map<String, String> stringParameter = new HashMap<String, String>();
        Map<String, File> fileParameter = new HashMap<String, File>();
        Gson gson = new Gson();
        Training training;
        JSONObject jObject = new JSONObject();
        if (dataList != null && dataList.size() > 0) {
            training = dataList.get(0);
            // Stored in DataHolder so that other code can reach the training currently being
            // uploaded.
            DataHolder.getDataHolder().setTraining(training);
            File file = AppController.getInstance().loadImageFileObject(
                    training.getShopFasciaPicture().getUrl(),
                    "1_" + training.getShop().getId() + "_"
                            + training.getDsfId());
            if (file.exists()) {
                fileParameter.put("1", file);
            }

            File file2 = AppController.getInstance().loadImageFileObject(
                    training.getFieldSaleCoachingPicture().getFirstImage()
                            .getUrl(),
                    "2_" + training.getShop().getId() + "_"
                            + training.getDsfId());
            if (file2.exists()) {
                fileParameter.put("2", file2);
            }
            File file3 = AppController.getInstance().loadImageFileObject(
                    training.getFieldSaleCoachingPicture().getSecondImage()
                            .getUrl(),
                    "3_" + training.getShop().getId() + "_"
                            + training.getDsfId());
            if (file3.exists()) {
                fileParameter.put("3", file3);
            }

            LoadDataDao dataDao = new LoadDataDao(context);
            // Asset pictures are looked up per channel category of the shop, in imageDir. Asset 3
            // for shop 12 and DSF 7 means file 4_3_12_7.png, sent under the key "4_3". A category
            // with no picture file is skipped.
            ArrayList<AssetsType> channelCategoryList = dataDao
                    .getChannelCategoryList(training.getShop().getChannelId());

            for (AssetsType assetsType : channelCategoryList) {

                File file4 = AppController.getInstance().loadImageFileObject(
                        "4_" + assetsType.getId() + "_"
                                + training.getShop().getId() + "_"
                                + training.getDsfId());
                if (file4.exists()) {
                    fileParameter.put("4_" + assetsType.getId(), file4);
                }
            }

            // The whole training is sent as Gson JSON in the "training" text part. The JSON body
            // object stays empty for this multipart request.
            stringParameter.put("training", gson.toJson(training));
            MultipartRequest request = new MultipartRequest(context,
                    Request.Method.POST, url + "/sync-controller",
                    jObject, successErrorListener, successErrorListener,
                    fileParameter, stringParameter);
            request.setRetryPolicy(new DefaultRetryPolicy(60000, 0,
                    1));
            getInstance().addToRequestQueue(request, TAG_LOGIN);
            // The previous dialog is dismissed before the slot is overwritten. Once
            // createShowProgressDialog runs, the old dialog can no longer be reached through
            // getpDialog.
            if (getInstance().getpDialog() != null) {
                getInstance().getpDialog().dismiss();
            }
            getInstance().createShowProgressDialog(context).show();
        } else {
            // Reached with a null or empty list, meaning no training is left. Competency uploads
            // are over, so non-competency data is tried next.
            getInstance().getpDialog().dismiss();
            LoadDataDao dao = new LoadDataDao(context);
            ArrayList<NonCompetencyData> nonCompetencyTrainingList = dao
                    .getNonCompetencyTrainingList(context);
            if (nonCompetencyTrainingList != null
                    && nonCompetencyTrainingList.size() > 0) {
                AppController.sendNonCompetencyDataSyncRequest(
                        nonCompetencyTrainingList, context);
            } else {
                // Neither list has anything left. The local images are deleted only at this point,
                // because earlier uploads still read them from imageDir.
                getInstance().getpDialog().dismiss();
                // deleting all image file after successfull update
                deleteDirectory(context);
                // A message with id 4 shows the update dialog using the "url" header that
                // DataHolder holds from an earlier response. Otherwise user types 4, 5 and 6 go on
                // to the DSF rating request, and other types end here with no alert.
                if (message != null && message.getId() == 4) {
                    if (DataHolder.getDataHolder().getResponseHeaders() != null) {
                        String url = DataHolder.getDataHolder()
                                .getResponseHeaders().get("url");
                        AppController.getInstance().showUpdateAppAlert(context,
                                "Info", "Please update your app", url);
                    }
                } else {
                    if (SurveyorPreferences.getPreferences()
                            .getUserType(context) == 4
                            || SurveyorPreferences.getPreferences()
                            .getUserType(context) == 5
                            || SurveyorPreferences.getPreferences()
                            .getUserType(context) == 6) {
                        AppController.sendDsfRatingRequest(context);
                    }
                }

            }

        }

    }

    /**
     * Uploads only the first pending record per call. The four remark images use prefixes 5 to 8
     * and shop and ASM ids, each looked up in the directory given by that remark image's URL. For
     * shop 12 and ASM 3 the juices file is 5_12_3.png. Existing files go under keys "1" to "4".
     */
    public static void sendNonCompetencyDataSyncRequest(
            ArrayList<NonCompetencyData> list, Context context) {
        CloseDayNonCompetencyModel successErrorListener = new CloseDayNonCompetencyModel(
                (Activity) context);
        Map<String, String> stringParameter = new HashMap<String, String>();
        Map<String, File> fileParameter = new HashMap<String, File>();
        Gson gson = new Gson();
        NonCompetencyData nonCompetencyData;
        JSONObject jObject = new JSONObject();
        if (list != null && list.size() > 0) {
            nonCompetencyData = list.get(0);
            // Kept in DataHolder so that other code can reach the record being uploaded.
            DataHolder.getDataHolder().setNonCompetencyData(nonCompetencyData);
            File file = AppController.getInstance().loadImageFileObject(
                    nonCompetencyData.getJuices().getRemarkImage().getUrl(),
                    "5_" + nonCompetencyData.getShop().getId() + "_"
                            + nonCompetencyData.getAsmId());

            if (file.exists()) {
                fileParameter.put("1", file);
            }

            File file2 = AppController.getInstance().loadImageFileObject(
                    nonCompetencyData.getPowder().getRemarkImage().getUrl(),
                    "6_" + nonCompetencyData.getShop().getId() + "_"
                            + nonCompetencyData.getAsmId());
            if (file2.exists()) {
                fileParameter.put("2", file2);
            }
            File file3 = AppController.getInstance().loadImageFileObject(
                    nonCompetencyData.getUht().getRemarkImage().getUrl(),
                    "7_" + nonCompetencyData.getShop().getId() + "_"
                            + nonCompetencyData.getAsmId());
            if (file3.exists()) {
                fileParameter.put("3", file3);
            }
            File file4 = AppController.getInstance().loadImageFileObject(
                    nonCompetencyData.getOthers().getRemarkImage().getUrl(),
                    "8_" + nonCompetencyData.getShop().getId() + "_"
                            + nonCompetencyData.getAsmId());
            if (file4.exists()) {
                fileParameter.put("4", file4);
            }
            // Sent under the same "training" part name as competency data, but to the
            // non-competency sync endpoint.
            stringParameter.put("training", gson.toJson(nonCompetencyData));
            MultipartRequest request = new MultipartRequest(context,
                    Request.Method.POST, url + "/sync-non-competency-data",
                    jObject, successErrorListener, successErrorListener,
                    fileParameter, stringParameter);
            request.setRetryPolicy(new DefaultRetryPolicy(60000, 0,
                    1));
            getInstance().addToRequestQueue(request, TAG_LOGIN);
            if (getInstance().getpDialog() != null) {
                getInstance().getpDialog().dismiss();
            }
            getInstance().createShowProgressDialog(context).show();
        } else {
            // An empty list ends the whole chain: the dialog closes, imageDir is wiped and success
            // is reported.
            getInstance().getpDialog().dismiss();
            // deleting all image file after successfull update
            deleteDirectory(context);
            getInstance().showAlert(context, "Info",
                    "Data sync successfully");
        }

    }

    /**
     * Sends an empty JSON body. ProgramModel receives the reply, tagged as a cycle request.
     */
    public static void sendProjectsRequest(Context context) {
        JSONObject jObject = new JSONObject();
        ProgramModel successErrorListener = new ProgramModel(
                (Activity) context);
        CustomRequest request = new CustomRequest(context, Request.Method.POST,
                url + "/projectsList",
                jObject, successErrorListener, successErrorListener);
        request.setRetryPolicy(new DefaultRetryPolicy(
                600000, 0, 1));
        getInstance().addToRequestQueue(request, TAG_CYCLE);
        getInstance().createShowProgressDialog(context).show();
    }

    /**
     * The price type string is passed through as given. The request has a 60-second timeout and no
     * retries.
     */
    public static void sendPriceListRequest(Context context, String priceType) {
        PriceDataModel successErrorListener = new PriceDataModel(
                (Activity) context);
        JSONObject jObject = new JSONObject();
        try {
            jObject.put("priceType", priceType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        CustomRequest request = new CustomRequest(context, Request.Method.POST,
                url + "/priceList",
                jObject, successErrorListener, successErrorListener);
        request.setRetryPolicy(new DefaultRetryPolicy(60000, 0,
                1));
        getInstance().addToRequestQueue(request, TAG_LOGIN);
        getInstance().createShowProgressDialog(context).show();
    }

    /**
     * A new Random is created on each call, and the result covers the full int range, negative
     * values included.
     */
    public static int randInt() {
        Random rand = new Random();
        return rand.nextInt();
    }

    /**
     * Looks up this package's own versionCode. A failed lookup is rethrown as RuntimeException, so
     * the initial value of 1 is never returned.
     */
    private static int getAppVersionCode(Context context) {
        int versionCode = 1;
        try {
            versionCode = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException("Could not get package name: " + e);
        }
        return versionCode;
    }

    /**
     * Returns the package's versionName. Lookup failure throws RuntimeException, just as in
     * getAppVersionCode.
     */
    public static String getAppVersion(Context context) {
        String versionName = "";
        try {
            versionName = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException("Could not get package name: " + e);
        }
        return versionName;
    }

    /**
     * Maps each item to its title, keeping list order and any null titles. A null list throws
     * NullPointerException.
     */
    public static List<String> getStringList(List<? extends Item> list) {
        List<String> stringList = new ArrayList<String>();
        for (Item item : list) {
            stringList.add(item.getTitle());
        }
        return stringList;
    }

    /**
     * Sends the given string under the key "tu". A separate TvcModel instance is created for the
     * success callback and another for the error callback, so the two do not share state.
     */
    public static void sendTvcRequest(Context context, String youTube) {
        Activity activity = (Activity) context;
        LocationModel successErrorListener = new LocationModel(activity);
        JSONObject jObject = new JSONObject();
        try {
            jObject.put("tu", youTube);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        CustomRequest request = new CustomRequest(context, Request.Method.POST,
                url + "/load-tvc",
                jObject, new TvcModel(activity), new TvcModel(activity));
        request.setRetryPolicy(new DefaultRetryPolicy(60000, 0,
                1));
        getInstance().addToRequestQueue(request, TAG_LOGIN);
        getInstance().createShowProgressDialog(context).show();
    }

    /**
     * Asks the server for a shop's sales team. It is used by the "DSF Phone" choice in
     * showShopOptionAlert.
     */
    public static void sendPhoneRequest(Context context, int shopId,
                                        String projectType) {
        PhoneModel successErrorListener = new PhoneModel((Activity) context);
        JSONObject jObject = new JSONObject();
        try {
            jObject.put("shopId", shopId);
            jObject.put("projectType", projectType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        CustomRequest request = new CustomRequest(context, Request.Method.POST,
                url + "/shopSalesTeam",
                jObject, successErrorListener, successErrorListener);
        request.setRetryPolicy(new DefaultRetryPolicy(60000, 0,
                1));
        getInstance().addToRequestQueue(request, TAG_LOGIN);
        getInstance().createShowProgressDialog(context).show();
    }

    /**
     * Sends the user type, the user id and today's date as yyyy-MM-dd, from getCurrentDate.
     */
    public static void sendOOSShopProductRequest(Context context) {
        OOSShopProductModel successErrorListener = new OOSShopProductModel(
                (Activity) context);
        JSONObject jObject = new JSONObject();
        try {
            jObject.put("userType",
                    SurveyorPreferences.getPreferences().getUserType(context));
            jObject.put("userId",
                    SurveyorPreferences.getPreferences().getUserId(context));
            jObject.put("date", AppController.getCurrentDate());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        CustomRequest request = new CustomRequest(context, Request.Method.POST,
                url + "/oosShopProducts",
                jObject, successErrorListener, successErrorListener);
        request.setRetryPolicy(new DefaultRetryPolicy(60000, 0,
                1));
        getInstance().addToRequestQueue(request, TAG_LOGIN);
        getInstance().createShowProgressDialog(context).show();
    }



    /**
     * Null until the first createShowProgressDialog call. After that it holds the most recently
     * created dialog, shown or not.
     */
    public ProgressDialog getpDialog() {
        return pDialog;
    }

    /**
     * Publishing the instance here is what makes getInstance usable. The platform calls onCreate
     * before any activity starts.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
    }

    /**
     * Only creates the dialog and stores it in pDialog. Callers must call show() themselves.
     * Because it is non-cancelable, the back key cannot close it.
     */
    public ProgressDialog createShowProgressDialog(Context context) {
        pDialog = new ProgressDialog(context);
        pDialog.setIcon(R.mipmap.ic_launcher);
        pDialog.setCancelable(false);
        pDialog.setTitle("Please Wait");
        pDialog.setMessage("Working...");
        return pDialog;
    }

    /**
     * The queue is built on the application context, so it is not tied to any activity's
     * lifecycle.
     */
    public RequestQueue getRequestQueue() {
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return mRequestQueue;
    }

    /**
     * A null or empty tag falls back to TAG. The tag matters only for cancelPendingRequests.
     */
    public <T> void addToRequestQueue(Request<T> req, String tag) {
        // set the default tag if tag is empty
        req.setTag(TextUtils.isEmpty(tag) ? TAG : tag);
        getRequestQueue().add(req);
    }

    public <T> void addToRequestQueue(Request<T> req) {
        req.setTag(TAG);
        getRequestQueue().add(req);
    }

    /**
     * Does nothing if no request has ever been queued, because the queue is created lazily.
     */
    public void cancelPendingRequests(Object tag) {
        if (mRequestQueue != null) {
            mRequestQueue.cancelAll(tag);
        }
    }

    /**
     * The OK listener is empty, and AlertDialog closes itself when a button is pressed, so OK only
     * dismisses.
     */
    public void showAlert(Context context, String title, String message) {

        new AlertDialog.Builder(context)
                .setTitle(title).setMessage(message)
                .setIcon(R.mipmap.ic_launcher)
                .setNeutralButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).show();

    }

    /**
     * OK finishes the given activity. The dialog stays cancelable, so dismissing it with back
     * leaves the activity open.
     */
    public void showAlertOKFinish(final Activity context, String title,
                                  String message) {

        new AlertDialog.Builder(context)
                .setTitle(title).setMessage(message)
                .setIcon(R.mipmap.ic_launcher)
                .setNeutralButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        context.finish();
                    }
                }).show();

    }

    /**
     * Same behaviour as showAlertOKFinish: OK finishes the activity.
     */
    public void showAlertOKFinishTimer(final Activity context, String title,
                                       String message, Chronometer timer) {
        new AlertDialog.Builder(context)
                .setTitle(title).setMessage(message)
                .setIcon(R.mipmap.ic_launcher)
                .setNeutralButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        context.finish();
                    }
                }).show();

    }

    /**
     * Writes a PNG, where the quality argument of 100 has no effect because PNG is lossless. It
     * returns the folder path, not the file path, which pairs with loadImageFromStorage(path,
     * fileName). Errors from opening the file propagate, while the finally block still closes the
     * stream.
     */
    public String saveToInternalStorage(Bitmap bitmapImage, String fileName)
            throws Exception {
        ContextWrapper cw = new ContextWrapper(getApplicationContext());
        // path to /data/data/yourapp/app_data/imageDir
        File directory = cw.getDir("imageDir", Context.MODE_PRIVATE);
        // Create imageDir
        File mypath = new File(directory, fileName + ".png");
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(mypath);
            // Use the compress method on the BitMap object to write image to
            // the OutputStream
            bitmapImage.compress(Bitmap.CompressFormat.PNG, 100, fos);
            LOG.debug("Saved Image Path: " + mypath);
            // Integer division gives whole kilobytes, so a 2500-byte file logs as 2 KB.
            LOG.debug("Saved Image Size: " + Integer.parseInt(String.valueOf(mypath.length() / 1024)) + " KB");

        } finally {

            try {
                if (fos != null) fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
        return directory.getAbsolutePath();
    }

    /**
     * Writes fileName plus ".jpeg" into imageDir at quality 75. The bitmap is recycled afterwards,
     * so the caller must not draw or reuse it. File and IO errors are only printed, while other
     * throwables are rethrown.
     */
    public static void saveCameraImage(Context context, Bitmap bitmapImage, String fileName) {
        ContextWrapper cw = new ContextWrapper(context);
        // path to /data/data/yourapp/app_data/imageDir
        File directory = cw.getDir("imageDir", Context.MODE_PRIVATE);
        try {
            File mypath = new File(directory, fileName + PROJECT_FILE_EXTENSION);
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(mypath);
                // Use the compress method on the BitMap object to write image to
                // the OutputStream
                bitmapImage.compress(Bitmap.CompressFormat.JPEG, COMPRESSION_RATE, fos);
                bitmapImage.recycle();
                fos.close();

            } catch (FileNotFoundException e) {

                e.printStackTrace();

            } catch (IOException e) {

                e.printStackTrace();
            }
        } catch (Throwable ex) {
            throw ex;
        }
    }

    /**
     * The folder path comes first and ".png" is appended to the name. A missing or undecodable
     * file gives null instead of an exception.
     */
    public Bitmap loadImageFromStorage(String path, String fileName) {
        Bitmap bitmapImage = null;
        try {
            File file = new File(path + "/" + fileName + ".png");
            if (file.exists()) {
                bitmapImage = BitmapFactory.decodeStream(new FileInputStream(
                        file));
            }

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmapImage;
    }

    /**
     * Same as the path overload but always reads from imageDir.
     */
    public Bitmap loadBitmapFromStorage(String fileName) {
        ContextWrapper cw = new ContextWrapper(getApplicationContext());
        // path to /data/data/yourapp/app_data/imageDir
        File directory = cw.getDir("imageDir", Context.MODE_PRIVATE);
        Bitmap bitmapImage = null;
        try {
            File file = new File(directory + "/" + fileName + ".png");
            if (file.exists()) {
                bitmapImage = BitmapFactory.decodeStream(new FileInputStream(
                        file));
            }

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmapImage;
    }

    /**
     * Deletes name.png from imageDir. A missing file or a failed delete is silently ignored.
     */
    public void delete(String fileName) {
        ContextWrapper cw = new ContextWrapper(getApplicationContext());
        File directory = cw.getDir("imageDir", Context.MODE_PRIVATE);
        File f = new File(directory.getPath() + "/" + fileName + ".png");
        f.delete();
    }

    // returns the image file of the given name from the image directory
    public File loadImageFileObject(String fileName) {
        ContextWrapper cw = new ContextWrapper(getApplicationContext());
        File directory = cw.getDir("imageDir", Context.MODE_PRIVATE);
        File f = new File(directory.getPath() + "/" + fileName + ".png");
        LOG.debug("Loaded Image Path: " + f);
        LOG.debug("Loaded Image Size: " + Integer.parseInt(String.valueOf(f.length() / 1024)) + " KB");
        return (f);
    }

    /**
     * Treats the first argument as a directory. The sync methods pass a stored picture URL here,
     * so that URL has to be a local folder path for the lookup to find anything.
     */
    public File loadImageFileObject(String path, String fileName) {
        File f = new File(path + "/" + fileName + ".png");
        LOG.debug("Loaded Image Path: " + f);
        LOG.debug("Loaded Image Size: " + Integer.parseInt(String.valueOf(f.length() / 1024)) + " KB");
        return (f);
    }

    /**
     * Formats the current moment as an abbreviated weekday, a two-digit day, a comma and the full
     * month name, using the default locale and time zone. It contains no time of day.
     */
    public String getCurrentTime() {
        Calendar cal = Calendar.getInstance();
        Date currentTime = cal.getTime();
        SimpleDateFormat sdf = new SimpleDateFormat("E dd,MMMM");
        return sdf.format(currentTime);
    }

    /**
     * yyyy-MM-dd in the device's default time zone. Several request bodies rely on this format.
     */
    public static String getCurrentDate() {
        Calendar cal = Calendar.getInstance();
        Date currentTime = cal.getTime();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(currentTime);
    }

    public String getCurrentDateTime() {
        Calendar cal = Calendar.getInstance();
        Date currentTime = cal.getTime();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.format(currentTime);
    }

    /**
     * SuppressLint only silences the lint check. Without the phone-state permission getDeviceId
     * throws SecurityException at runtime, and it can also return null.
     */
    @SuppressLint("MissingPermission")
    public String getPhoneIME(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        return telephonyManager.getDeviceId();
    }

    /**
     * The only button is "Yes", which opens the URL with ACTION_VIEW. setCancelable(false) is
     * applied after show() and still takes effect, so back cannot close the dialog.
     */
    public void showUpdateAppAlert(final Context context, String title,
                                   String message, final String url) {
        Log.i("TITLE " + title, "MEssage " + message);
        AlertDialog alertDialog = new AlertDialog.Builder(context)
                .setTitle(title).setMessage(message)
                .setIcon(R.mipmap.ic_launcher)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Intent.ACTION_VIEW)
                                .setData(Uri.parse(url));
                        context.startActivity(intent);
                    }
                }).show();
        alertDialog.setCancelable(false);
    }

    // finish activity
    public void finishActivity(Activity activity) {
        activity.finish();
    }

    /**
     * The request code equals the image slot index, so onActivityResult can tell which slot the
     * photo belongs to. The same index is also passed as the IMAGE_TYPE extra.
     */
    public void launchCamera(Activity activity, int imageIndex) {

        Intent cameraIntent = new Intent(this, CameraActivity.class);
        cameraIntent.putExtra("IMAGE_TYPE", imageIndex);
        activity.startActivityForResult(cameraIntent, imageIndex);

    }

    /**
     * Reads the EXIF orientation and decodes the full image. It returns a copy rotated by 90, 180
     * or 270 degrees, while any other orientation value, flips included, gives 0 degrees. IO
     * errors and OutOfMemoryError both give null.
     */
    private Bitmap rotateImage(File file) {
        try {
            ExifInterface exif = new ExifInterface(file.getPath());
            int exifOrientation = exif.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            int rotate = 0;
            switch (exifOrientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotate = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotate = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotate = 270;
                    break;
            }
            Matrix matrix = new Matrix();
            matrix.postRotate(rotate);
            Bitmap tempBitmap = BitmapFactory.decodeStream(
                    new FileInputStream(file), null, null);
            return Bitmap.createBitmap(tempBitmap, 0, 0,
                    tempBitmap.getWidth(), tempBitmap.getHeight(), matrix, true);
        } catch (IOException ioe) {
            Log.w("TAG", "-- Error in setting image");
        } catch (OutOfMemoryError oom) {
            Log.w("TAG", "-- OOM Error in setting image");
        }
        return null;
    }

    /**
     * Clears all default preferences once after an upgrade. If the stored version is 3 and the
     * installed versionCode is 4, everything is wiped and 4 is saved, so the next launch skips the
     * wipe.
     */
    public void clearPreferences(Context context) {
        int versionCode = AppController.getAppVersionCode(this);
        if (SurveyorPreferences.getPreferences().getAppVersion(this) < versionCode) {
            // / Now clear preferences and save latest version code
            PreferenceManager.getDefaultSharedPreferences(context).edit()
                    .clear().commit();
            SurveyorPreferences.getPreferences().setAppVersion(context,
                    AppController.getAppVersionCode(context));
            Log.w("TAG", "Veresion not valid");
        }
    }

    /**
     * The version code is written back right after the wipe so that clearPreferences does not
     * clear again on the next start. finishAffinity needs an Activity, so another Context type
     * throws ClassCastException. The login screen is then opened as a fresh task entry.
     */
    public void logout(Context context) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().clear()
                .commit();
        SurveyorPreferences.getPreferences().setAppVersion(context,
                AppController.getAppVersionCode(context));
        Log.w("TAG", "Veresion not valid");
        LoadDataDao loadDataDao = new LoadDataDao(context);
        loadDataDao.deleteLoginData();
        ((Activity) context).finishAffinity();
        Intent intent = new Intent(context, LoginScreen.class);
        context.startActivity(intent);
    }

    public boolean isFreshRequest() {
        return isFreshRequest;
    }

    public void setFreshRequest(boolean isFreshRequest) {
        this.isFreshRequest = isFreshRequest;
    }

    public boolean isFrontCamera() {
        return isFrontCamera;
    }

    public void setFrontCamera(boolean isFrontCamera) {
        this.isFrontCamera = isFrontCamera;
    }

    /**
     * A null profile sends nothing. Otherwise the profile goes as JSON under "profileData", and
     * profile_image_9.png from imageDir is attached as "1" only if that file exists.
     */
    public static void sendUpdateProfileRequest(UpdateProfile profile,
                                                Context context) {
        UpdateProfileModel updateProfileModel = new UpdateProfileModel(
                (Activity) context);
        Map<String, String> stringParameter = new HashMap<String, String>();
        Map<String, File> fileParameter = new HashMap<String, File>();
        Gson gson = new Gson();
        JSONObject jObject = new JSONObject();
        if (profile != null) {
            stringParameter.put("profileData", gson.toJson(profile));

            File file = AppController.getInstance().loadImageFileObject(
                    PROFILE_IMAGE_NAME_PREFIX + PROFILE_PICTURE_CAMERA);
            if (file.exists()) {
                fileParameter.put("1", file);
            }

            MultipartRequest request = new MultipartRequest(context,
                    Request.Method.POST, url + "/updateProfile",
                    jObject, updateProfileModel, updateProfileModel,
                    fileParameter, stringParameter);
            request.setRetryPolicy(new DefaultRetryPolicy(60000, 0,
                    1));
            getInstance().addToRequestQueue(request, TAG_LOGIN);
            if (getInstance().getpDialog() != null) {
                getInstance().getpDialog().dismiss();
            }
            getInstance().createShowProgressDialog(context).show();
        }

    }

    /**
     * onTick receives whole seconds and shows minutes within the hour and seconds. For 3725
     * seconds: 62 total minutes minus 60 gives 02, and 3725 minus 3720 gives 05, so the text is
     * "02:05". Whole hours are dropped from the display.
     */
    public CountDownTimer getCountDownTimer(final Activity activity, long startTimeCD, final TextView mTextField) {
        return new CountUpTimer(startTimeCD) {

            @Override
            public void onTick(int second) {
                long millis = second * 1000;
                String hms = String.format("%02d:%02d",
                        TimeUnit.MILLISECONDS.toMinutes(millis) -
                                TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millis)),
                        TimeUnit.MILLISECONDS.toSeconds(millis) -
                                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis)));
                if (mTextField != null) {
                    mTextField.setText(hms + "");
                    Log.e("time acvity ", "" + activity.toString());
                }
            }
        };
    }

    /**
     * First step of the database upload. It sends an empty multipart request, and only a
     * successful reply, handled in HandleFileUploadAuthRequest, triggers the backup and then
     * sendFileUploadRequest.
     */
    public void sendUploadAuthenticationRequest(Context context, boolean isAlertShow) {
        Map<String, String> stringParameter = new HashMap<>();
        Map<String, File> fileParameter = new HashMap<>();
        HandleFileUploadAuthRequest successErrorListener = new HandleFileUploadAuthRequest(
                context, isAlertShow);

        JSONObject jObject = new JSONObject();
        MultipartRequest request = new MultipartRequest(context,
                Request.Method.POST, url + "/authenticateDbUpload",
                jObject, successErrorListener, successErrorListener,
                fileParameter, stringParameter);
        request.setRetryPolicy(new DefaultRetryPolicy(60000, 0,
                1));
        getInstance().addToRequestQueue(request);
        getInstance().createShowProgressDialog(context).show();
    }

    /**
     * Attaches the backup zip under "Database" only if it exists. Without it the request is still
     * sent, just with no file part.
     */
    public void sendFileUploadRequest(Context context, boolean isShowAlert) {
        Map<String, String> stringParameter = new HashMap<>();
        Map<String, File> fileParameter = new HashMap<>();
        File zipBackupFile = getInstance().getZipBackupFile(context);
        if (zipBackupFile != null && zipBackupFile.exists()) {
            fileParameter.put("Database", zipBackupFile);
        }
        HandleFileUploadRequest successErrorListener = new HandleFileUploadRequest(
                context, isShowAlert);

        JSONObject jObject = new JSONObject();
        MultipartRequest request = new MultipartRequest(context,
                Request.Method.POST, url + "/uploadDb",
                jObject, successErrorListener, successErrorListener,
                fileParameter, stringParameter);
        request.setRetryPolicy(new DefaultRetryPolicy(60000, 0,
                1));
        getInstance().addToRequestQueue(request);
        getInstance().createShowProgressDialog(context).show();
    }

    /**
     * Like handleErrorMessage, but id 4 shows the server's own title and description as a plain
     * alert, and only when response headers exist. A missing body shows the retry_later string
     * resource.
     */
    public static void showResponseError(VolleyError error, Context context) {
        if (error.networkResponse != null
                && error.networkResponse.data != null) {
            Gson gson = new Gson();
            try {
                Message errorMsg = gson.fromJson(new String(
                        error.networkResponse.data), Message.class);
                if (errorMsg.getId() == 4) {
                    if (error.networkResponse.headers != null) {
                        String url = error.networkResponse.headers.get("url");
                        getInstance().showAlert(context, errorMsg.getTitle(),
                                errorMsg.getDescription());
                    }
                } else {
                    getInstance().showAlert(context, "Error",
                            errorMsg.getDescription());
                }

            } catch (Exception e) {
                getInstance().showAlert(context, "Error", "Please retry later.");
            }
        } else {
            getInstance().showAlert(context, "Error",
                    context.getString(R.string.retry_later));
        }

    }

    /**
     * Backup copy target: files/backup/asm.db. It must stay inside getBackupDirectory, because
     * backupDatabase zips that folder.
     */
    public File getDatabaseFile(Context context) {
        String toPath = context.getApplicationContext().getFilesDir().getAbsolutePath() + "/backup";
        return new File(toPath, "asm.db");
    }

    public String getBackupDirectory(Context context) {

        return context.getApplicationContext().getFilesDir().getAbsolutePath() + "/backup";
    }

    /**
     * Kept in a separate private folder from the backup directory, so zipping that directory never
     * picks up the archive being written.
     */
    public File getZipBackupFile(Context context) {
        File backupDirectory = context.getDir("DBandLogBackup", Context.MODE_PRIVATE);
        if (!backupDirectory.exists()) {
            backupDirectory.mkdirs();
        }
        return new File(backupDirectory, ZIP_NAME);
    }

    /**
     * Copies with one FileChannel.transferTo call and replaces any existing destination content.
     * Both channels are closed in finally, even if the copy fails.
     */
    public static void copyDbFile(File src, File dst) throws IOException {
        FileInputStream inStream = new FileInputStream(src);
        FileOutputStream outStream = new FileOutputStream(dst);
        FileChannel inChannel = null;
        FileChannel outChannel = null;

        try {
            inChannel = inStream.getChannel();
            outChannel = outStream.getChannel();
            inChannel.transferTo(0, inChannel.size(), outChannel);
        } finally {
            if (inChannel != null)
                inChannel.close();
            if (outChannel != null)
                outChannel.close();
        }
    }

    /**
     * Writes a zip holding one entry named after the file. Any error is printed and swallowed, so
     * callers get no failure signal.
     */
    public void zip(File file, String zippath) {
        try {
            FileOutputStream dest = new FileOutputStream(zippath);
            ZipOutputStream out = new ZipOutputStream(
                    new BufferedOutputStream(dest));
            byte data[] = new byte[BUFFER];
            FileInputStream fi = new FileInputStream(file);
            BufferedInputStream origin = new BufferedInputStream(fi,
                    BUFFER);
            ZipEntry entry = new ZipEntry(file.getName());
            out.putNextEntry(entry);
            int count;

            while ((count = origin.read(data, 0, BUFFER)) != -1) {
                out.write(data, 0, count);
            }

            origin.close();

            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns false on any exception and true otherwise. For a directory, entry names are cut
     * after the parent path, so "files/backup/asm.db" under parent "files" becomes
     * "/backup/asm.db", keeping the folder name.
     */
    public static boolean zipFileAtPath(String sourcePath, final String toLocation) {
        File sourceFile = new File(sourcePath);
        try {
            BufferedInputStream origin = null;
            FileOutputStream dest = new FileOutputStream(toLocation);
            ZipOutputStream out = new ZipOutputStream(new BufferedOutputStream(
                    dest));
            if (sourceFile.isDirectory()) {
                // Passing the parent's path length keeps the source folder's own name in every
                // entry path.
                zipSubFolder(out, sourceFile, sourceFile.getParent().length());
            } else {
                byte data[] = new byte[BUFFER];
                FileInputStream fi = new FileInputStream(sourcePath);
                origin = new BufferedInputStream(fi, BUFFER);
                ZipEntry entry = new ZipEntry(getLastPathComponent(sourcePath));
                out.putNextEntry(entry);
                int count;

                while ((count = origin.read(data, 0, BUFFER)) != -1) {
                    out.write(data, 0, count);
                }
            }
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        return true;
    }

    /**
     * Recurses into subfolders with the same base length, so every entry path is relative to the
     * original parent. Empty folders get no entry.
     */
    private static void zipSubFolder(ZipOutputStream out, File folder,
                                     int basePathLength) throws IOException {
        File[] fileList = folder.listFiles();
        BufferedInputStream origin = null;
        for (File file : fileList) {
            if (file.isDirectory()) {
                zipSubFolder(out, file, basePathLength);
            } else {
                byte data[] = new byte[BUFFER];
                String unmodifiedFilePath = file.getPath();
                String relativePath = unmodifiedFilePath
                        .substring(basePathLength);
                FileInputStream fi = new FileInputStream(unmodifiedFilePath);
                origin = new BufferedInputStream(fi, BUFFER);
                ZipEntry entry = new ZipEntry(relativePath);
                out.putNextEntry(entry);
                int count;

                while ((count = origin.read(data, 0, BUFFER)) != -1) {
                    out.write(data, 0, count);
                }
                origin.close();
            }
        }
    }

    /**
     * Splitting "/a/b/c.db" on "/" gives "c.db". For "/" alone split returns no segments, which is
     * why the length check returns "".
     */
    public static String getLastPathComponent(String filePath) {
        String[] segments = filePath.split("/");
        if (segments.length == 0)
            return "";
        return segments[segments.length - 1];
    }

    /**
     * The live database is the source here, despite the variable name toFile. The steps are:
     * create the backup folder, copy asm.db into it, then zip that folder into the DBandLogBackup
     * archive. Any failure returns false.
     */
    public final boolean backupDatabase(Context context) {
        File toFile = context.getDatabasePath("asm.db");

        try {
            getDatabaseFile(context).getParentFile().mkdirs();
            copyDbFile(toFile, getDatabaseFile(context));
            if (!zipFileAtPath(getBackupDirectory(context), getZipBackupFile(context).getAbsolutePath()))
                return false;

        } catch (Exception e) {
            Log.e(TAG, "Error backing up database: " + e.getMessage(), e);
            return false;
        }

        return true;
    }

    /**
     * Returns -1 for null or unparseable input, so a real "-1" cannot be told apart from a
     * failure.
     */
    public static int parseInteger(String value) {
        int number = -1;
        try {
            number = Integer.parseInt(value);
        } catch (Exception e) {

        }
        return number;
    }

    /**
     * Below API 23 runtime permissions do not exist, so the result is true. It is also true for a
     * null context or null array. Otherwise it returns false at the first permission not granted.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M && context != null && permissions != null) {
            for (String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Sends the user id and type, and AutoEmailModel handles the reply.
     */
    public static void sendAutoEmailRequest(Activity activity) {
        AutoEmailModel successErrorListener = new AutoEmailModel(activity);
        JSONObject jObject = new JSONObject();
        try {
            jObject.put("userId", SurveyorPreferences.getPreferences().getUserId(activity));
            jObject.put("userType", SurveyorPreferences.getPreferences().getUserType(activity));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        CustomRequest request = new CustomRequest(activity, Request.Method.POST,
                url + "/app/asmVisitsDate",
                jObject, successErrorListener, successErrorListener);
        request.setRetryPolicy(new DefaultRetryPolicy(60000, 0,
                1));
        getInstance().addToRequestQueue(request, TAG_LOGIN);
        getInstance().createShowProgressDialog(activity).show();
    }

    /**
     * Joins the chosen entries with commas and removes the trailing one, so ["x","y"] is sent as
     * "x,y" under the "date" key.
     */
    public static void sendAutoEmailGenerateRequest(Activity context, ArrayList<String> list) {
        AutoEmailGenerateModel successErrorListener = new AutoEmailGenerateModel(context);
        JSONObject jObject = new JSONObject();
        try {
            StringBuilder sb = new StringBuilder();
            for (String string : list) {
                sb.append(string).append(",");
            }
            if (sb.length() > 0) {
                sb.deleteCharAt(sb.length() - 1);
            }
            String mdate = String.valueOf(sb);
            jObject.put("userId", SurveyorPreferences.getPreferences().getUserId(context));
            jObject.put("userType", SurveyorPreferences.getPreferences().getUserType(context));
            jObject.put("date", mdate);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpWorker request = new HttpWorker(context, Request.Method.POST, url + "/app/dateWiseEmail",
                jObject, successErrorListener, successErrorListener);
        request.setRetryPolicy(new DefaultRetryPolicy(60000, 0,
                1));
        getInstance().addToRequestQueue(request, TAG_LOGIN);
        getInstance().createShowProgressDialog(context).show();
    }

    /**
     * Sends the user id and type together with the DSF name to the ranking endpoint.
     */
    public static void sendLastRankingRequest(Activity activity, String dsfName) {
        LastRankingModel successErrorListener = new LastRankingModel(activity);
        JSONObject jObject = new JSONObject();
        try {
            jObject.put("userId", SurveyorPreferences.getPreferences().getUserId(activity));
            jObject.put("userType", SurveyorPreferences.getPreferences().getUserType(activity));
            jObject.put("dsfName", dsfName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpWorker request = new HttpWorker(activity, Request.Method.POST, url + "/app/dsfRanking",
                jObject, successErrorListener, successErrorListener);
        request.setRetryPolicy(new DefaultRetryPolicy(60000, 0,
                1));
        getInstance().addToRequestQueue(request, TAG_LOGIN);
        getInstance().createShowProgressDialog(activity).show();
    }

    /**
     * A transparent window background lets only the key_image layout's own drawing show. The
     * dialog keeps default cancel behaviour.
     */
    public static void showKeyAlert(Context context) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.key_image);
        dialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.show();
    }

    /**
     * Skipped when the stored user id is -1, which is the case where no user id is stored. No
     * progress dialog is shown and the listener gets no Activity, so any Context works here.
     */
    public static void sendRefreshTokenRequest(Context context, String token) {
        int userId= SurveyorPreferences.getPreferences().getUserId(context);
        if(userId!=-1)
        {
            RefreshTokenModel successErrorListener = new RefreshTokenModel();
            JSONObject jObject = new JSONObject();
            try {
                jObject.put("imei", AppController.getInstance().getPhoneIME(context));
                jObject.put("userId",userId);
                jObject.put("userType", SurveyorPreferences.getPreferences().getUserType(context));
                jObject.put("usertoken", token);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            HttpWorker request = new HttpWorker(context, Request.Method.POST, url + "/app/refreshtoken",
                    jObject, successErrorListener, successErrorListener);
            request.setRetryPolicy(new DefaultRetryPolicy(60000, 0,
                    1));
            getInstance().addToRequestQueue(request, TAG_LOGIN);
        }
    }

    /**
     * Builds a three-entry option list. Each click is dispatched by comparing the label text
     * case-insensitively, so renaming a label here means updating the matching branch below.
     */
    public void showShopOptionAlert(final Context context, final OOSShopProduct shopProduct) {
        LayoutInflater li = LayoutInflater.from(context);
        View view = li.inflate(R.layout.dailogue_list_screen, null);
        TextView textView = (TextView) view.findViewById(R.id.header);
        ListView listView = (ListView) view.findViewById(R.id.option_list);
        final ArrayList<String> list = new ArrayList<String>();
        list.add("Directions");
        list.add("DSF Phone");
        list.add("Merchandiser Phone");
        DefaultAdapter defaultAdapter = new DefaultAdapter(context, list);
        listView.setAdapter(defaultAdapter);
        textView.setText("Options");
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setTitle(null);
        // The dialog is non-cancelable, so the key listener on the list is what lets back close
        // it. Returning false lets the key event continue.
        dialog.setCancelable(false);
        dialog.show();
        listView.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if ((keyCode == KeyEvent.KEYCODE_BACK)
                        && (event.getRepeatCount() == 0)) {
                    dialog.dismiss();
                }
                return false;
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                dialog.dismiss();
                if (list.get(position).equalsIgnoreCase("Directions")) {
                    directionIntent(context, shopProduct.getLatitude(),
                            shopProduct.getLongitude());
                } else if (list.get(position).equalsIgnoreCase("DSF Phone")) {
                    AppController.sendPhoneRequest(context, shopProduct.getShopId(), shopProduct.getProgram());
                } else if (list.get(position).equalsIgnoreCase("Merchandiser Phone")) {
                    // The merchandiser choice needs no request: a single-entry team list is built
                    // from the surveyor name and phone already on the product.
                    ArrayList<ShopSalesTeam> shopSalesTeams = new ArrayList<ShopSalesTeam>();
                    ShopSalesTeam salesTeam = new ShopSalesTeam();
                    SalesTeam team = new SalesTeam();
                    team.setName(shopProduct.getSurveyorName());
                    team.setPhone(shopProduct.getSurveyorPhone());
                    salesTeam.setSalesTeam(team);
                    shopSalesTeams.add(salesTeam);
                    showDsfMerchandiserPhone(context, shopSalesTeams);
                }
            }
        });
    }

    /**
     * Shows the given sales team entries through PhoneAdapter in the same list layout. Back is
     * handled by the key listener because the dialog is non-cancelable.
     */
    public void showDsfMerchandiserPhone(Context context, ArrayList<ShopSalesTeam> shopSalesTeams) {
        LayoutInflater li = LayoutInflater.from(context);
        View view = li.inflate(R.layout.dailogue_list_screen, null);
        TextView textView = (TextView) view.findViewById(R.id.header);
        ListView listView = (ListView) view.findViewById(R.id.option_list);
        PhoneAdapter phoneAdapter = new PhoneAdapter(context, shopSalesTeams);
        listView.setAdapter(phoneAdapter);
        textView.setText("Phone No");
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setTitle(null);
        dialog.setCancelable(false);
        dialog.show();
        listView.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if ((keyCode == KeyEvent.KEYCODE_BACK)
                        && (event.getRepeatCount() == 0)) {
                    dialog.dismiss();
                }
                return false;
            }
        });

    }

    /**
     * Starts turn-by-turn navigation to the coordinates, restricted to the maps package set on the
     * intent. If that app is not installed, startActivity throws ActivityNotFoundException. A null
     * coordinate shows an alert instead.
     */
    private void directionIntent(Context context, String latitude, String longitude) {
        if (latitude != null && longitude != null) {
            final Uri intentUri = Uri.parse("google.navigation:q=" + latitude
                    + "," + longitude);

            final Intent intent = new Intent(Intent.ACTION_VIEW, intentUri);
            intent.setPackage("com.google.android.apps.maps");
            context.startActivity(intent);
        } else {
            getInstance().showAlert(context, "Alert", "GPS Coordinates not found");
        }
    }

    /**
     * The TimeRequest object acts as both listeners and receives the shop and route ids. The
     * "time" key carries today's date only. Uses the default tag, a 30-second timeout and no
     * progress dialog.
     */
    public static void sendTimeRequest(Activity context, int shopId, int routeId) {
        TimeRequest request = new TimeRequest(context,shopId, routeId);
        Map<String, String> stringParameter = new HashMap<String, String>();
        Map<String, File> fileParameter = new HashMap<String, File>();
        Gson gson = new Gson();
        JSONObject jObject = new JSONObject();
        try {
            jObject.put("time", AppController.getCurrentDate());
            jObject.put("shopId", shopId);
            jObject.put("routeId", routeId);
            jObject.put("userId", SurveyorPreferences.getPreferences().getUserId(context));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpWorker httpWorker = new HttpWorker(context, Request.Method.POST, url
                + "/server-time",
                jObject, request, request);
        httpWorker.setRetryPolicy(new DefaultRetryPolicy(30000, 0,
                1));

        getInstance().addToRequestQueue(httpWorker);
    }



    /**
     * Non-static inner class, so it can call the outer getString. Both outcomes dismiss the shared
     * dialog, and alerts appear only when isShowAlert is set.
     */
    class HandleFileUploadRequest implements Response.Listener,
            Response.ErrorListener {
        Context context;
        boolean isShowAlert;

        public HandleFileUploadRequest(Context context, boolean isShowAlert) {
            this.context = context;
            this.isShowAlert = isShowAlert;
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            getInstance().getpDialog().dismiss();
            if (isShowAlert) {
                showResponseError(error, context);
            }
        }

        @Override
        public void onResponse(Object response) {
            getInstance().getpDialog().dismiss();
            if (isShowAlert) {
                getInstance().showAlert(context,
                        getString(R.string.alert_title),
                        getString(R.string.upload_success));
            }
        }

    }

    /**
     * Handles the authentication reply. On an error it only dismisses the dialog and optionally
     * reports the error.
     */
    class HandleFileUploadAuthRequest implements Response.Listener,
            Response.ErrorListener {
        Context context;
        boolean isAlertShow;

        public HandleFileUploadAuthRequest(Context context, boolean isAlertShow) {
            this.context = context;
            this.isAlertShow = isAlertShow;
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            getInstance().getpDialog().dismiss();
            if (isAlertShow) {
                showResponseError(error, context);
            }
        }

        @Override
        public void onResponse(Object response) {
            // The order matters: the dialog is dismissed first, because sendFileUploadRequest
            // replaces the pDialog slot, then backupDatabase must finish writing the zip before
            // the upload reads it. The upload is sent whatever backupDatabase returns.
            getInstance().getpDialog().dismiss();
            getInstance().backupDatabase(context);
            sendFileUploadRequest(context, isAlertShow);
        }

    }


}
