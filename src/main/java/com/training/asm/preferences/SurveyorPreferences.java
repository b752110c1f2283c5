/*
 * Keeps user, area, timing and flag values in the app's default SharedPreferences behind one
 * lazily created instance. Each getter reads the store afresh and returns a fixed default when the
 * key is absent, and each setter writes a single key. Most setters use commit, which writes
 * synchronously, but the ranking, training-date and token setters use apply. Keys are either
 * string-resource texts or literals. Both request classes read the UPC, user type and user id from
 * here for their headers.
 */
package com.training.asm.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.training.asm.R;

public class SurveyorPreferences {

    /**
     * One instance is created on the first getPreferences call and is never reset. It holds no
     * fields, so all its state lives in the preference file.
     */
    private static SurveyorPreferences preferences;

    public static SurveyorPreferences getPreferences(){
        if(preferences == null){
            preferences = new SurveyorPreferences();
        }
        return preferences;
    }

    /**
     * Reads the file on every call, so a value stored by the matching setter is seen at once. The
     * result is false until something has been stored.
     */
    public boolean isCompetencyDataCompleted(Context context){
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        return sharedPref.getBoolean("competencyData", false);
    }

    /**
     * commit writes on the calling thread and returns whether it succeeded, and that result is
     * dropped here.
     */
    public void setCompetencyDataCompleted(Context context, boolean completed){
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("competencyData", completed).commit();
    }

    public boolean isNonCompetencyDataCompleted(Context context){
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        return sharedPref.getBoolean("non_competencyData", false);
    }

    public void setNonCompetencyDataCompleted(Context context, boolean completed){
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("non_competencyData", completed).commit();
    }

    /**
     * Both time values are longs that default to 0, so an unset timer reads as zero elapsed and
     * zero total.
     */
    public long getElapsedTime(Context context){
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        return sharedPref.getLong(context.getString(R.string.elapsed_time), 0);
    }

    public void setElapsedTime(Context context, long elapsedTime){
        PreferenceManager.getDefaultSharedPreferences(context).edit().putLong(context.getString(R.string.elapsed_time), elapsedTime).commit();
    }

    public long getTotalTime(Context context){
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        return sharedPref.getLong(context.getString(R.string.total_time), 0);
    }

    public void setTotalTime(Context context, long totalTime){
        PreferenceManager.getDefaultSharedPreferences(context).edit().putLong(context.getString(R.string.total_time), totalTime).commit();
    }

    /**
     * -1 means no id is stored. MultipartRequest sends this value as its id header, so an unset
     * user yields "-1".
     */
    public int getUserId(Context context){
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        return sharedPref.getInt(context.getString(R.string.user_id), -1);
    }

    public void setUserId(Context context, int userId){
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(context.getString(R.string.user_id), userId).commit();
    }

    /**
     * This also returns -1 when unset, and both request classes send it as the User-Type header.
     */
    public int getUserType(Context context){
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        return sharedPref.getInt(context.getString(R.string.user_type), -1);
    }

    public void setUserType(Context context, int userType){
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(context.getString(R.string.user_type), userType).commit();
    }

    /**
     * The key is the string resource's text, so changing that text orphans any value stored under
     * the old key.
     */
    public String getUserCode(Context context){
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        return sharedPref.getString(context.getString(R.string.user_code), "");
    }

    public void setUserCode(Context context, String userCode){
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(context.getString(R.string.user_code), userCode).commit();
    }

    public String getUserName(Context context){
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        return sharedPref.getString(context.getString(R.string.user_name), "");
    }

    public void setUserName(Context context, String userName){
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(context.getString(R.string.user_name), userName).commit();
    }

    /**
     * Phone, email and profile url use literal keys, unlike the resource-keyed fields above, and
     * each defaults to an empty string.
     */
    public String getPhone(Context context){
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        return sharedPref.getString("phone", "");
    }

    public void setPhone(Context context, String phone){
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("phone", phone).commit();
    }

    public String getEmail(Context context){
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        return sharedPref.getString("email", "");
    }

    public void setEmail(Context context, String email){
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("email", email).commit();
    }

    public String getProfileUrl(Context context){
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        return sharedPref.getString("url", "");
    }

    public void setProfileUrl(Context context, String url){
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("url", url).commit();
    }

    /**
     * Both request classes send this as the upc header, and it is -1 when unset.
     */
    public int getUPC(Context context){
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        return sharedPref.getInt(context.getString(R.string.upc), -1);
    }

    public void setUPC(Context context, int upc){
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(context.getString(R.string.upc), upc).commit();
    }

    /**
     * Reads false until setPlanogramImageShow stores true.
     */
    public boolean isPlanogramImageShow(Context context){
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        return sharedPref.getBoolean("planogramImage", false);
    }

    public void setPlanogramImageShow(Context context, boolean show){
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("planogramImage", show).commit();
    }

    /**
     * The app version is stored as an int under a literal key and is 0 when absent; the request
     * headers use AppController.getAppVersion instead. If a key ever held a different type, a
     * typed getter such as getInt throws ClassCastException.
     */
    public int getAppVersion(Context context){
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        return sharedPref.getInt("appVersion",  0);
    }

    public void setAppVersion(Context context, int appVersion){
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("appVersion",   appVersion).commit();
    }

    /**
     * Defaults to "N" rather than empty, so a caller comparing against "N" treats an unset flag
     * the same as a stored "N".
     */
    public String getDebug(Context context){
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        return sharedPref.getString(context.getString(R.string.debug), "N");
    }

    public void setDebug(Context context, String debug){
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(context.getString(R.string.debug), debug).commit();
    }

    /**
     * The refresh date is kept as plain text in whatever format the setter was given, and an empty
     * string means none is stored.
     */
    public String getRefreshDate(Context context){
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        return sharedPref.getString(context.getString(R.string.refresh_date), "");
    }

    public void setRefreshDate(Context context, String date){
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(context.getString(R.string.refresh_date), date).commit();
    }

    /**
     * The area id defaults to 0, not -1 like the user fields, so an unset area reads as id 0.
     */
    public int getAreaId(Context context){
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        return sharedPref.getInt("areaId", 0);
    }

    public void setAreaId(Context context, int id){
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("areaId", id).commit();
    }

    public String getAreaTitle(Context context){
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        return sharedPref.getString(context.getString(R.string.area_title), "");
    }

    public void setAreaTitle(Context context, String title){
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(context.getString(R.string.area_title), title).commit();
    }

    /**
     * A read returns what setLastRanking stored even before the disk write finishes, because apply
     * updates the in-memory copy first.
     */
    public String getLastRanking(Context context){
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        return sharedPref.getString(context.getString(R.string.last_ranking), "");
    }

    /**
     * apply returns at once and writes to disk later, unlike the commit used by most setters.
     */
    public void setLastRanking(Context context, String ranking){
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(context.getString(R.string.last_ranking), ranking).apply();
    }

    public String getLastTrainingDate(Context context){
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        return sharedPref.getString(context.getString(R.string.last_training_time), "");
    }

    /**
     * This is also written with apply, so the text reaches disk asynchronously.
     */
    public void setLastTrainingDate(Context context, String time){
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(context.getString(R.string.last_training_time), time).apply();
    }

    /**
     * Reads false until setTokenSent stores true, and nothing in this class other than that setter
     * changes it.
     */
    public boolean isTokenSent(Context context){
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        return sharedPref.getBoolean("token_sent", false);
    }

    /**
     * Like the ranking and training date, this uses apply, so calling it does not block the caller
     * on disk.
     */
    public void setTokenSent(Context context, boolean sent){
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("token_sent", sent).apply();
    }
}
