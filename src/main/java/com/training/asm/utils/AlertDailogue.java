/*
 * Builds confirmation dialogs for leaving a shop visit and acts on the answer itself, because the
 * builder is registered as the listener for both buttons. The alert type given at construction
 * decides what a positive answer does: what it clears in the shared DataHolder, which visited
 * record LoadDataDao deletes, and whether BroadcastService is stopped. Each positive branch then
 * finishes the context activity, and a negative answer runs none of them, so the dialog only
 * closes. The context must be an Activity, because every positive branch casts it to one.
 */
package com.training.asm.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Chronometer;

import com.training.asm.database.LoadDataDao;

public class AlertDailogue extends AlertDialog.Builder implements DialogInterface.OnClickListener {

    /**
     * Values for alertType; onClick picks its branch by comparing alertType with these constants.
     */
    public static int ALERT_TYPE_SHOP_EXIT = 0;
    public static int ALERT_TYPE_SHOP_OPTION_EXIT=1;
    public static int ALERT_TYPE_SHOP_NON_COMPETENCY_OPTION_EXIT=2;
    Context context;
    String title, message, positiveButtonText, negativeButtonText;
    int alertType;
    Chronometer timer;
    LoadDataDao loadDataDao;

    /**
     * Passes this object as the listener for both buttons, so every button press arrives at
     * onClick, which branches on the stored alert type.
     */
    public AlertDailogue(Context context, int alertType, String title, String msg, String positiveText, String negativeText) {
        super(context);

        this.context = context;
        this.positiveButtonText = positiveText;
        this.negativeButtonText = negativeText;
        this.title = title;
        this.message = msg;
        this.alertType = alertType;
        loadDataDao=new LoadDataDao(context);
        setNegativeButton(negativeText, this);
        setPositiveButton(positiveText, this);

        setTitle(title);
        setMessage(msg);
    }

    /**
     * Same as the other constructor, but it also keeps the given Chronometer in timer.
     */
    public AlertDailogue(Context context, Chronometer timer, int alertType, String title, String msg, String positiveText, String negativeText) {
        super(context);

        this.context = context;
        this.positiveButtonText = positiveText;
        this.negativeButtonText = negativeText;
        this.title = title;
        this.message = msg;
        this.alertType = alertType;
        this.timer=timer;
        loadDataDao=new LoadDataDao(context);
        setNegativeButton(negativeText, this);
        setPositiveButton(positiveText, this);

        setTitle(title);
        setMessage(msg);

    }



    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // A positive answer drops the current training and first picture; the next getTraining
        // call creates a new empty Training. It also stops the per-second BroadcastService before
        // finishing the activity.
        if (ALERT_TYPE_SHOP_EXIT == alertType) {
            if (which == DialogInterface.BUTTON_POSITIVE) {
                DataHolder.getDataHolder().setTraining(null);
                DataHolder.getDataHolder().setIstPicture(null);
                context.stopService(new Intent(context, BroadcastService.class));
                 ((Activity) context).finish();
            }
        } else if (ALERT_TYPE_SHOP_OPTION_EXIT == alertType) {
            if (which == DialogInterface.BUTTON_POSITIVE) {

                // Clears the answers recorded on the current training. It then deletes the visited
                // record keyed by the current shop id and the score summary's team id, with -1 as
                // the first argument. Both getShopScore and getOrderBookerScoreSummary must
                // already be set, or these calls throw NullPointerException.
                DataHolder.getDataHolder().getTraining().setRating(null);
                DataHolder.getDataHolder().getTraining().setFieldSaleCoachingPicture(null);
                DataHolder.getDataHolder().getTraining().setRemark(null);
                loadDataDao.deleteVisitedItem(-1,DataHolder.getDataHolder().getShopScore().getShop().getId(),DataHolder.getDataHolder().getOrderBookerScoreSummary().getTeam().getId());
                ((Activity) context).finish();
                context.stopService(new Intent(context,BroadcastService.class));
            }
        } else if (ALERT_TYPE_SHOP_OPTION_EXIT == alertType) {
            if (which == DialogInterface.BUTTON_POSITIVE) {
                DataHolder.getDataHolder().getTraining().setRating(null);
                DataHolder.getDataHolder().getTraining().setFieldSaleCoachingPicture(null);
                DataHolder.getDataHolder().getTraining().setRemark(null);
                loadDataDao.deleteVisitedItem(-1,DataHolder.getDataHolder().getShopScore().getShop().getId(),DataHolder.getDataHolder().getOrderBookerScoreSummary().getTeam().getId());
                ((Activity) context).finish();
            }
        }
        else if (ALERT_TYPE_SHOP_NON_COMPETENCY_OPTION_EXIT == alertType) {
            if (which == DialogInterface.BUTTON_POSITIVE) {
                // Passes the non-competency area id where the other branch passes a team id;
                // getNonCompetencyAreaShops has no default, so it must be set before this runs.
                loadDataDao.deleteVisitedItem(-1,DataHolder.getDataHolder().getShopScore().getShop().getId(),DataHolder.getDataHolder().getNonCompetencyAreaShops().getArea().getId());
                ((Activity) context).finish();
            }
        }
    }
}
