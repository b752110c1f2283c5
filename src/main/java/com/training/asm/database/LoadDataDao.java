/*
 * Stores the app's data in local SQLite tables and reads it back, all through one shared
 * SQLiteDatabase field. Server payloads such as price lists, locations, rankings, sales teams,
 * shops, channels and planograms are flattened into rows, and getter methods rebuild model objects
 * from those rows. Most public methods wrap their own work in open() and close(). Some helpers use
 * the db field as they find it, so they need a connection that is already open: the is...ExitInDB
 * checks that do not call open(), updateScore, updateShop, updateSalesTeam, the sales category and
 * area writers, and insertScore, insertShop and insertSalesTeam when their isClose flag is false.
 * Trainings recorded on the device carry a sync_status, the readers select rows where it is 0, and
 * the update...SyncStatus methods set AppController.SYNC_STATUS.
 */
package com.training.asm.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.util.Log;

import com.training.asm.bo.BrandScope;
import com.training.asm.bo.Brands;
import com.training.asm.bo.Category;
import com.training.asm.bo.ChannelsPlanogram;
import com.training.asm.bo.CycleCategory;
import com.training.asm.bo.DsfRating;
import com.training.asm.bo.FieldSaleCoachingPicture;
import com.training.asm.bo.Image;
import com.training.asm.bo.Location;
import com.training.asm.bo.NonCompetencyData;
import com.training.asm.bo.ProductBrand;
import com.training.asm.bo.ProductsPrice;
import com.training.asm.bo.Rating;
import com.training.asm.bo.Remark;
import com.training.asm.bo.Shop;
import com.training.asm.bo.ShopScore;
import com.training.asm.bo.SyncInfo;
import com.training.asm.bo.Training;
import com.training.asm.bo.Tse;
import com.training.asm.bo.VisitedItem;
import com.training.asm.bo.location.Areas;
import com.training.asm.bo.location.Asm;
import com.training.asm.bo.location.Distribution;
import com.training.asm.bo.location.Region;
import com.training.asm.bo.location.Zone;
import com.training.asm.bo.orderBooker.SalesCategory;
import com.training.asm.bo.orderBooker.SalesTeam;
import com.training.asm.bo.score.AreaScoreSummary;
import com.training.asm.bo.score.AssetsType;
import com.training.asm.bo.score.Channel;
import com.training.asm.bo.score.DistributionScoreSummary;
import com.training.asm.bo.score.LocationScore;
import com.training.asm.bo.score.LocationScoreSummary;
import com.training.asm.bo.score.NonCompetencyAreaShops;
import com.training.asm.bo.score.NonCompetencyDistributionShops;
import com.training.asm.bo.score.OrderBookerScoreSummary;
import com.training.asm.bo.score.Planogram;
import com.training.asm.bo.score.ScoreSummary;
import com.training.asm.bo.score.ShopsScoreSummary;
import com.training.asm.bo.score.TSEScoreSummary;
import com.training.asm.preferences.SurveyorPreferences;
import com.training.asm.ui.NonCompetencyTseShops;
import com.training.asm.utils.AppController;

import java.util.ArrayList;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Each instance has its own DatabaseHandler and db field. It keeps no connection open between
 * calls unless a caller runs open() itself and then uses the helpers that expect an open
 * connection.
 */
public class LoadDataDao {

    Logger LOG = LoggerFactory.getLogger(LoadDataDao.class);
    /**
     * Set by open(). After close() it still refers to the closed database, so any code that
     * touches it must come after an open() on this same instance.
     */
    private SQLiteDatabase db;
    /**
     * Created once per instance and used by every open(). SQLiteOpenHelper keeps the database it
     * has opened and returns that same object while it stays open.
     */
    DatabaseHandler dbHelper;

    /**
     * Only builds the helper from the name and version constants in DatabaseHandler.
     * SQLiteOpenHelper opens no database file until the first getWritableDatabase or
     * getReadableDatabase call, which happens in open().
     */
    public LoadDataDao(Context context) {
        dbHelper = new DatabaseHandler(context, DatabaseHandler.DATABASE_NAME,
                null, DatabaseHandler.DATABASE_VERSION);
    }

    /**
     * Returns whatever open() last stored: null before the first open(), and a closed database
     * after close().
     */
    public SQLiteDatabase getDb() {
        return db;
    }

    /**
     * Closes the connection first and then the helper. It needs an earlier open(): while db is
     * still null, the first call throws NullPointerException.
     */
    public void close() {
        db.close();
        dbHelper.close();
    }

    /**
     * If getWritableDatabase throws, it retries with getReadableDatabase, which the platform may
     * open read-only. Later insert, update and delete calls through db can then fail, and the
     * methods below that wrap their writes in try blocks only log such failures.
     */
    public void open() throws SQLiteException {
        try {
            db = dbHelper.getWritableDatabase();

        } catch (SQLiteException ex) {
            db = dbHelper.getReadableDatabase();
        }
    }

    /**
     * Empties the category, brand and price tables; the null WHERE clauses remove every row.
     * parsPriceListData runs this first, so the inserts that follow start from empty tables.
     */
    public void deletePriceList() {
        open();
        db.delete("category_table", null, null);
        db.delete("brand_table", null, null);
        db.delete("price_table", null, null);

        close();
    }

    /**
     * Walks category, then brand, then product, and passes the parent ids down. Brand rows store
     * category_id, price rows store both category_id and brand_id, and getBrandDataList joins them
     * again through those columns. Each insert opens and closes the database by itself. For
     * example, 3 categories with 4 brands each and 5 products per brand give 3 + 12 + 60 = 75 open
     * and close cycles.
     */
    public void parsPriceListData(ArrayList<Category> categoryList) {

        // Runs before the loop. If categoryList is empty, the three tables are simply left empty.
        deletePriceList();

        for (Category category : categoryList) {

            insertCategory(category);
            for (Brands brands : category.getBrandsList()) {

                insertBrands(brands, category.getId());
                for (ProductsPrice product : brands.getPriceList()) {
                    // Unlike the two inserts above, insertProductPrice first looks for the
                    // product_id and updates the row it finds. A product id listed under two
                    // brands therefore ends with a single row holding the brand that came last.
                    insertProductPrice(product, category.getId(), brands.getId());
                }

            }

        }

    }

    /**
     * Returns the start time stored on the training row with the highest _id, which is the row
     * inserted most recently. It opens and closes the connection itself.
     */
    public String getLastDate() {

        open();

        String dateTime = null;

        // With a single max() aggregate, SQLite takes the bare training_start_time column from the
        // row that holds the largest _id, so no ORDER BY or LIMIT is needed.
        Cursor cursor = db.rawQuery("select training_start_time,max(_id) from training_table", null);

        if (cursor.getCount() > 0)
            cursor.moveToFirst();
        // An aggregate query without GROUP BY returns one row even when the table is empty. Both
        // columns are then NULL, getString returns null, and dateTime stays null.
        if (!cursor.isAfterLast()) {

            dateTime = cursor.getString(cursor.getColumnIndex("training_start_time"));

            cursor.moveToNext();
        }
        cursor.close();
        close();

        return dateTime;

    }

    /**
     * Returns every training row still at sync_status=0, rebuilt as Training objects with a nested
     * Shop, Rating and pictures. When no row matches it returns null, not an empty list, so
     * callers must check for null.
     */
    public ArrayList<Training> getTrainingList() {

        open();

        ArrayList<Training> trainingList = null;

        // Only the columns listed here can be read below. getColumnIndex returns -1 for any other
        // name, so a new Training field needs its column added to this array as well.
        Cursor cursor = db.query("training_table", new String[]{"asm_id", "category_id", "dsf_id", "shop_id", "shop_title", "shop_fascia_image_url", "shop_fascia_image_time", "route_mangement", "plan_the_day", "outlet_stock_check", "merchanding", "first_image_url", "first_image_time", "second_image_url", "second_image_time", "remark_id", "is_new_shops", "shop_project_title", "add_new_dfs", "channel_id", "channel_title", "dsf_name", "training_start_time", "training_end_time"}, "sync_status=0", null, null, null, null);

        // The list is created only when rows exist. With zero rows, isAfterLast is true on the
        // cursor that was never moved, so the loop does not run and nothing is added to the null
        // list.
        if (cursor.getCount() > 0) {

            trainingList = new ArrayList<Training>();

            cursor.moveToFirst();
        }

        while (!cursor.isAfterLast()) {

            Training training = new Training();
            training.setAsmId(cursor.getInt(cursor.getColumnIndex("asm_id")));
            training.setCategoryId(cursor.getInt(cursor.getColumnIndex("category_id")));
            // add_new_dfs is the column that insertTraining fills from getDsfStatus. The name used
            // here must stay exactly the same as the one written there.
            training.setDsfStatus(cursor.getInt(cursor.getColumnIndex("add_new_dfs")));
            training.setDsfId(cursor.getInt(cursor.getColumnIndex("dsf_id")));
            training.setDsfName(cursor.getString(cursor.getColumnIndex("dsf_name")));

            Shop shop = new Shop();
            shop.setShopStatus(cursor.getInt(cursor.getColumnIndex("is_new_shops")));
            shop.setId(cursor.getInt(cursor.getColumnIndex("shop_id")));
            shop.setShop_name(cursor.getString(cursor.getColumnIndex("shop_title")));
            shop.setChannelId(cursor.getInt(cursor.getColumnIndex("channel_id")));
            shop.setChannelName(cursor.getString(cursor.getColumnIndex("channel_title")));
            shop.setProjectName(cursor.getString(cursor.getColumnIndex("shop_project_title")));
            training.setShop(shop);

            Rating rating = new Rating();
            rating.setRouteManagement(cursor.getInt(cursor.getColumnIndex("route_mangement")));
            rating.setPlanTheDay(cursor.getInt(cursor.getColumnIndex("plan_the_day")));
            rating.setOutletStockCheck(cursor.getInt(cursor.getColumnIndex("outlet_stock_check")));
            rating.setMerchandising(cursor.getInt(cursor.getColumnIndex("merchanding")));
            training.setRating(rating);

            // The fascia image is set directly on Training. The first and second images are
            // grouped in a FieldSaleCoachingPicture, the same nesting that insertTraining reads
            // them from.
            FieldSaleCoachingPicture fieldSaleCoachingPicture = new FieldSaleCoachingPicture();

            Image fasciaImage = new Image();
            fasciaImage.setTime(cursor.getString(cursor.getColumnIndex("shop_fascia_image_time")));
            fasciaImage.setUrl(cursor.getString(cursor.getColumnIndex("shop_fascia_image_url")));
            training.setShopFasciaPicture(fasciaImage);
            Image firstImage = new Image();
            firstImage.setTime(cursor.getString(cursor.getColumnIndex("first_image_time")));
            firstImage.setUrl(cursor.getString(cursor.getColumnIndex("first_image_url")));
            fieldSaleCoachingPicture.setFirstImage(firstImage);
            Image secondImage = new Image();
            secondImage.setTime(cursor.getString(cursor.getColumnIndex("second_image_time")));
            secondImage.setUrl(cursor.getString(cursor.getColumnIndex("second_image_url")));
            fieldSaleCoachingPicture.setSecondImage(secondImage);
            training.setFieldSaleCoachingPicture(fieldSaleCoachingPicture);
            // remark_id is written from getRemark() as a string and read back with getString.
            training.setRemark(cursor.getString(cursor.getColumnIndex("remark_id")));
            training.setVisitDatetime(cursor.getString(cursor.getColumnIndex("training_start_time")));
            training.setEndDateTime(cursor.getString(cursor.getColumnIndex("training_end_time")));
            trainingList.add(training);
            cursor.moveToNext();
        }

        cursor.close();

        close();

        return trainingList;
    }

    /**
     * Saves one training as an upsert keyed by asm_id, category_id, dsf_id and the shop id. The
     * existence check and the UPDATE use the same four-column condition, so saving again for the
     * same ASM, category, DSF and shop overwrites the stored row instead of adding one. A missing
     * fascia picture, rating or picture group leaves those columns out. Any exception is logged
     * and swallowed, so callers get no sign that the write failed.
     */
    public void insertTraining(Training training, int syncStatus) {

        // open() sits outside the try and close() after the catch, so the connection is closed
        // whether or not the body throws. isTainingExitInDB below depends on this open connection.
        open();
        try {
            ContentValues value = new ContentValues();
            value.put("asm_id", training.getAsmId());
            value.put("category_id", training.getCategoryId());

            if (training.getShopFasciaPicture() != null) {
                value.put("shop_fascia_image_url", training.getShopFasciaPicture().getUrl());
                value.put("shop_fascia_image_time", training.getShopFasciaPicture().getTime());
            }

            value.put("dsf_id", training.getDsfId());
            if (training.getDsfName() != null)
                value.put("dsf_name", training.getDsfName());

            value.put("add_new_dfs", training.getDsfStatus());

            if (training.getShop() != null) {

                value.put("is_new_shops", training.getShop().getShopStatus());
                value.put("channel_id", training.getShop().getChannelId());
                if (training.getShop().getChannelName() != null)
                    value.put("channel_title", training.getShop().getChannelName());

                value.put("shop_id", training.getShop().getId());

                if (training.getShop().getShop_name() != null)
                    value.put("shop_title", training.getShop().getShop_name());

                if (training.getShop().getProjectName() != null)
                    value.put("shop_project_title", training.getShop().getProjectName());
            }

            if (training.getRating() != null) {
                value.put("route_mangement", training.getRating().getRouteManagement());
                value.put("plan_the_day", training.getRating().getPlanTheDay());
                value.put("outlet_stock_check", training.getRating().getOutletStockCheck());
                value.put("merchanding", training.getRating().getMerchandising());
            }

            // The url and time of the first image are each added only when non-null. The second
            // image's pair is added as it is, and ContentValues.put with a null String stores SQL
            // NULL in that column.
            if (training.getFieldSaleCoachingPicture() != null && training.getFieldSaleCoachingPicture().getFirstImage() != null) {
                if (training.getFieldSaleCoachingPicture().getFirstImage().getUrl() != null)
                    value.put("first_image_url", training.getFieldSaleCoachingPicture().getFirstImage().getUrl());
                if (training.getFieldSaleCoachingPicture().getFirstImage().getTime() != null)
                    value.put("first_image_time", training.getFieldSaleCoachingPicture().getFirstImage().getTime());
            }

            if (training.getFieldSaleCoachingPicture() != null && training.getFieldSaleCoachingPicture().getSecondImage() != null) {
                value.put("second_image_url", training.getFieldSaleCoachingPicture().getSecondImage().getUrl());
                value.put("second_image_time", training.getFieldSaleCoachingPicture().getSecondImage().getTime());
            }

            // An empty remark is handled like null and leaves remark_id out of the values. On the
            // UPDATE path, the remark stored earlier is then kept.
            if (training.getRemark() != null && training.getRemark().length() > 0)
                value.put("remark_id", training.getRemark());

            value.put("sync_status", AppController.NON_SYNC_STATUS);

            if (training.getVisitDatetime() != null)
                value.put("training_start_time", training.getVisitDatetime());
            if (training.getEndDateTime() != null)
                value.put("training_end_time", training.getEndDateTime());
            // Replaces the NON_SYNC_STATUS put a few lines above, because ContentValues keeps only
            // the last value for each key. The row therefore stores the syncStatus chosen by the
            // caller, while getTrainingList and getTraining read only rows where it is 0.
            value.put("sync_status", syncStatus);

            // Uses the same condition as the UPDATE on the next line, so the update path runs only
            // when at least one matching row exists. With no match, a new row is inserted instead.
            if (isTainingExitInDB(training)) {

                db.update("training_table", value,
                        "asm_id= " + training.getAsmId() + " AND category_id=" + training.getCategoryId() + " AND dsf_id=" + training.getDsfId() + " AND shop_id=" + training.getShop().getId(), null);

            } else {
                db.insert("training_table", null, value);

            }
        } catch (Exception e) {
            LOG.error("Exception:" + e);

        }
        close();
    }

    /**
     * Inserts a new row for every call, with no existence check.
     * updateNonCompetenceTrainingSyncStatus and getTraining(Context, int, int) find rows later by
     * asm_id and shop_id. The shop is required: a null shop throws inside the try, the exception
     * is logged at debug level, and no row is written.
     */
    public void insertNonCompetencyData(NonCompetencyData nonCompetencyData) {

        LOG.debug("insertNonCompetencyData NonCompetencyData" + nonCompetencyData);

        open();
        try {
            ContentValues value = new ContentValues();
            value.put("asm_id", nonCompetencyData.getAsmId());

            value.put("is_new_shops", nonCompetencyData.getShop().getShopStatus());
            value.put("channel_id", nonCompetencyData.getShop().getChannelId());
            value.put("channel_title", nonCompetencyData.getShop().getChannelName());

            value.put("shop_id", nonCompetencyData.getShop().getId());
            value.put("shop_title", nonCompetencyData.getShop().getShop_name());
            value.put("shop_project_title", nonCompetencyData.getShop().getProjectName());

            // Each of the four remark groups (juices, powder, UHT and others) is optional. Inside
            // a group, the title and the image are written independently, so a remark with an
            // image but no title still stores the url and time, even when they are null.
            if (nonCompetencyData.getJuices() != null) {
                if (nonCompetencyData.getJuices().getRemarkTitle() != null)
                    value.put("jucies_remark_title", nonCompetencyData.getJuices().getRemarkTitle());
                if (nonCompetencyData.getJuices().getRemarkImage() != null) {

                    value.put("jucies_remark_url", nonCompetencyData.getJuices().getRemarkImage().getUrl());
                    value.put("jucies_remark_time", nonCompetencyData.getJuices().getRemarkImage().getTime());

                }
            }

            if (nonCompetencyData.getPowder() != null) {
                if (nonCompetencyData.getPowder().getRemarkTitle() != null)
                    value.put("powder_remark_title", nonCompetencyData.getPowder().getRemarkTitle());
                if (nonCompetencyData.getPowder().getRemarkImage() != null) {

                    value.put("powder_remark_url", nonCompetencyData.getPowder().getRemarkImage().getUrl());
                    value.put("powder_remark_time", nonCompetencyData.getPowder().getRemarkImage().getTime());

                }
            }

            if (nonCompetencyData.getUht() != null) {
                if (nonCompetencyData.getUht().getRemarkTitle() != null)
                    value.put("uht_remark_title", nonCompetencyData.getUht().getRemarkTitle());
                if (nonCompetencyData.getUht().getRemarkImage() != null) {
                    value.put("uht_remark_url", nonCompetencyData.getUht().getRemarkImage().getUrl());
                    value.put("uht_remark_time", nonCompetencyData.getUht().getRemarkImage().getTime());

                }
            }

            if (nonCompetencyData.getOthers() != null) {
                if (nonCompetencyData.getOthers().getRemarkTitle() != null)
                    value.put("others_remark_title", nonCompetencyData.getOthers().getRemarkTitle());
                if (nonCompetencyData.getOthers().getRemarkImage() != null) {
                    value.put("others_remark_url", nonCompetencyData.getOthers().getRemarkImage().getUrl());
                    value.put("others_remark_time", nonCompetencyData.getOthers().getRemarkImage().getTime());

                }
            }

            value.put("pos_assesment_remark", nonCompetencyData.getPosAssessment());

            // Rows start out unsynced. getNonCompetencyTrainingList and getTraining(Context, int,
            // int) read rows where sync_status=0, and updateNonCompetenceTrainingSyncStatus later
            // writes AppController.SYNC_STATUS.
            value.put("sync_status", AppController.NON_SYNC_STATUS);

            value.put("training_start_time", nonCompetencyData.getVisitDatetime());
            value.put("training_end_time", nonCompetencyData.getEndDateTime());

            db.insert("non_competency_training_table", null, value);

        } catch (Exception e) {
            LOG.debug("Exception:" + e);

        }
        close();
    }

    /**
     * Uses db without opening it, so it must run while a caller holds the connection open, as
     * insertTraining does. It counts rows matching all four ids, and any count above zero,
     * duplicates included, returns true.
     */
    public boolean isTainingExitInDB(Training training) {

        Cursor cursor = db.query("training_table",
                new String[]{"dsf_id", "shop_id", "category_id", "asm_id"},
                "asm_id= " + training.getAsmId() + " AND category_id=" + training.getCategoryId() + " AND dsf_id=" + training.getDsfId() + " AND shop_id=" + training.getShop().getId(), null,
                null, null, null);

        if (cursor.getCount() > 0) {
            cursor.close();
            return true;
        } else {
            cursor.close();
            return false;
        }
    }

    /**
     * Returns null, not an empty list, when no unsynced rows exist, as getTrainingList does. The
     * user id and type come from SurveyorPreferences when the list is read, not from the table, so
     * they reflect the preferences at that moment rather than when the row was saved.
     */
    public ArrayList<NonCompetencyData> getNonCompetencyTrainingList(Context context) {

        open();

        ArrayList<NonCompetencyData> nonCompetencyDataList = null;

        Cursor cursor = db.query("non_competency_training_table", new String[]{"asm_id", "shop_id", "shop_title", "jucies_remark_title", "jucies_remark_time", "jucies_remark_url", "powder_remark_title", "powder_remark_time", "powder_remark_url", "uht_remark_title", "uht_remark_time", "uht_remark_url", "others_remark_title", "others_remark_time", "others_remark_url", "pos_assesment_remark", "is_new_shops", "shop_project_title", "channel_id", "channel_title", "training_start_time", "training_end_time"}, "sync_status=0", null, null, null, null);

        if (cursor.getCount() > 0) {

            nonCompetencyDataList = new ArrayList<NonCompetencyData>();

            cursor.moveToFirst();
        }

        while (!cursor.isAfterLast()) {

            NonCompetencyData nonCompetencyData = new NonCompetencyData();

            nonCompetencyData.setUserId(SurveyorPreferences.getPreferences().getUserId(context));
            nonCompetencyData.setUserType(SurveyorPreferences.getPreferences().getUserType(context));

            nonCompetencyData.setAsmId(cursor.getInt(cursor.getColumnIndex("asm_id")));

            Shop shop = new Shop();
            shop.setShopStatus(cursor.getInt(cursor.getColumnIndex("is_new_shops")));
            shop.setId(cursor.getInt(cursor.getColumnIndex("shop_id")));
            shop.setShop_name(cursor.getString(cursor.getColumnIndex("shop_title")));
            shop.setChannelId(cursor.getInt(cursor.getColumnIndex("channel_id")));
            shop.setChannelName(cursor.getString(cursor.getColumnIndex("channel_title")));
            shop.setProjectName(cursor.getString(cursor.getColumnIndex("shop_project_title")));
            nonCompetencyData.setShop(shop);

            // Each remark group is rebuilt as a non-null Remark holding a non-null Image, even
            // when its stored columns are NULL. A group that was null when saved therefore comes
            // back as an empty object, not as null.
            Remark juicesRemark = new Remark();
            juicesRemark.setRemarkTitle(cursor.getString(cursor.getColumnIndex("jucies_remark_title")));
            Image juicesImage = new Image();
            juicesImage.setTime(cursor.getString(cursor.getColumnIndex("jucies_remark_time")));
            juicesImage.setUrl(cursor.getString(cursor.getColumnIndex("jucies_remark_url")));
            juicesRemark.setRemarkImage(juicesImage);
            nonCompetencyData.setJuices(juicesRemark);

            Remark powderRemark = new Remark();
            powderRemark.setRemarkTitle(cursor.getString(cursor.getColumnIndex("powder_remark_title")));
            Image powderImage = new Image();
            powderImage.setTime(cursor.getString(cursor.getColumnIndex("powder_remark_time")));
            powderImage.setUrl(cursor.getString(cursor.getColumnIndex("powder_remark_url")));
            powderRemark.setRemarkImage(powderImage);
            nonCompetencyData.setPowder(powderRemark);

            Remark uhtRemark = new Remark();
            uhtRemark.setRemarkTitle(cursor.getString(cursor.getColumnIndex("uht_remark_title")));
            Image uhtImage = new Image();
            uhtImage.setTime(cursor.getString(cursor.getColumnIndex("uht_remark_time")));
            uhtImage.setUrl(cursor.getString(cursor.getColumnIndex("uht_remark_url")));
            uhtRemark.setRemarkImage(uhtImage);
            nonCompetencyData.setUht(uhtRemark);

            Remark othersRemark = new Remark();
            othersRemark.setRemarkTitle(cursor.getString(cursor.getColumnIndex("others_remark_title")));
            Image othersImage = new Image();
            othersImage.setTime(cursor.getString(cursor.getColumnIndex("others_remark_time")));
            othersImage.setUrl(cursor.getString(cursor.getColumnIndex("others_remark_url")));
            othersRemark.setRemarkImage(othersImage);
            nonCompetencyData.setOthers(othersRemark);

            nonCompetencyData.setPosAssessment(cursor.getString(cursor.getColumnIndex("pos_assesment_remark")));
            nonCompetencyData.setVisitDatetime(cursor.getString(cursor.getColumnIndex("training_start_time")));
            nonCompetencyData.setEndDateTime(cursor.getString(cursor.getColumnIndex("training_end_time")));

            nonCompetencyDataList.add(nonCompetencyData);
            cursor.moveToNext();
        }

        cursor.close();

        close();

        return nonCompetencyDataList;
    }

    /**
     * Sets AppController.SYNC_STATUS on rows that match the same four-column key that
     * insertTraining and isTainingExitInDB use. Opening, closing and exception handling follow the
     * pattern of insertTraining.
     */
    public void updateTrainingSyncStatus(Training training) {

        LOG.debug("updateTrainingSyncStatus training:" + training);

        open();
        try {
            ContentValues value = new ContentValues();
            value.put("sync_status", AppController.SYNC_STATUS);

            db.update("training_table", value,
                    "asm_id= " + training.getAsmId() + " AND category_id=" + training.getCategoryId() + " AND dsf_id=" + training.getDsfId() + " AND shop_id=" + training.getShop().getId(), null);

        } catch (Exception e) {
            LOG.debug("Exception:" + e);

        }
        close();
    }

    /**
     * Matches on asm_id and shop_id only. insertNonCompetencyData can store several rows for that
     * pair, and this marks all of them.
     */
    public void updateNonCompetenceTrainingSyncStatus(NonCompetencyData nonCompetencyData) {
        LOG.debug("updateNonCompetenceTrainingSyncStatus NonCompetencyData" + nonCompetencyData);
        open();
        try {
            ContentValues value = new ContentValues();
            value.put("sync_status", AppController.SYNC_STATUS);
            db.update("non_competency_training_table", value,
                    "asm_id= " + nonCompetencyData.getAsmId() + " AND shop_id=" + nonCompetencyData.getShop().getId(), null);
        } catch (Exception e) {
            LOG.debug("Exception:" + e);
        }
        close();
    }

    /**
     * Upserts by product_id alone. An existing row with that id is overwritten, including its
     * category_id and brand_id, so the same product id arriving under a second brand moves to that
     * brand. The product title is stored in project_title, which getBrandDataList reads back as
     * the title.
     */
    public void insertProductPrice(ProductsPrice productsPrice, int categoryId, int brandId) {
        LOG.debug("categoryId" + categoryId);
        LOG.debug("brandId" + brandId);
        LOG.debug("insertProductPrice productsPrice" + productsPrice);
        open();
        try {
            ContentValues value = new ContentValues();
            value.put("product_id", productsPrice.getId());
            value.put("category_id", categoryId);
            value.put("brand_id", brandId);
            value.put("project_title", productsPrice.getTitle());
            value.put("product_rang", productsPrice.getRange());
            value.put("product_rang_type", productsPrice.getRangeType());
            value.put("price_per_case_type", productsPrice.getPricePerCase());
            value.put("price_per_unit", productsPrice.getPricePerUnit());

            value.put("category_id", categoryId);
            value.put("brand_id", brandId);

            // isPriceExitInDB queries db directly, which works here because open() ran above.
            if (isPriceExitInDB(productsPrice)) {

                db.update("price_table", value,
                        "product_id= " + productsPrice.getId(), null);

            } else {
                db.insert("price_table", null, value);

            }
        } catch (Exception e) {
            LOG.debug("Exception:" + e);

        }
        close();
    }

    /**
     * Needs an open connection. Returns true when any price row has this product_id.
     */
    public boolean isPriceExitInDB(ProductsPrice productsPrice) {

        Cursor cursor = db.query("price_table",
                new String[]{"product_id"},
                "product_id= " + productsPrice.getId(), null,
                null, null, null);

        if (cursor.getCount() > 0) {
            cursor.close();
            return true;
        } else {
            cursor.close();
            return false;
        }
    }

    /**
     * Inserts with no existence check. parsPriceListData empties brand_table first, so within one
     * load a brand id that appears under two categories gets two rows, one for each category_id,
     * and getBrandDataList filters them by category.
     */
    public void insertBrands(Brands brands, int categoryId) {
        LOG.debug("insertBrands Brands:" + brands);
        LOG.debug("categoryId:" + categoryId);

        open();
        try {
            ContentValues value = new ContentValues();
            value.put("brand_id", brands.getId());
            value.put("brand_title", brands.getTitle());
            value.put("category_id", categoryId);

            db.insert("brand_table", null, value);

        } catch (Exception e) {
            LOG.debug("Exception:" + e);

        }
        close();
    }

    /**
     * Needs an open connection. It matches on brand_id alone and does not look at category_id.
     */
    public boolean isBrandExitInDB(Brands brands) {

        Cursor cursor = db.query("brand_table",
                new String[]{"brand_id"},
                "brand_id= " + brands.getId(), null,
                null, null, null);

        if (cursor.getCount() > 0) {
            cursor.close();
            return true;
        } else {
            cursor.close();
            return false;
        }
    }

    /**
     * Removes only the rows of one location_type and leaves the other types. parseLocationData
     * only appends, so rows of a type pile up unless that type is deleted here first.
     */
    public void deleteLocationData(int locationType) {
        open();
        db.delete("location_table", "location_type=" + locationType, null);
        close();
    }

    /**
     * Plain insert with no duplicate check. getLocationList reads the same four columns back,
     * filtered by location_type.
     */
    public void insertLocation(Location location) {
        LOG.debug("insertLocation location" + location);
        open();
        try {
            ContentValues value = new ContentValues();
            value.put("location_id", location.getId());
            value.put("location_type", location.getType());
            value.put("location_title", location.getTitle());
            value.put("location_code", location.getCode());
            db.insert("location_table", null, value);

        } catch (Exception e) {
            LOG.debug("Exception:" + e);

        }
        close();
    }

    /**
     * One open and close cycle per location, because insertLocation manages the connection itself.
     * An empty list writes nothing.
     */
    public void parseLocationData(ArrayList<Location> locationArrayList) {

        for (Location location : locationArrayList) {
            insertLocation(location);
        }

    }

    /**
     * Inserts without checking for an existing row. parsPriceListData calls it after
     * deletePriceList has emptied category_table.
     */
    public void insertCategory(Category category) {
        LOG.debug("insertCategory category:" + category);

        open();
        try {
            ContentValues value = new ContentValues();
            value.put("category_id", category.getId());
            value.put("category_title", category.getTitle());
            db.insert("category_table", null, value);

        } catch (Exception e) {
            LOG.debug("Exception:" + e);

        }
        close();
    }

    /**
     * Rewrites id and title on rows whose category_id matches. With no match nothing changes and
     * no row is added.
     */
    public void updateCategory(Category category) {

        LOG.debug("updateCategory category" + category);

        open();
        try {
            ContentValues value = new ContentValues();
            value.put("category_id", category.getId());
            value.put("category_title", category.getTitle());

            db.update("category_table", value,
                    "category_id= " + category.getId(), null);

        } catch (Exception e) {
            LOG.debug("Exception:" + e);

        }
        close();
    }

    /**
     * Unlike isPriceExitInDB, it opens and closes the connection itself. Called inside another
     * method's open and close span, it leaves db closed for the rest of that span.
     */
    public boolean isCategoryExitInDB(Category category) {

        open();
        Cursor cursor = db.query("category_table",
                new String[]{"category_id"},
                "category_id= " + category.getId(), null,
                null, null, null);

        if (cursor.getCount() > 0) {
            cursor.close();
            close();
            return true;
        } else {
            cursor.close();
            close();
            return false;
        }
    }

    /**
     * Links a product to a brand scope within a cycle. getCycleDataList reads these rows back by
     * brand_scop_id.
     */
    public void insertProductBrand(ProductBrand productBrand, int brandScopId, int cycleId) {
        LOG.debug("insertProductBrand productBrand" + productBrand);
        LOG.debug("brandScopId" + brandScopId);
        LOG.debug("cycleId" + cycleId);
        open();
        try {
            ContentValues value = new ContentValues();
            value.put("product_id", productBrand.getId());
            value.put("product_title", productBrand.getTitle());
            value.put("brand_scop_id", brandScopId);
            value.put("cycle_id", cycleId);

            db.insert("product_brand_table", null, value);

        } catch (Exception e) {
            LOG.debug("Exception:" + e);

        }
        close();
    }

    /**
     * Matches on product, brand scope and cycle together, so the same product under another scope
     * or cycle is left untouched.
     */
    public void updateProductBrand(ProductBrand productBrand, int brandScopId, int cycleId) {

        open();
        try {
            ContentValues value = new ContentValues();
            value.put("product_id", productBrand.getId());
            value.put("product_title", productBrand.getTitle());
            value.put("brand_scop_id", brandScopId);
            value.put("cycle_id", cycleId);

            db.update("product_brand_table", value,
                    "product_id= " + productBrand.getId() + " AND brand_scop_id= " + brandScopId + " AND cycle_id=" + cycleId, null);

        } catch (Exception e) {
            LOG.debug("Exception:" + e);

        }
        close();
    }

    /**
     * The classification is stored in brand_scop_title, and getCycleDataList reads that column
     * back into setClassification, so the two places must change together. Nothing here checks for
     * an existing scope.
     */
    public void insertBrandScop(BrandScope brandScope, int cycleId) {
        LOG.debug("insertBrandScop Brands:" + brandScope);
        LOG.debug("categoryId:" + cycleId);
        open();
        try {
            ContentValues value = new ContentValues();
            value.put("brand_scop_id", brandScope.getId());
            value.put("brand_scop_channel", brandScope.getChannel());
            value.put("brand_scop_title", brandScope.getClassification());
            value.put("brand_scop_region", brandScope.getRegion());
            value.put("brand_scop_lanch_date", brandScope.getLaunchDate());
            value.put("cycle_id", cycleId);

            db.insert("brand_scop_table", null, value);

        } catch (Exception e) {
            LOG.debug("Exception:" + e);

        }
        close();
    }

    /**
     * Keyed by brand_scop_id and cycle_id, so one scope id can keep a separate row for each cycle.
     */
    public void updateBrandScop(BrandScope brandScope, int cycleId) {

        open();
        try {
            ContentValues value = new ContentValues();
            value.put("brand_scop_id", brandScope.getId());
            value.put("brand_scop_channel", brandScope.getChannel());
            value.put("brand_scop_title", brandScope.getClassification());
            value.put("brand_scop_region", brandScope.getRegion());
            value.put("brand_scop_lanch_date", brandScope.getLaunchDate());
            value.put("cycle_id", cycleId);

            db.update("brand_scop_table", value,
                    "brand_scop_id= " + brandScope.getId() + " AND cycle_id= " + cycleId
                    , null);

        } catch (Exception e) {
            LOG.debug("Exception:" + e);

        }
        close();
    }

    /**
     * Plain insert with no check. parseCycleData calls it once for each cycle in the list.
     */
    public void insertCycleCategory(CycleCategory cycleCategory) {
        LOG.debug("insertCycleCategory CycleCategory:" + cycleCategory);

        open();
        try {
            ContentValues value = new ContentValues();
            value.put("cycle_id", cycleCategory.getId());
            value.put("cycle_title", cycleCategory.getTitle());
            db.insert("cycle_category_table", null, value);

        } catch (Exception e) {
            LOG.debug("Exception:" + e);

        }
        close();
    }

    /**
     * Matches on cycle_id only. A cycle that is not stored is not added.
     */
    public void updateCycleCategory(CycleCategory cycleCategory) {

        LOG.debug("updateCycleCategory CycleCategory" + cycleCategory);

        open();
        try {
            ContentValues value = new ContentValues();
            value.put("cycle_id", cycleCategory.getId());
            value.put("cycle_title", cycleCategory.getTitle());
            db.update("cycle_category_table", value,
                    "cycle_id= " + cycleCategory.getId(), null);

        } catch (Exception e) {
            LOG.debug("Exception:" + e);

        }
        close();
    }

    /**
     * Plain insert. parsRankingRequest calls it after deleteScoreData has emptied zone_table.
     */
    public void insertZone(Zone zone) {

        open();
        try {
            ContentValues value = new ContentValues();
            value.put("zone_id", zone.getId());
            value.put("zone_title", zone.getTitle());
            db.insert("zone_table", null, value);

        } catch (Exception e) {
            LOG.debug("Exception:" + e);

        }
        close();
    }

    /**
     * Matches on zone_id only. A zone that is not stored is not added.
     */
    public void updateZone(Zone zone) {
        LOG.debug("updateZone zone:" + zone);

        open();
        try {
            ContentValues value = new ContentValues();
            value.put("zone_id", zone.getId());
            value.put("zone_title", zone.getTitle());
            db.update("zone_table", value,
                    "zone_id= " + zone.getId(), null);

        } catch (Exception e) {

            LOG.debug("Exception:" + e);

        }
        close();
    }

    /**
     * Clears zones, regions and the score rows of types 1 and 2, the types that parsRankingRequest
     * writes for zones and regions. Score rows of the other types that this class writes (3, 4, 5
     * and 6) are kept.
     */
    public void deleteScoreData() {
        open();
        db.delete("zone_table", null, null);
        db.delete("region_table", null, null);
        db.delete("score_table", "score_type=2", null);
        db.delete("score_table", "score_type=1", null);

        close();
    }

    /**
     * Stores the parent zone id with the region, so that getRegionList can select regions by zone.
     */
    public void insertRegion(Region region, int zoneId) {
        LOG.debug("insertRegion region" + region);
        LOG.debug("insertRegion zoneId" + zoneId);
        open();
        try {
            ContentValues value = new ContentValues();
            value.put("region_id", region.getId());
            value.put("region_title", region.getTitle());
            value.put("zone_id", zoneId);
            db.insert("region_table", null, value);

        } catch (Exception e) {
            LOG.debug("Exception:" + e);

        }
        close();
    }

    /**
     * Writes an area into asm_table under its region. getAsmList reads it back by region_id, and
     * parseRegionData pairs it with a type 3 score row under the same id.
     */
    public void insertAsm(Areas area, int regionId) {

        LOG.debug("insertAsm Area:" + area);

        open();
        try {
            ContentValues value = new ContentValues();
            value.put("asm_id", area.getId());
            value.put("asm_title", area.getTitle());
            value.put("region_id", regionId);
            value.put("asm_code", area.getCode());

            db.insert("asm_table", null, value);

        } catch (Exception e) {
            LOG.debug("Exception:" + e);

        }
        close();
    }

    /**
     * Matches on asm_id only, so besides renaming an area it can also move it to another region.
     */
    public void updateAsm(Areas areas, int regionId) {

        LOG.debug("updateAsm Areas" + areas);
        LOG.debug("updateAsm regionId" + regionId);
        open();
        try {
            ContentValues value = new ContentValues();
            value.put("asm_id", areas.getId());
            value.put("asm_title", areas.getTitle());
            value.put("region_id", regionId);
            value.put("asm_code", areas.getCode());
            db.update("asm_table", value,
                    "asm_id= " + areas.getId(), null);

        } catch (Exception e) {
            LOG.debug("Exception:" + e);

        }
        close();
    }

    /**
     * This overload writes distribution_table with the parent asm_id. The single-argument overload
     * further down writes sales_area_table instead.
     */
    public void insertDistribution(Distribution distribution, int asmId) {

        open();
        try {
            ContentValues value = new ContentValues();
            value.put("distribution_id", distribution.getId());
            value.put("distribution_title", distribution.getTitle());
            value.put("asm_id", asmId);
            db.insert("distribution_table", null, value);

        } catch (Exception e) {
            LOG.debug("Exception:" + e);

        }
        close();
    }

    /**
     * Matches on distribution_id only and also rewrites the parent asm_id.
     */
    public void updateDistribution(Distribution distribution, int asmId) {

        LOG.debug("updateDistribution distribution" + distribution);
        LOG.debug("updateDistribution asmId" + asmId);
        open();
        try {
            ContentValues value = new ContentValues();
            value.put("distribution_id", distribution.getId());
            value.put("distribution_title", distribution.getTitle());
            value.put("asm_id", asmId);
            db.update("distribution_table", value,
                    "distribution_id= " + distribution.getId(), null);

        } catch (Exception e) {
            LOG.debug("Exception:" + e);

        }
        close();
    }

    /**
     * Checks distribution_table, while the int overload checks sales_area_table. Both open and
     * close the connection themselves.
     */
    public boolean isDistributionExitInDB(Distribution distribution) {
        open();
        Cursor cursor = db.query("distribution_table",
                new String[]{"distribution_id"},
                "distribution_id= " + distribution.getId(), null,
                null, null, null);

        if (cursor.getCount() > 0) {
            cursor.close();
            close();
            return true;
        } else {
            cursor.close();
            close();
            return false;
        }
    }

    /**
     * Writes one score row identified by score_id and score_type. category_id and project_title
     * are filled for the per-team project rows that parsData(LocationScoreSummary) writes with
     * type 6; the other callers pass -1 and null. When isClose is true the method opens and closes
     * the connection itself; when false it writes through the connection already in db.
     * total_score comes from summary.totalScore(), and the getters that read several rows for one
     * id order by it.
     */
    public void insertScore(ScoreSummary summary, int scoreId, String scoreTitle, int scoreType, int categoryId, String projectTitle, boolean isClose) {

        if (isClose)
            open();
        try {
            ContentValues value = new ContentValues();
            value.put("facing", summary.getFacing());
            value.put("desired_facing", summary.getDesiredFacing());
            value.put("available_sku", summary.getAvailableSku());
            value.put("allocated_sku", summary.getAllocatedSku());
            value.put("score_type", scoreType);
            value.put("score_id", scoreId);
            value.put("score_title", scoreTitle);
            value.put("total_score", summary.totalScore());
            value.put("audicted_score", summary.getShopsAudited());
            value.put("project_title", projectTitle);
            value.put("category_id", categoryId);

            db.insert("score_table", null, value);

        } catch (Exception e) {
            LOG.debug("Exception:" + e);

        }
        if (isClose)
            close();
    }

    /**
     * Runs on the current db without opening it. It matches on score_id, score_type, project_title
     * and category_id. projectTitle is passed as a bound argument, so quotes in a title need no
     * escaping. score_title is not in the values, so the stored title stays as it was.
     */
    public void updateScore(ScoreSummary summary, String scoreId, int scoreType, int categoryId, String projectTitle) {
        LOG.debug("updateScore score:" + summary);
        LOG.debug("updateScore scoreType:" + scoreType);
        LOG.debug("updateScore categoryId:" + categoryId);
        LOG.debug("updateScore projectTitle:" + projectTitle);

        try {
            ContentValues value = new ContentValues();
            value.put("facing", summary.getFacing());
            value.put("desired_facing", summary.getDesiredFacing());
            value.put("available_sku", summary.getAvailableSku());
            value.put("allocated_sku", summary.getAllocatedSku());
            value.put("score_type", scoreType);
            value.put("score_id", scoreId);
            value.put("total_score", summary.totalScore());
            value.put("audicted_score", summary.getShopsAudited());
            value.put("project_title", projectTitle);
            value.put("category_id", categoryId);

            db.update("score_table", value,
                    "score_id= " + scoreId + " AND score_type=" + scoreType + " AND project_title=? AND category_id=" + categoryId,
                    new String[]{String.valueOf(projectTitle)});

        } catch (Exception e) {
            LOG.debug("Exception:" + e);

        }
    }

    /**
     * The parameter named regionId is compared with score_id, so the id of any kind of location
     * can be passed. Needs an open connection.
     */
    public boolean isScoreExitInDB(int categoryId, int regionId, int scoreType, String projectTitle) {

        Cursor cursor = db.query("score_table",
                new String[]{"score_id"},
                "score_id= " + regionId + " AND score_type=" + scoreType + " AND project_title=? AND category_id=" + categoryId,
                new String[]{String.valueOf(projectTitle)},
                null, null, null);

        if (cursor.getCount() > 0) {
            cursor.close();
            return true;
        } else {
            cursor.close();
            return false;
        }
    }

    /**
     * For each distribution under the ASM, writes a distribution row with the ASM id as parent and
     * a type 5 score row keyed by the distribution id. getDistributionList later joins the two on
     * that id and type. Each call opens and closes the connection itself.
     */
    public void parseASMData(Asm asm) {

        for (Distribution distribution : asm.getDistributionList()) {
            insertDistribution(distribution, asm.getId());
            insertScore(distribution.getScoreSummary(), distribution.getId(), distribution.getTitle(), 5, -1, null, true);

        }
    }

    /**
     * For each area of the region, writes an asm_table row with the region id and a type 3 score
     * row under the area id. getAsmList reads both back.
     */
    public void parseRegionData(Region region) {

        for (Areas area : region.getAreasList()) {
            insertAsm(area, region.getId());
            insertScore(area.getScoreSummary(), area.getId(), area.getTitle(), 3, -1, null, true);

        }
    }

    /**
     * Stores a single type 4 score row. getLocationScoreList reads type 4 rows.
     */
    public void parseScoreLocation(ScoreSummary scoreSummary, int id, String title) {

        insertScore(scoreSummary, id, title, 4, -1, null, true);
    }

    /**
     * Rebuilds the ranking from scratch. deleteScoreData first clears zones, regions and their
     * score rows. Then each zone is inserted, each of its regions is inserted with the zone id as
     * parent plus a type 2 score, and finally the zone's own type 1 score is written. getZoneList
     * and getRegionList read these rows back.
     */
    public void parsRankingRequest(LocationScore locationScore) {

        deleteScoreData();
        for (Zone zone : locationScore.getZoneList()) {
            insertZone(zone);
            for (Region region : zone.getRegionList()) {
                insertRegion(region, zone.getId());
                insertScore(region.getScoreSummary(), region.getId(), region.getTitle(), 2, -1, null, true);
            }
            insertScore(zone.getScoreSummary(), zone.getId(), zone.getTitle(), 1, -1, null, true);

        }
    }

    /**
     * Writes one shop score row tagged with the sales team id, team name and category it was
     * loaded under, so one shop can have a row for each team and category. The non-competency
     * loaders pass an area, TSE or distribution id and title in the team parameters, and -1 as the
     * category. isClose works as in insertScore. A null shop or score throws inside the try and is
     * only logged.
     */
    public void insertShop(
            ShopScore shopScore, int salesTeamId, String salesTeamName,
            int categoryId, int isNewShop, boolean isClose) {

        LOG.debug("insertShop shopScore:" + shopScore);
        LOG.debug("insertShop salesTeamId:" + salesTeamId);
        LOG.debug("insertShop categoryId:" + categoryId);
        LOG.debug("insertShop isNewShop:" + isNewShop);

        if (isClose)
            open();
        try {
            ContentValues value = new ContentValues();
            value.put("shop_id", shopScore.getShop().getId());
            value.put("shop_title", shopScore.getShop().getShop_name());
            value.put("channel_id", shopScore.getShop().getChannelId());
            value.put("channel_title", shopScore.getShop().getChannelName());
            value.put("is_chiller_allocated", shopScore.getShop().getIsChillerAllocated());
            value.put("is_hanger_allocated", shopScore.getShop().getIsHangerAllocated());

            value.put("sales_team_id", salesTeamId);
            value.put("sales_team_name", salesTeamName);

            value.put("sales_category_id", categoryId);

            value.put("desired_facing", shopScore.getScore().getDesiredFacing());
            value.put("facing", shopScore.getScore().getFacing());
            value.put("allocated_sku", shopScore.getScore().getAllocatedSku());
            value.put("available_sku", shopScore.getScore().getAvailableSku());
            value.put("shop_audited", shopScore.getShopsAudited());
            value.put("is_new_shops", isNewShop);
            value.put("shop_project_title", shopScore.getShop().getProjectName());

            db.insert("shops_table", null, value);

        } catch (Exception e) {
            LOG.debug("Exception:" + e);

        }
        if (isClose)
            close();
    }

    /**
     * Needs an open connection. It matches on the shop, team and category triple that insertShop
     * records. Unlike insertShop it does not write the chiller and hanger flags, so an update
     * keeps the stored ones.
     */
    public void updateShop(
            ShopScore shopScore, int salesTeamId, String salesTeamName,
            int categoryId, int isNewShop) {

        LOG.debug("updateShop shopScore:" + shopScore);
        LOG.debug("updateShop salesTeamId:" + salesTeamId);
        LOG.debug("updateShop categoryId:" + categoryId);
        LOG.debug("updateShop isNewShop:" + isNewShop);
        try {
            ContentValues value = new ContentValues();
            value.put("shop_id", shopScore.getShop().getId());
            value.put("shop_title", shopScore.getShop().getShop_name());
            value.put("channel_id", shopScore.getShop().getChannelId());
            value.put("channel_title", shopScore.getShop().getChannelName());
            value.put("sales_team_id", salesTeamId);
            value.put("sales_team_name", salesTeamName);

            value.put("sales_category_id", categoryId);

            value.put("desired_facing", shopScore.getScore().getDesiredFacing());
            value.put("facing", shopScore.getScore().getFacing());
            value.put("allocated_sku", shopScore.getScore().getAllocatedSku());
            value.put("available_sku", shopScore.getScore().getAvailableSku());
            value.put("shop_audited", shopScore.getShopsAudited());
            value.put("is_new_shops", isNewShop);
            value.put("shop_project_title", shopScore.getShop().getProjectName());

            db.update("shops_table", value, "shop_id= " + shopScore.getShop().getId() + " AND sales_team_id= " + salesTeamId + " AND sales_category_id= " + categoryId, null);

        } catch (Exception e) {
            LOG.debug("Exception:" + e);

        }
    }

    /**
     * Empties the sales area, sales category, sales team and shops tables, which the pars...Data
     * loaders fill. score_table rows are not touched.
     */
    public void deleteLoginData() {
        open();
        db.delete("sales_area_table", null, null);
        db.delete("sales_category_table", null, null);
        db.delete("sales_team_table", null, null);
        db.delete("shops_table", null, null);

        close();
    }

    /**
     * Does not call open(), so the caller must have opened the connection already. The existence
     * checks, updateSalesCategory, insertSalesCategory, updateSalesTeam, and insertSalesTeam and
     * insertShop called with false all use db as they find it. Categories and teams are upserted,
     * while shops are inserted without a check.
     */
    public void parsTseData(TSEScoreSummary tseScoreSummary, Context context) {

        for (SalesCategory salesCategory : tseScoreSummary.getSalesCategoryList()) {

            // Upsert by category id: an existing category gets its title rewritten and keeps its
            // active status, while a new one is inserted as active.
            if (isSalesCategoryExitInDB(salesCategory.getId())) {
                updateSalesCategory(salesCategory);
            } else {
                insertSalesCategory(salesCategory);
            }

            for (OrderBookerScoreSummary salesTeam : salesCategory.getSalesTeamList()) {

                // A team is identified by its id together with the category id, so the same team
                // under two categories gets two rows.
                if (isSalesTeamExitInDB(salesTeam.getTeam().getId(), salesCategory.getId())) {
                    updateSalesTeam(salesTeam, salesCategory.getId(), 2);

                } else {

                    insertSalesTeam(salesTeam, salesCategory.getId(), 2, false);

                }
                // Each shop gets a row under this team and category, with the team's id and name
                // copied into the shop row.
                for (ShopScore shopScore : salesTeam.getShopsList()) {

                    insertShop(shopScore, salesTeam.getTeam().getId(), salesTeam.getTeam().getName(), salesCategory.getId(), 2, false);

                }
            }

        }
        // Set after the loop. An empty category list still marks competency data as completed.
        SurveyorPreferences.getPreferences().setCompetencyDataCompleted(context, true);

    }

    /**
     * Same steps as parsTseData, applied to a DistributionScoreSummary, with the same need for a
     * connection that is already open.
     */
    public void parsDistributionData(DistributionScoreSummary distributionScoreSummary, Context context) {

        for (SalesCategory salesCategory : distributionScoreSummary.getSalesCategoryList()) {

            if (isSalesCategoryExitInDB(salesCategory.getId())) {
                updateSalesCategory(salesCategory);
            } else {
                insertSalesCategory(salesCategory);
            }

            for (OrderBookerScoreSummary salesTeam : salesCategory.getSalesTeamList()) {

                if (isSalesTeamExitInDB(salesTeam.getTeam().getId(), salesCategory.getId())) {
                    updateSalesTeam(salesTeam, salesCategory.getId(), 2);

                } else {

                    insertSalesTeam(salesTeam, salesCategory.getId(), 2, false);
                }
                for (ShopScore shopScore : salesTeam.getShopsList()) {

                    insertShop(shopScore, salesTeam.getTeam().getId(), salesTeam.getTeam().getName(), salesCategory.getId(), 2, false);

                }
            }

        }
        SurveyorPreferences.getPreferences().setCompetencyDataCompleted(context, true);

    }

    /**
     * Unlike the other loaders, it inserts the area, categories and teams without existence
     * checks. It also stores each team's per-project summaries as type 6 score rows, using the
     * team id as score_id, the team name as score_title, and the category and project title.
     * getProjectWiseScoreList reads those rows back by type, title and category. Everything runs
     * on the current connection, which must already be open.
     */
    public void parsData(LocationScoreSummary locationScoreSum, Context context) {
        insertAreaLocation(locationScoreSum.getLocation());

        for (SalesCategory salesCategory : locationScoreSum.getSalesCategoryList()) {

            insertSalesCategory(salesCategory);

            for (OrderBookerScoreSummary salesTeam : salesCategory.getSalesTeamList()) {

                insertSalesTeam(salesTeam, salesCategory.getId(), 2, false);
                for (ShopScore shopScore : salesTeam.getShopsList()) {

                    insertShop(shopScore, salesTeam.getTeam().getId(), salesTeam.getTeam().getName(), salesCategory.getId(), 2, false);

                }

                for (ShopsScoreSummary shopsScoreSummary : salesTeam.getScoreSummaryList()) {
                    insertScore(shopsScoreSummary, salesTeam.getTeam().getId(), salesTeam.getTeam().getName(), 6, salesCategory.getId(), shopsScoreSummary.getProjectTitle(), false);

                }

            }

        }
        Log.e("########", "#######");
        SurveyorPreferences.getPreferences().setCompetencyDataCompleted(context, true);

    }

    /**
     * Upserts the area into sales_area_table by its id, storing the ASM name, and then handles
     * categories, teams and shops as parsTseData does. Needs an open connection.
     */
    public void parsData(AreaScoreSummary areaScoreSum, Context context) {

        if (isAreasExitInDB(areaScoreSum.getArea().getId())) {
            updateAreas(areaScoreSum.getArea());
        } else {
            insertArea(areaScoreSum.getArea());
        }

        for (SalesCategory salesCategory : areaScoreSum.getSalesCategoryList()) {

            if (isSalesCategoryExitInDB(salesCategory.getId())) {
                updateSalesCategory(salesCategory);
            } else {
                insertSalesCategory(salesCategory);
            }

            for (OrderBookerScoreSummary salesTeam : salesCategory.getSalesTeamList()) {

                if (isSalesTeamExitInDB(salesTeam.getTeam().getId(), salesCategory.getId())) {
                    updateSalesTeam(salesTeam, salesCategory.getId(), 2);

                } else {
                    insertSalesTeam(salesTeam, salesCategory.getId(), 2, false);

                }
                for (ShopScore shopScore : salesTeam.getShopsList()) {

                    insertShop(shopScore, salesTeam.getTeam().getId(), salesTeam.getTeam().getName(), salesCategory.getId(), 2, false);

                }
            }

        }
        SurveyorPreferences.getPreferences().setCompetencyDataCompleted(context, true);

    }

    /**
     * Stores the area, a type 3 score row under the area id, and the area's shops. The shops carry
     * the area's id and title in the sales team columns and -1 as category. Every call passes
     * false or does not open, so the caller must hold the connection open.
     * getNonCompetencyAreaShops reads these rows back.
     */
    public void parsNonCompetencyShopData(NonCompetencyAreaShops nonCompetencyAreaShops, Context context) {

        insertArea(nonCompetencyAreaShops.getArea());
        insertScore(nonCompetencyAreaShops.getScoreSummary(), nonCompetencyAreaShops.getArea().getId(), nonCompetencyAreaShops.getArea().getTitle(), 3, -1, null, false);

        for (ShopScore shopScore : nonCompetencyAreaShops.getShopScoreList()) {

            insertShop(shopScore, nonCompetencyAreaShops.getArea().getId(), nonCompetencyAreaShops.getArea().getTitle(), -1, 2, false);

        }
        SurveyorPreferences.getPreferences().setNonCompetencyDataCompleted(context, true);

    }

    /**
     * isDistributionExitInDB(int) checks sales_area_table, the same table insertTSE writes to. It
     * opens and closes the database itself, and so do the insertScore and insertShop calls below.
     */
    public void parsNonCompetencyShopDataTSE(NonCompetencyTseShops nonCompetencyTseShops, Context context) {

        // An upsert on sales_area_table by the TSE id: updateTSE rewrites the stored name, and
        // insertTSE adds a row.
        if (isDistributionExitInDB(nonCompetencyTseShops.getTse().getId())) {
            updateTSE(nonCompetencyTseShops.getTse());
        } else {
            insertTSE(nonCompetencyTseShops.getTse());
        }
        // Uses score type 3, the type that getNonCompetencyAreaShops and getAsmList read, keyed by
        // the TSE id.
        insertScore(nonCompetencyTseShops.getScoreSummary(), nonCompetencyTseShops.getTse().getId(), nonCompetencyTseShops.getTse().getTitle(), 3, -1, null, true);

        for (ShopScore shopScore : nonCompetencyTseShops.getShopScoreList()) {

            // Shops carry the TSE id and title in the sales team columns and -1 as category, so
            // getSalesTeamShopScoreList with category -1 returns them through its branch that
            // ignores team and category.
            insertShop(shopScore, nonCompetencyTseShops.getTse().getId(), nonCompetencyTseShops.getTse().getTitle(), -1, 2, true);

        }
        SurveyorPreferences.getPreferences().setNonCompetencyDataCompleted(context, true);

    }

    /**
     * Same flow as the TSE variant, using the single-argument distribution overloads, which write
     * sales_area_table rather than distribution_table. Each database step opens and closes the
     * connection itself, so the caller does not need it open.
     */
    public void parsNonCompetencyShopDataDistribution(NonCompetencyDistributionShops nonCompetencyDistributionShops, Context context) {

        if (isDistributionExitInDB(nonCompetencyDistributionShops.getDistribution().getId())) {
            updateDistribution(nonCompetencyDistributionShops.getDistribution());
        } else {
            insertDistribution(nonCompetencyDistributionShops.getDistribution());
        }
        insertScore(nonCompetencyDistributionShops.getScoreSummary(), nonCompetencyDistributionShops.getDistribution().getId(), nonCompetencyDistributionShops.getDistribution().getTitle(), 3, -1, null, true);

        for (ShopScore shopScore : nonCompetencyDistributionShops.getShopScoreList()) {

            insertShop(shopScore, nonCompetencyDistributionShops.getDistribution().getId(), nonCompetencyDistributionShops.getDistribution().getTitle(), -1, 2, true);

        }
        SurveyorPreferences.getPreferences().setNonCompetencyDataCompleted(context, true);

    }

    /**
     * Builds the area view from the first sales_area row only. When the table is empty, it
     * returns null.
     */
    public NonCompetencyAreaShops getNonCompetencyAreaShops(String areaName) {

        NonCompetencyAreaShops nonCompetencyAreaShops = null;

        open();
        Cursor cursor = db.query("sales_area_table", new String[]{"sales_area_id", "sales_area_name"}, null, null, null, null, null);

        if (cursor.getCount() > 0) {

            nonCompetencyAreaShops = new NonCompetencyAreaShops();

            cursor.moveToFirst();
        }
        // On an empty table the cursor reports isAfterLast, so this block is skipped and the null
        // check below returns before any further query runs.
        if (!cursor.isAfterLast()) {

            Areas area = new Areas();
            area.setId(cursor.getInt(cursor.getColumnIndex("sales_area_id")));
            area.setAsmName(cursor.getString(cursor.getColumnIndex("sales_area_name")));
            nonCompetencyAreaShops.setArea(area);

            cursor.moveToNext();

        }

        cursor.close();
        // Closed before the shop query because getSalesTeamShopScoreList opens and closes the
        // connection itself. The score query further down opens it again.
        close();
        if (nonCompetencyAreaShops == null)
            return null;

        // Category -1 and a null team name select the branch that reads every shop row with
        // DISTINCT, whatever its team or category.
        nonCompetencyAreaShops.setShopScoreList(getSalesTeamShopScoreList(-1, null, areaName));

        open();
        // A fresh AreaScoreSummary is the default and is kept when no type 3 score row exists for
        // the area id.
        nonCompetencyAreaShops.setScoreSummary(new AreaScoreSummary());
        Cursor scoreCursor = db.query("score_table", new String[]{"score_id", "score_type", "facing", "desired_facing", "allocated_sku", "available_sku", "audicted_score"}, "score_type=3 AND score_id=" + nonCompetencyAreaShops.getArea().getId(), null, null, null, "total_score DESC");

        if (scoreCursor.getCount() > 0) {

            scoreCursor.moveToFirst();
        }
        // Each row overwrites the summary, and the rows arrive in descending total_score order, so
        // the last row wins. With two rows scoring 80 and 60, the one with 60 is kept.
        while (!scoreCursor.isAfterLast()) {

            ScoreSummary scoreSummary = new ScoreSummary();
            scoreSummary.setAllocatedSku(scoreCursor.getInt(scoreCursor.getColumnIndex("allocated_sku")));
            scoreSummary.setDesiredFacing(scoreCursor.getInt(scoreCursor.getColumnIndex("desired_facing")));
            scoreSummary.setFacing(scoreCursor.getInt(scoreCursor.getColumnIndex("facing")));
            scoreSummary.setAvailableSku(scoreCursor.getInt(scoreCursor.getColumnIndex("available_sku")));
            scoreSummary.setShopsAudited(scoreCursor.getInt(scoreCursor.getColumnIndex("audicted_score")));
            nonCompetencyAreaShops.setScoreSummary(scoreSummary);

            scoreCursor.moveToNext();

        }

        scoreCursor.close();

        close();

        return nonCompetencyAreaShops;
    }

    /**
     * Stores the team's totals under one category and marks the row active with
     * DatabaseHandler.SALES_TEAM_ACTIVE_STATUS. isAddNewDSf goes into add_new_dfs, which
     * getSalesTeamList returns through setNewDSF. isClose works as in insertScore.
     */
    public void insertSalesTeam(OrderBookerScoreSummary salesTeam, int categoryId, int isAddNewDSf, boolean isClose) {

        if (isClose)
            open();
        try {
            ContentValues value = new ContentValues();
            value.put("sales_team_id", salesTeam.getTeam().getId());
            value.put("sales_team_name", salesTeam.getTeam().getName());
            value.put("sales_category_id", categoryId);

            value.put("sales_team_desired_facing", salesTeam.getDesiredFacing());
            value.put("sales_team_facing", salesTeam.getFacing());
            value.put("sales_team_allocated_sku", salesTeam.getAllocatedSku());
            value.put("sales_team_available_sku", salesTeam.getAvailableSku());
            value.put("sales_team_active", DatabaseHandler.SALES_TEAM_ACTIVE_STATUS);
            value.put("sales_audited", salesTeam.getShopsAudited());
            value.put("add_new_dfs", isAddNewDSf);
            db.insert("sales_team_table", null, value);

        } catch (Exception e) {
            LOG.debug("Exception:" + e);

        }

        if (isClose)
            close();
    }

    /**
     * Needs an open connection. It matches on team id and category, the pair that
     * isSalesTeamExitInDB checks, and sets the active status again.
     */
    public void updateSalesTeam(OrderBookerScoreSummary salesTeam, int categoryId, int isAddNewDSf) {

        LOG.debug("updateSalesTeam orderBookerScoreSummary:" + salesTeam);
        LOG.debug("updateSalesTeam categoryId:" + categoryId);
        LOG.debug("updateSalesTeam isAddNewDSF:" + isAddNewDSf);
        try {
            ContentValues value = new ContentValues();
            value.put("sales_team_id", salesTeam.getTeam().getId());
            value.put("sales_team_name", salesTeam.getTeam().getName());
            value.put("sales_category_id", categoryId);

            value.put("sales_team_desired_facing", salesTeam.getDesiredFacing());
            value.put("sales_team_facing", salesTeam.getFacing());
            value.put("sales_team_allocated_sku", salesTeam.getAllocatedSku());
            value.put("sales_team_available_sku", salesTeam.getAvailableSku());
            value.put("sales_team_active", DatabaseHandler.SALES_TEAM_ACTIVE_STATUS);
            value.put("sales_audited", salesTeam.getShopsAudited());
            value.put("add_new_dfs", isAddNewDSf);

            db.update("sales_team_table", value,
                    "sales_team_id= " + salesTeam.getTeam().getId() + " AND sales_category_id= " + categoryId, null);
        } catch (Exception e) {
            LOG.debug("Exception:" + e);

        }
    }

    /**
     * Renames the team in every category, because the condition is the team id alone. Shop rows
     * keep the team name they were stored with.
     */
    public void updateDSF(int dsfId, String name) {
        LOG.debug("updateDSF dsfId" + dsfId);
        LOG.debug("updateDSF dsfName" + name);
        open();
        try {
            ContentValues value = new ContentValues();
            value.put("sales_team_name", name);
            db.update("sales_team_table", value, "sales_team_id= " + dsfId, null);
        } catch (Exception e) {
            LOG.debug("Exception:" + e);

        }
        close();
    }

    /**
     * Needs an open connection. A team row is identified by the team id together with the
     * category.
     */
    public boolean isSalesTeamExitInDB(int salesTeamId, int categoryID) {

        Cursor cursor = db.query("sales_team_table",
                new String[]{"_id"},
                "sales_team_id= " + salesTeamId + " AND sales_category_id= " + categoryID, null,
                null, null, null);

        if (cursor.getCount() > 0) {
            cursor.close();
            return true;
        } else {
            cursor.close();
            return false;
        }
    }

    /**
     * Needs an open connection. Each inserted category is marked with
     * DatabaseHandler.SALES_CATEGORY_ACTIVE_STATUS.
     */
    public void insertSalesCategory(SalesCategory salesCategory) {

        LOG.debug("insertSalesCategory category:" + salesCategory);
        try {
            ContentValues value = new ContentValues();
            value.put("sales_category_id", salesCategory.getId());
            value.put("sales_category_title", salesCategory.getTitle());

            value.put("sales_category_active", DatabaseHandler.SALES_CATEGORY_ACTIVE_STATUS);

            db.insert("sales_category_table", null, value);

        } catch (Exception e) {
            LOG.debug("Exception:" + e);

        }

    }

    /**
     * Updates only id and title and leaves the active status as stored. Needs an open connection.
     */
    public void updateSalesCategory(SalesCategory salesCategory) {

        LOG.debug("category SalesCategory" + salesCategory);

        try {
            ContentValues value = new ContentValues();
            value.put("sales_category_id", salesCategory.getId());
            value.put("sales_category_title", salesCategory.getTitle());

            db.update("sales_category_table", value,
                    "sales_category_id= " + salesCategory.getId(), null);

        } catch (Exception e) {
            LOG.debug("Exception:" + e);

        }

    }

    /**
     * Needs an open connection. It matches on the category id only.
     */
    public boolean isSalesCategoryExitInDB(int categoryId) {

        Cursor cursor = db.query("sales_category_table",
                new String[]{"_id"},
                "sales_category_id= " + categoryId, null,
                null, null, null);

        if (cursor.getCount() > 0) {
            cursor.close();
            return true;
        } else {
            cursor.close();
            return false;
        }
    }

    /**
     * Opens and closes the connection itself. TSE, distribution and area rows all share
     * sales_area_table through sales_area_id and sales_area_name, so an id written for one kind
     * also matches checks made for another.
     */
    public void insertTSE(Tse tse) {

        LOG.debug("insertTSE tse:" + tse);
        open();
        try {
            ContentValues value = new ContentValues();
            value.put("sales_area_id", tse.getId());
            value.put("sales_area_name", tse.getTitle());

            db.insert("sales_area_table", null, value);

        } catch (Exception e) {
            LOG.debug("Exception:" + e);

        }
        close();

    }

    /**
     * Matches on sales_area_id and rewrites the name.
     */
    public void updateTSE(Tse tse) {

        LOG.debug("updateTSE tse:" + tse);
        open();
        try {
            ContentValues value = new ContentValues();
            value.put("sales_area_id", tse.getId());
            value.put("sales_area_name", tse.getTitle());

            db.update("sales_area_table", value,
                    "sales_area_id= " + tse.getId(), null);
        } catch (Exception e) {
            LOG.debug("Exception:" + e);

        }
        close();

    }

    /**
     * Opens and closes the connection itself. It runs the same query as
     * isDistributionExitInDB(int) and isAreaLocationExitInDB, so all three give the same answer
     * for a given id.
     */
    public boolean isTseExitInDB(int tseId) {
        open();
        Cursor cursor = db.query("sales_area_table",
                new String[]{"_id"},
                "sales_area_id= " + tseId, null,
                null, null, null);

        if (cursor.getCount() > 0) {
            cursor.close();
            close();
            return true;
        } else {
            cursor.close();
            close();
            return false;
        }
    }

    /**
     * The single-argument overload, which writes sales_area_table and is used by
     * parsNonCompetencyShopDataDistribution. The two-argument overload writes distribution_table.
     */
    public void insertDistribution(Distribution distribution) {
        LOG.debug("insertDistribution distribution" + distribution);
        open();
        try {
            ContentValues value = new ContentValues();
            value.put("sales_area_id", distribution.getId());
            value.put("sales_area_name", distribution.getTitle());
            db.insert("sales_area_table", null, value);

        } catch (Exception e) {
            LOG.debug("Exception:" + e);

        }
        close();
    }

    /**
     * Works on sales_area_table like the single-argument insert above and matches on
     * sales_area_id.
     */
    public void updateDistribution(Distribution distribution) {
        LOG.debug("updateDistribution distribution" + distribution);
        open();
        try {
            ContentValues value = new ContentValues();
            value.put("sales_area_id", distribution.getId());
            value.put("sales_area_name", distribution.getTitle());

            db.update("sales_area_table", value,
                    "sales_area_id= " + distribution.getId(), null);

        } catch (Exception e) {
            LOG.debug("Exception:" + e);

        }
        close();

    }

    /**
     * Checks sales_area_table by id and opens and closes the connection itself.
     */
    public boolean isDistributionExitInDB(int distributionId) {
        open();
        Cursor cursor = db.query("sales_area_table",
                new String[]{"_id"},
                "sales_area_id= " + distributionId, null,
                null, null, null);

        if (cursor.getCount() > 0) {
            cursor.close();
            close();
            return true;
        } else {
            cursor.close();
            close();
            return false;
        }
    }

    /**
     * Needs an open connection, unlike insertTSE. parsData(LocationScoreSummary) calls it before
     * writing the categories.
     */
    public void insertAreaLocation(Location area) {

        LOG.debug("insertAreaLocation Location:" + area);
        try {
            ContentValues value = new ContentValues();
            value.put("sales_area_id", area.getId());
            value.put("sales_area_name", area.getTitle());

            db.insert("sales_area_table", null, value);

        } catch (Exception e) {
            LOG.debug("Exception:" + e);

        }

    }

    /**
     * Needs an open connection. It matches on sales_area_id.
     */
    public void updateAreaLocation(Location location) {
        LOG.debug("updateAreaLocation Location" + location);

        try {
            ContentValues value = new ContentValues();
            value.put("sales_area_id", location.getId());
            value.put("sales_area_name", location.getTitle());

            db.update("sales_area_table", value,
                    "sales_area_id= " + location.getId(), null);

        } catch (Exception e) {
            LOG.debug("Exception:" + e);

        }

    }

    /**
     * Opens and closes the connection itself.
     */
    public boolean isAreaLocationExitInDB(int areaId) {
        open();
        Cursor cursor = db.query("sales_area_table",
                new String[]{"_id"},
                "sales_area_id= " + areaId, null,
                null, null, null);

        if (cursor.getCount() > 0) {
            cursor.close();
            close();
            return true;
        } else {
            cursor.close();
            close();
            return false;
        }
    }

    /**
     * Stores getAsmName(), not a title, as sales_area_name, and getNonCompetencyAreaShops reads it
     * back into setAsmName. Needs an open connection.
     */
    public void insertArea(Areas area) {
        LOG.debug("insertArea Area:" + area);
        try {
            ContentValues value = new ContentValues();
            value.put("sales_area_id", area.getId());
            value.put("sales_area_name", area.getAsmName());

            db.insert("sales_area_table", null, value);

        } catch (Exception e) {
            LOG.debug("insertArea exception:" + e);

        }

    }

    /**
     * Needs an open connection. It matches on sales_area_id and stores the ASM name.
     */
    public void updateAreas(Areas areas) {
        LOG.debug("updateAreas Areas" + areas);

        try {
            ContentValues value = new ContentValues();
            value.put("sales_area_id", areas.getId());
            value.put("sales_area_name", areas.getAsmName());

            db.update("sales_area_table", value,
                    "sales_area_id= " + areas.getId(), null);

        } catch (Exception e) {
            LOG.debug("Exception:" + e);

        }

    }

    /**
     * The same query as isTseExitInDB but without opening, so parsData(AreaScoreSummary) can call
     * it on the caller's connection.
     */
    public boolean isAreasExitInDB(int areaId) {

        Cursor cursor = db.query("sales_area_table",
                new String[]{"_id"},
                "sales_area_id= " + areaId, null,
                null, null, null);

        if (cursor.getCount() > 0) {
            cursor.close();
            return true;
        } else {
            cursor.close();
            return false;
        }
    }

    /**
     * Returns an empty list, not null, when no category is stored. Opens and closes the connection
     * itself.
     */
    public ArrayList<SalesCategory> getCategoryList() {
        open();
        ArrayList<SalesCategory> salesCategoryArrayList = new ArrayList<SalesCategory>();
        Cursor cursor = db.query("sales_category_table", new String[]{"sales_category_id", "sales_category_title", "sales_category_active"
        }, null, null, null, null, null);

        if (cursor.getCount() > 0) {

            cursor.moveToFirst();
        }
        while (!cursor.isAfterLast()) {

            SalesCategory salesCategory = new SalesCategory();

            salesCategory.setId(cursor.getInt(cursor.getColumnIndex("sales_category_id")));
            salesCategory.setTitle(cursor.getString(cursor.getColumnIndex("sales_category_title")));
            salesCategoryArrayList.add(salesCategory);

            cursor.moveToNext();

        }

        cursor.close();
        close();
        return salesCategoryArrayList;
    }

    /**
     * Names are upper-cased before DISTINCT, so teams whose names differ only in case collapse
     * into one row when their ids and figures match. The alias keeps the column name sales_team_name for
     * getColumnIndex. The team id lets a new DSF be renamed by id.
     */
    public ArrayList<OrderBookerScoreSummary> getSalesTeamList(int categoryId) {
        open();
        ArrayList<OrderBookerScoreSummary> orderBookerScoreSumList = new ArrayList<>();

        // Built by concatenation, with categoryId inserted as an int. ORDER BY _id DESC puts the
        // most recently inserted team rows first, and a category with no teams gives an empty
        // list.
        String query = "SELECT DISTINCT " + "upper(" + "sales_team_name" + ") " + "sales_team_name" + "," + "sales_team_desired_facing"
                + "," + "sales_team_facing" + "," + "sales_team_allocated_sku"
                + "," + "sales_team_available_sku" + "," + "sales_audited" + "," + "add_new_dfs" + ",sales_team_id"
                + " FROM " + "sales_team_table" + " WHERE "
                + "sales_category_id" + "=" +
                categoryId + " ORDER BY " + "_id" + " DESC";

        Cursor cursor = db.rawQuery(query, null);

        if (cursor.getCount() > 0) {

            cursor.moveToFirst();
        }

        while (!cursor.isAfterLast()) {

            OrderBookerScoreSummary orderBookerScoreSummary = new OrderBookerScoreSummary();

            SalesTeam salesTeam = new SalesTeam();
            // The name comes back upper-cased, which is why getSalesTeamShopScoreList upper-cases
            // both the stored name and the passed name before comparing.
            salesTeam.setName(cursor.getString(cursor.getColumnIndex("sales_team_name")));
            salesTeam.setNewDSF(cursor.getInt(cursor.getColumnIndex("add_new_dfs")));
            salesTeam.setId(cursor.getInt(cursor.getColumnIndex("sales_team_id")));

            orderBookerScoreSummary.setTeam(salesTeam);

            orderBookerScoreSummary.setDesiredFacing(cursor.getInt(cursor.getColumnIndex("sales_team_desired_facing")));
            orderBookerScoreSummary.setFacing(cursor.getInt(cursor.getColumnIndex("sales_team_facing")));
            orderBookerScoreSummary.setAllocatedSku(cursor.getInt((cursor.getColumnIndex("sales_team_allocated_sku"))));
            orderBookerScoreSummary.setAvailableSku(cursor.getInt(cursor.getColumnIndex("sales_team_available_sku")));
            orderBookerScoreSummary.setShopsAudited(cursor.getInt(cursor.getColumnIndex("sales_audited")));

            orderBookerScoreSumList.add(orderBookerScoreSummary);

            cursor.moveToNext();

        }

        cursor.close();
        close();
        return orderBookerScoreSumList;
    }

    /**
     * Has two modes. With a positive categoryId and a non-null team name, it returns that team's
     * shops in that category, matching names case-insensitively, newest row first. Otherwise it
     * returns every distinct shop row across all teams and categories, highest shop_id first; for
     * example, categoryId 0 or -1, or a null name, takes this second branch. The result is an
     * empty list, not null, when nothing matches.
     */
    public ArrayList<ShopScore> getSalesTeamShopScoreList(int categoryId, String salesTeamName, String areaName) {
        open();
        ArrayList<ShopScore> shopScoreArrayList = new ArrayList<>();

        Cursor cursor;
        if (categoryId > 0 && salesTeamName != null) {

            cursor = db.query("shops_table", new String[]{"_id", "shop_id", "shop_title", "desired_facing", "facing", "allocated_sku", "shop_audited", "shop_project_title", "available_sku", "is_new_shops", "channel_id", "channel_title", "is_chiller_allocated", "is_hanger_allocated"}, "upper(sales_team_name)=? AND sales_category_id=" + categoryId, new String[]{salesTeamName.toUpperCase()}, null, null, "_id DESC");
        } else {

            // DISTINCT here leaves out _id and the team columns. A shop stored once per team with
            // identical figures therefore appears once, while rows with different figures stay
            // separate.
            cursor = db.query(true, "shops_table", new String[]{"shop_id", "shop_title", "desired_facing", "facing", "allocated_sku", "shop_audited", "shop_project_title", "available_sku", "is_new_shops", "channel_id", "channel_title", "is_chiller_allocated", "is_hanger_allocated"}, null, null, null, null, "shop_id DESC", null);

        }
        if (cursor.getCount() > 0) {

            cursor.moveToFirst();
        }
        while (!cursor.isAfterLast()) {

            ShopScore shopScore = new ShopScore();
            Shop shop = new Shop();
            shop.setId(cursor.getInt(cursor.getColumnIndex("shop_id")));
            shop.setShop_name(cursor.getString(cursor.getColumnIndex("shop_title")));
            shop.setShopStatus(cursor.getInt(cursor.getColumnIndex("is_new_shops")));
            shop.setChannelId(cursor.getInt(cursor.getColumnIndex("channel_id")));
            shop.setChannelName(cursor.getString(cursor.getColumnIndex("channel_title")));
            shop.setIsChillerAllocated(cursor.getInt(cursor.getColumnIndex("is_chiller_allocated")));
            shop.setIsHangerAllocated(cursor.getInt(cursor.getColumnIndex("is_hanger_allocated")));
            shop.setProjectName(cursor.getString(cursor.getColumnIndex("shop_project_title")));

            ScoreSummary scoreSummary = new ScoreSummary();
            scoreSummary.setDesiredFacing(cursor.getInt(cursor.getColumnIndex("desired_facing")));
            scoreSummary.setFacing(cursor.getInt((cursor.getColumnIndex("facing"))));
            scoreSummary.setAllocatedSku(cursor.getInt(cursor.getColumnIndex("allocated_sku")));
            scoreSummary.setAvailableSku(cursor.getInt(cursor.getColumnIndex("available_sku")));

            shopScore.setScore(scoreSummary);
            shopScore.setShop(shop);
            // shop_audited is set on the ShopScore itself, not on its ScoreSummary.
            shopScore.setShopsAudited(cursor.getInt(cursor.getColumnIndex("shop_audited")));
            shopScoreArrayList.add(shopScore);

            cursor.moveToNext();

        }

        cursor.close();
        close();
        return shopScoreArrayList;
    }

    /**
     * One row per pair of channel and planogram image, with channel_image_sync_status starting at
     * 0. updatePlanogram changes it to 1 for an image id, and the planogram getters count or list
     * images by that status.
     */
    public void insertChannel(Channel channel, Planogram planogram) {
        LOG.debug("insertChannel channel:" + channel);
        LOG.debug("planogram:" + planogram);
        open();
        try {
            ContentValues value = new ContentValues();
            value.put("channel_id", channel.getId());
            value.put("channel_title", channel.getTitle());
            value.put("channel_image_id", planogram.getId());
            value.put("planogram_order", planogram.getOrder());
            value.put("channel_image_sync_status", 0);
            db.insert("channel_table", null, value);

        } catch (Exception e) {
            LOG.debug("Exception:" + e);

        }
        close();
    }

    /**
     * Matches on channel id and image id. planogram_order and the sync status are not rewritten,
     * so an image already marked 1 stays marked.
     */
    public void updateChannel(Channel channel, Planogram planogram) {
        LOG.debug("updateChannel Channel" + channel);
        LOG.debug("updateChannel planogram" + planogram);
        open();
        try {
            ContentValues value = new ContentValues();
            value.put("channel_id", channel.getId());
            value.put("channel_title", channel.getTitle());
            value.put("channel_image_id", planogram.getId());

            db.update("channel_table", value,
                    "channel_id= " + channel.getId() + " AND channel_image_id= " + planogram.getId(), null);

        } catch (Exception e) {
            LOG.debug("Exception:" + e);

        }
        close();
    }

    /**
     * Fills shop_channel_table, which is separate from channel_table. getShopChannelList reads it
     * back.
     */
    public void insertShopChannels(Channel channel) {

        open();
        try {
            ContentValues value = new ContentValues();
            value.put("channel_id", channel.getId());
            value.put("channel_title", channel.getTitle());

            db.insert("shop_channel_table", null, value);

        } catch (Exception e) {
            LOG.debug("Exception:" + e);

        }
        close();
    }

    /**
     * Stores an asset type under the channel id. getChannelCategoryList selects these rows by that
     * id.
     */
    public void insertChannelCategory(int channelId, AssetsType assetsType) {
        LOG.debug("insertChannelCategory assetsType:" + assetsType);
        LOG.debug("channelId:" + channelId);
        open();
        try {
            ContentValues value = new ContentValues();
            value.put("channel_id", channelId);
            value.put("category_id", assetsType.getId());
            value.put("category_title", assetsType.getTitle());

            db.insert("channel_category_table", null, value);

        } catch (Exception e) {
            LOG.debug("Exception:" + e);

        }
        close();
    }

    /**
     * Stores one rating row per DSF. The column name currrent_rating must match getDsfList's query
     * exactly.
     */
    public void insertDsfShopScore(DsfRating dsfRating) {
        LOG.debug("insertDsfShopScore dsfRating" + dsfRating);
        open();
        try {
            ContentValues value = new ContentValues();
            value.put("sales_team_id", dsfRating.getDsfId());
            value.put("sales_team_name", dsfRating.getDsfName());
            value.put("no_of_shops_visited", dsfRating.getNoOfShops());
            value.put("previous_rating", dsfRating.getPreviousRating());
            value.put("currrent_rating", dsfRating.getCurrentRating());

            db.insert("dsf_score_table", null, value);

        } catch (Exception e) {
            LOG.debug("Exception:" + e);

        }
        close();
    }

    /**
     * Matches on sales_team_id only.
     */
    public void updateDsfShopScore(DsfRating dsfRating) {
        LOG.debug("updateDsfShopScore dsfRating" + dsfRating);
        open();
        try {
            ContentValues value = new ContentValues();
            value.put("sales_team_id", dsfRating.getDsfId());
            value.put("sales_team_name", dsfRating.getDsfName());
            value.put("no_of_shops_visited", dsfRating.getNoOfShops());
            value.put("previous_rating", dsfRating.getPreviousRating());
            value.put("currrent_rating", dsfRating.getCurrentRating());
            db.update("dsf_score_table", value,
                    "sales_team_id= " + dsfRating.getDsfId(), null);

        } catch (Exception e) {
            LOG.debug("Exception:" + e);

        }
        close();
    }

    /**
     * Opens and closes the connection itself, and matches on the DSF id alone.
     */
    public boolean isDsfShopScoreExitInDB(DsfRating dsfRating) {
        open();
        Cursor cursor = db.query("dsf_score_table",
                new String[]{"_id"},
                "sales_team_id= " + dsfRating.getDsfId(), null,
                null, null, null);

        if (cursor.getCount() > 0) {
            cursor.close();
            close();
            return true;
        } else {
            cursor.close();
            close();
            return false;
        }
    }

    /**
     * Writes one channel_table row for each image of each channel and skips channels whose image
     * list is null. insertChannel opens and closes the database on every call.
     */
    public void parsChannelPlanogramData(ChannelsPlanogram channelsPlanogram) {
        open();
        for (Channel channel : channelsPlanogram.getChannelList()) {

            if (channel.getImagesList() != null) {
                for (Planogram planogram : channel.getImagesList()) {

                    insertChannel(channel, planogram);

                }
            }
        }
        close();

    }

    /**
     * Skips channels whose main category list is null. Each asset type becomes one row through its
     * own open and close cycle.
     */
    public void parseChannelCategoryData(ArrayList<Channel> channelList) {

        for (Channel channel : channelList) {

            if (channel.getMainCategoryList() != null) {
                for (AssetsType assetsType : channel.getMainCategoryList()) {

                    insertChannelCategory(channel.getId(), assetsType);

                }
            }
        }

    }

    /**
     * One insert per channel, with no existence check.
     */
    public void parseShopChannelData(ArrayList<Channel> channelList) {

        for (Channel channel : channelList) {

            insertShopChannels(channel);

        }

    }

    /**
     * Returns an empty list, not null, when the channel has no categories.
     */
    public ArrayList<AssetsType> getChannelCategoryList(int channelId) {

        open();

        ArrayList<AssetsType> assetsTypeList = new ArrayList<AssetsType>();

        Cursor cursor = db.query("channel_category_table", new String[]{"channel_id", "category_id", "category_title"
        }, "channel_id=" + channelId, null, null, null, null);

        if (cursor.getCount() > 0) {

            cursor.moveToFirst();
        }
        while (!cursor.isAfterLast()) {

            AssetsType assetsType = new AssetsType();

            assetsType.setId(cursor.getInt(cursor.getColumnIndex("category_id")));
            assetsType.setTitle(cursor.getString(cursor.getColumnIndex("category_title")));
            assetsTypeList.add(assetsType);

            cursor.moveToNext();

        }

        cursor.close();

        close();

        return assetsTypeList;
    }

    /**
     * Returns null, not an empty list, when dsf_score_table is empty.
     */
    public ArrayList<DsfRating> getDsfList() {
        open();
        ArrayList<DsfRating> dsfRatingList = null;
        Cursor cursor = db.query("dsf_score_table", new String[]{"sales_team_id", "sales_team_name", "no_of_shops_visited"
                , "previous_rating", "currrent_rating"
        }, null, null, null, null, null);

        if (cursor.getCount() > 0) {

            dsfRatingList = new ArrayList<>();

            cursor.moveToFirst();
        }
        while (!cursor.isAfterLast()) {
            DsfRating dsfRating = new DsfRating();

            dsfRating.setDsfId(cursor.getInt(cursor.getColumnIndex("sales_team_id")));
            dsfRating.setDsfName(cursor.getString((cursor.getColumnIndex("sales_team_name"))));
            dsfRating.setNoOfShops(cursor.getInt(cursor.getColumnIndex("no_of_shops_visited")));
            dsfRating.setPreviousRating(cursor.getString(cursor.getColumnIndex("previous_rating")));
            dsfRating.setCurrentRating(cursor.getString(cursor.getColumnIndex("currrent_rating")));

            dsfRatingList.add(dsfRating);

            cursor.moveToNext();

        }

        cursor.close();
        close();
        return dsfRatingList;
    }

    /**
     * Returns an empty list when no row of that type exists.
     */
    public ArrayList<Location> getLocationList(int locationType) {
        open();
        ArrayList<Location> locationArrayList = new ArrayList<>();

        Cursor cursor = db.query("location_table", new String[]{"location_id", "location_title", "location_type", "location_code"}, "location_type=" + locationType, null, null, null, null);
        if (cursor.getCount() > 0) {

            cursor.moveToFirst();
        }
        while (!cursor.isAfterLast()) {
            Location location = new Location();
            location.setId(cursor.getInt(cursor.getColumnIndex("location_id")));
            location.setTitle(cursor.getString(cursor.getColumnIndex("location_title")));
            location.setCode(cursor.getString(cursor.getColumnIndex("location_code")));
            location.setType(cursor.getInt(cursor.getColumnIndex("location_type")));

            locationArrayList.add(location);
            cursor.moveToNext();

        }

        cursor.close();
        close();
        return locationArrayList;
    }

    /**
     * Counts distinct image ids that updatePlanogram has marked with status 1, so an image id
     * shared by several channels counts once. For example, the rows (channel 1, image 7, status
     * 1), (channel 2, image 7, status 1) and (channel 2, image 8, status 0) give 1. The count
     * query returns exactly one row, so the loop reads it once.
     */
    public int getPlanogramImagesCountRemaining() {
        open();

        Cursor cursor = db.rawQuery("select   count(DISTINCT channel_image_id)   from channel_table  where channel_image_sync_status=1", null);
        if (cursor.getCount() > 0) {

            cursor.moveToFirst();
        }
        int imagesCount = 0;
        while (!cursor.isAfterLast()) {
            imagesCount = cursor.getInt(0);
            cursor.moveToNext();
        }

        cursor.close();

        close();
        return imagesCount;

    }

    /**
     * Counts distinct image ids whatever their status; the three example rows above give 2.
     */
    public int getPlanogramImagesCountTotal() {
        open();

        Cursor cursor = db.rawQuery("select DISTINCT  count(DISTINCT channel_image_id)  from channel_table", null);
        if (cursor.getCount() > 0) {

            cursor.moveToFirst();
        }
        int imagesCount = 0;
        while (!cursor.isAfterLast()) {
            imagesCount = cursor.getInt(0);
            cursor.moveToNext();
        }

        cursor.close();

        close();
        return imagesCount;

    }

    /**
     * Marks every channel row holding this image id, so an image shared by several channels is
     * marked for all of them at once.
     */
    public void updatePlanogram(int planogramId) {
        LOG.debug("updatePlanogram imageId" + planogramId);
        open();

        try {
            ContentValues value = new ContentValues();

            value.put("channel_image_sync_status", 1);

            db.update("channel_table", value, "channel_image_id=" + planogramId, null);

        } catch (Exception e) {
            LOG.debug("Exception:" + e);

        }
        close();

    }

    /**
     * Lists the distinct image ids still at status 0. They are read with getString, which returns
     * the text form of an integer column.
     */
    public ArrayList<String> getPlanogramImages() {
        open();

        ArrayList<String> planogramList = new ArrayList<>();

        Cursor cursor = db.rawQuery("select DISTINCT  channel_image_id  from channel_table  where channel_image_sync_status=0", null);
        if (cursor.getCount() > 0) {

            cursor.moveToFirst();
        }

        while (!cursor.isAfterLast()) {

            planogramList.add(cursor.getString(0));
            cursor.moveToNext();
        }

        cursor.close();

        close();
        return planogramList;

    }

    /**
     * Lists only channels that have at least one image at status 1. DISTINCT returns each pair of
     * channel id and title once.
     */
    public ArrayList<Channel> getChannelList() {
        open();
        ArrayList<Channel> channelArrayList = new ArrayList<>();

        Cursor cursor = db.rawQuery("select DISTINCT  channel_id,channel_title  from channel_table  where channel_image_sync_status=1", null);
        if (cursor.getCount() > 0) {

            cursor.moveToFirst();
        }

        while (!cursor.isAfterLast()) {
            Channel channel = new Channel();
            channel.setId(cursor.getInt(cursor.getColumnIndex("channel_id")));
            channel.setTitle(cursor.getString(cursor.getColumnIndex("channel_title")));

            channelArrayList.add(channel);
            cursor.moveToNext();
        }

        cursor.close();

        close();
        return channelArrayList;

    }

    /**
     * Reads columns by position: index 0 is channel_id and 1 is channel_title, following the order
     * of the projection array. Reordering that array changes which value lands where.
     */
    public ArrayList<Channel> getShopChannelList() {
        open();
        ArrayList<Channel> channelArrayList = new ArrayList<>();

        Cursor cursor = db.query("shop_channel_table", new String[]{"channel_id",
                "channel_title"}, null, null, null, null, null);

        if (cursor.getCount() > 0) {

            cursor.moveToFirst();
        }

        while (!cursor.isAfterLast()) {
            Channel channel = new Channel();
            channel.setId(cursor.getInt(0));
            channel.setTitle(cursor.getString(1));
            channelArrayList.add(channel);
            cursor.moveToNext();
        }

        cursor.close();

        close();
        return channelArrayList;

    }

    /**
     * Returns the image ids at status 1 for one channel, sorted by the planogram_order that
     * insertChannel stored.
     */
    public ArrayList<String> getPlanogramImagesSync(int channelId) {

        open();

        ArrayList<String> planogramList = new ArrayList<>();

        Cursor cursor = db.rawQuery("SELECT DISTINCT  channel_image_id  FROM channel_table  WHERE channel_image_sync_status=1 AND channel_id=" + channelId + " ORDER BY planogram_order", null);
        if (cursor.getCount() > 0) {

            cursor.moveToFirst();
        }

        while (!cursor.isAfterLast()) {

            planogramList.add(cursor.getString(0));
            cursor.moveToNext();
        }

        cursor.close();

        close();
        return planogramList;
    }

    /**
     * Returns null when zone_table is empty. For each zone a second query fetches the type 1 score
     * rows whose score_id equals the zone id. That query has no ORDER BY, so when several rows
     * match, the last one read wins, and with no match the zone keeps whatever summary its
     * constructor set.
     */
    public ArrayList<Zone> getZoneList() {
        open();
        ArrayList<Zone> zoneList = null;
        Cursor cursor = db.query("zone_table", new String[]{"zone_id", "zone_title"
        }, null, null, null, null, null);

        if (cursor.getCount() > 0) {
            zoneList = new ArrayList<>();

            cursor.moveToFirst();
        }
        while (!cursor.isAfterLast()) {
            Zone zone = new Zone();

            zone.setId(cursor.getInt(cursor.getColumnIndex("zone_id")));
            zone.setTitle(cursor.getString(cursor.getColumnIndex("zone_title")));

            Cursor cursorScore = db.query("score_table", new String[]{"score_id", "score_type", "facing", "desired_facing", "allocated_sku", "available_sku", "audicted_score"}, "score_type=1 AND score_id=" + zone.getId(), null, null, null, null);

            if (cursorScore.getCount() > 0) {

                cursorScore.moveToFirst();
            }
            while (!cursorScore.isAfterLast()) {

                ScoreSummary scoreSummary = new ScoreSummary();
                scoreSummary.setAllocatedSku(cursorScore.getInt(cursorScore.getColumnIndex("allocated_sku")));
                scoreSummary.setDesiredFacing(cursorScore.getInt(cursorScore.getColumnIndex("desired_facing")));
                scoreSummary.setFacing(cursorScore.getInt(cursorScore.getColumnIndex("facing")));
                scoreSummary.setAvailableSku(cursorScore.getInt(cursorScore.getColumnIndex("available_sku")));
                scoreSummary.setShopsAudited(cursorScore.getInt(cursorScore.getColumnIndex("audicted_score")));

                zone.setScoreSummary(scoreSummary);

                cursorScore.moveToNext();

            }

            cursorScore.close();

            zoneList.add(zone);

            cursor.moveToNext();

        }

        cursor.close();
        close();
        return zoneList;
    }

    /**
     * Returns null when the zone has no regions. The type 2 score query orders by total_score
     * descending and each row overwrites the previous one, so the lowest total among the matches
     * is kept. audicted_score is not selected here, so shops audited is not set on regions.
     */
    public ArrayList<Region> getRegionList(int zoneId) {
        open();
        ArrayList<Region> regionList = null;
        Cursor cursor = db.query("region_table", new String[]{"region_id", "region_title"
        }, "zone_id=" + zoneId, null, null, null, null);

        if (cursor.getCount() > 0) {
            regionList = new ArrayList<>();

            cursor.moveToFirst();
        }
        while (!cursor.isAfterLast()) {
            Region region = new Region();
            region.setId(cursor.getInt(cursor.getColumnIndex("region_id")));
            region.setTitle(cursor.getString(cursor.getColumnIndex("region_title")));

            Cursor cursorScore = db.query("score_table", new String[]{"score_id", "score_type", "facing", "desired_facing", "allocated_sku", "available_sku"}, "score_type=2 AND score_id=" + region.getId(), null, null, null, "total_score DESC");

            if (cursorScore.getCount() > 0) {

                cursorScore.moveToFirst();
            }
            while (!cursorScore.isAfterLast()) {

                ScoreSummary scoreSummary = new ScoreSummary();
                scoreSummary.setAllocatedSku(cursorScore.getInt(cursorScore.getColumnIndex("allocated_sku")));
                scoreSummary.setDesiredFacing(cursorScore.getInt(cursorScore.getColumnIndex("desired_facing")));
                scoreSummary.setFacing(cursorScore.getInt(cursorScore.getColumnIndex("facing")));
                scoreSummary.setAvailableSku(cursorScore.getInt(cursorScore.getColumnIndex("available_sku")));

                region.setScoreSummary(scoreSummary);

                cursorScore.moveToNext();

            }

            cursorScore.close();

            regionList.add(region);

            cursor.moveToNext();

        }

        cursor.close();
        close();
        return regionList;
    }

    /**
     * Empties asm_table only. The type 3 score rows that parseRegionData wrote alongside are kept.
     */
    public void deleteASM() {
        open();
        db.delete("asm_table", null, null);
        close();
    }

    /**
     * Empties distribution_table only. The type 5 score rows that parseASMData wrote alongside are
     * kept.
     */
    public void deleteDistribution() {
        open();
        db.delete("distribution_table", null, null);
        close();
    }

    /**
     * Returns null when the region has no areas. Each area's type 3 score rows are looked up by
     * its id in descending total_score order, and the last row read is kept.
     */
    public ArrayList<Areas> getAsmList(int regionId) {
        open();
        ArrayList<Areas> areasList = null;
        Cursor cursor = db.query("asm_table", new String[]{"asm_id", "asm_title", "asm_code"
        }, "region_id=" + regionId, null, null, null, null);

        if (cursor.getCount() > 0) {
            areasList = new ArrayList<>();

            cursor.moveToFirst();
        }
        while (!cursor.isAfterLast()) {
            Areas areas = new Areas();
            areas.setId(cursor.getInt(cursor.getColumnIndex("asm_id")));
            areas.setAsmName(cursor.getString(cursor.getColumnIndex("asm_title")));
            areas.setCode(cursor.getString(cursor.getColumnIndex("asm_code")));

            Cursor cursorScore = db.query("score_table", new String[]{"score_id", "score_type", "facing", "desired_facing", "allocated_sku", "available_sku", "audicted_score"}, "score_type=3 AND score_id=" + areas.getId(), null, null, null, "total_score DESC");

            if (cursorScore.getCount() > 0) {

                cursorScore.moveToFirst();
            }
            while (!cursorScore.isAfterLast()) {

                ScoreSummary scoreSummary = new ScoreSummary();
                scoreSummary.setAllocatedSku(cursorScore.getInt(cursorScore.getColumnIndex("allocated_sku")));
                scoreSummary.setDesiredFacing(cursorScore.getInt(cursorScore.getColumnIndex("desired_facing")));
                scoreSummary.setFacing(cursorScore.getInt(cursorScore.getColumnIndex("facing")));
                scoreSummary.setAvailableSku(cursorScore.getInt(cursorScore.getColumnIndex("available_sku")));
                scoreSummary.setShopsAudited(cursorScore.getInt(cursorScore.getColumnIndex("audicted_score")));
                areas.setScoreSummary(scoreSummary);

                cursorScore.moveToNext();

            }

            cursorScore.close();

            areasList.add(areas);

            cursor.moveToNext();

        }

        cursor.close();
        close();
        return areasList;
    }

    /**
     * Returns null when the ASM has no distributions. Each distribution takes its type 5 score
     * rows, ordered as in getAsmList, and the last row read is kept.
     */
    public ArrayList<Distribution> getDistributionList(int asmId) {
        open();
        ArrayList<Distribution> distributionList = null;
        Cursor cursor = db.query("distribution_table", new String[]{"distribution_id", "distribution_title"
        }, "asm_id=" + asmId, null, null, null, null);

        if (cursor.getCount() > 0) {
            distributionList = new ArrayList<>();

            cursor.moveToFirst();
        }
        while (!cursor.isAfterLast()) {
            Distribution distribution = new Distribution();
            distribution.setId(cursor.getInt(cursor.getColumnIndex("distribution_id")));
            distribution.setTitle(cursor.getString(cursor.getColumnIndex("distribution_title")));

            Cursor cursorScore = db.query("score_table", new String[]{"score_id", "score_type", "facing", "desired_facing", "allocated_sku", "available_sku", "audicted_score"}, "score_type=5 AND score_id=" + distribution.getId(), null, null, null, "total_score DESC");

            if (cursorScore.getCount() > 0) {

                cursorScore.moveToFirst();
            }
            while (!cursorScore.isAfterLast()) {

                ScoreSummary scoreSummary = new ScoreSummary();
                scoreSummary.setAllocatedSku(cursorScore.getInt(cursorScore.getColumnIndex("allocated_sku")));
                scoreSummary.setDesiredFacing(cursorScore.getInt(cursorScore.getColumnIndex("desired_facing")));
                scoreSummary.setFacing(cursorScore.getInt(cursorScore.getColumnIndex("facing")));
                scoreSummary.setAvailableSku(cursorScore.getInt(cursorScore.getColumnIndex("available_sku")));
                scoreSummary.setShopsAudited(cursorScore.getInt(cursorScore.getColumnIndex("audicted_score")));
                distribution.setScoreSummary(scoreSummary);

                cursorScore.moveToNext();

            }

            cursorScore.close();

            distributionList.add(distribution);

            cursor.moveToNext();

        }

        cursor.close();
        close();
        return distributionList;
    }

    /**
     * With a team name and a positive category, it returns that team's per-project rows of the
     * given type, matching the name case-insensitively, highest total_score first. Otherwise it
     * sums the figures over all rows of that type for each project_title; for example, two type 6
     * rows for project P with facing 3 and 5 give one entry with facing 8. The aliases in the SUM
     * query keep the column names that the shared read loop passes to getColumnIndex.
     */
    public ArrayList<ShopsScoreSummary> getProjectWiseScoreList(String scoreName, int categoryId, int scoreType) {
        open();
        ArrayList<ShopsScoreSummary> shopsScoreSummaries = new ArrayList<>();
        Cursor cursorScore;
        if (scoreName != null && categoryId > 0)
            cursorScore = db.query("score_table", new String[]{"score_id", "score_type", "facing", "desired_facing", "allocated_sku", "available_sku", "audicted_score", "project_title"}, "score_type=" + scoreType + " AND  upper(score_title)=? AND category_id=" + categoryId, new String[]{scoreName.toUpperCase()}, null, null, "total_score DESC");
        else
            cursorScore = db.rawQuery("SELECT SUM(facing) AS facing ,SUM(desired_facing) AS desired_facing,"

                    + "SUM(allocated_sku) AS allocated_sku,SUM(available_sku) AS available_sku,"

                    + "SUM(audicted_score) AS audicted_score,project_title FROM score_table WHERE score_type=" + scoreType + " GROUP BY project_title", null);

        if (cursorScore.getCount() > 0) {

            cursorScore.moveToFirst();
        }
        while (!cursorScore.isAfterLast()) {

            ShopsScoreSummary scoreSummary = new ShopsScoreSummary();
            scoreSummary.setAllocatedSku(cursorScore.getInt(cursorScore.getColumnIndex("allocated_sku")));
            scoreSummary.setDesiredFacing(cursorScore.getInt(cursorScore.getColumnIndex("desired_facing")));
            scoreSummary.setFacing(cursorScore.getInt(cursorScore.getColumnIndex("facing")));
            scoreSummary.setAvailableSku(cursorScore.getInt(cursorScore.getColumnIndex("available_sku")));
            scoreSummary.setShopsAudited(cursorScore.getInt(cursorScore.getColumnIndex("audicted_score")));
            scoreSummary.setProjectTitle(cursorScore.getString(cursorScore.getColumnIndex("project_title")));
            shopsScoreSummaries.add(scoreSummary);
            cursorScore.moveToNext();
        }

        cursorScore.close();

        close();
        return shopsScoreSummaries;
    }

    /**
     * Reads type 4 rows and returns null when none exists. With several rows, the one with the
     * lowest total_score is kept, because the rows come highest first and each one overwrites the
     * last.
     */
    public ShopsScoreSummary getLocationScoreList(int scoreType) {
        open();

        ShopsScoreSummary shopsScoreSummary = null;
        Cursor cursorScore = db.query("score_table", new String[]{"score_id", "score_type", "facing", "desired_facing", "allocated_sku", "available_sku", "audicted_score", "project_title"}, "score_type=4", null, null, null, "total_score DESC");

        if (cursorScore.getCount() > 0) {

            cursorScore.moveToFirst();
        }
        while (!cursorScore.isAfterLast()) {

            shopsScoreSummary = new ShopsScoreSummary();
            shopsScoreSummary.setAllocatedSku(cursorScore.getInt(cursorScore.getColumnIndex("allocated_sku")));
            shopsScoreSummary.setDesiredFacing(cursorScore.getInt(cursorScore.getColumnIndex("desired_facing")));
            shopsScoreSummary.setFacing(cursorScore.getInt(cursorScore.getColumnIndex("facing")));
            shopsScoreSummary.setAvailableSku(cursorScore.getInt(cursorScore.getColumnIndex("available_sku")));
            shopsScoreSummary.setShopsAudited(cursorScore.getInt(cursorScore.getColumnIndex("audicted_score")));
            shopsScoreSummary.setProjectTitle(cursorScore.getString(cursorScore.getColumnIndex("project_title")));

            cursorScore.moveToNext();
        }

        cursorScore.close();

        close();
        return shopsScoreSummary;
    }

    /**
     * Returns null when the cycle has no scopes. For each scope, only the first
     * product_brand_table row with that scope id is attached, whatever its cycle_id. A scope with
     * no products gets no product brand set.
     */
    public ArrayList<BrandScope> getCycleDataList(int cycleId) {
        open();
        ArrayList<BrandScope> brandScopeArrayList = null;
        Cursor cursor = db.query("brand_scop_table", new String[]{"brand_scop_id", "brand_scop_channel", "brand_scop_title", "brand_scop_region", "brand_scop_lanch_date"
        }, "cycle_id=" + cycleId, null, null, null, null);

        if (cursor.getCount() > 0) {
            brandScopeArrayList = new ArrayList<>();

            cursor.moveToFirst();
        }
        while (!cursor.isAfterLast()) {
            BrandScope brandScope = new BrandScope();
            brandScope.setId(cursor.getInt(cursor.getColumnIndex("brand_scop_id")));
            brandScope.setChannel(cursor.getString(cursor.getColumnIndex("brand_scop_channel")));
            brandScope.setClassification(cursor.getString(cursor.getColumnIndex("brand_scop_title")));
            brandScope.setRegion(cursor.getString(cursor.getColumnIndex("brand_scop_region")));
            brandScope.setLaunchDate(cursor.getString(cursor.getColumnIndex("brand_scop_lanch_date")));

            Cursor cursorBrand = db.query("product_brand_table", new String[]{"product_id", "product_title"

            }, "brand_scop_id=" + brandScope.getId(), null, null, null, null);
            if (cursorBrand.getCount() > 0) {

                cursorBrand.moveToFirst();
            }
            if (!cursorBrand.isAfterLast()) {
                ProductBrand productBrand = new ProductBrand();
                productBrand.setId(cursorBrand.getInt(cursorBrand.getColumnIndex("product_id")));
                productBrand.setTitle(cursorBrand.getString(cursorBrand.getColumnIndex("product_title")));
                brandScope.setProductBrand(productBrand);
                cursorBrand.moveToNext();

            }

            cursorBrand.close();

            brandScopeArrayList.add(brandScope);

            cursor.moveToNext();

        }

        cursor.close();

        close();
        return brandScopeArrayList;
    }

    /**
     * Inserts each cycle without an existence check. An empty list writes nothing.
     */
    public void parseCycleData(ArrayList<CycleCategory> cycleCategoryList) {

        for (CycleCategory cycleCategory : cycleCategoryList) {
            insertCycleCategory(cycleCategory);

        }

    }

    /**
     * Records an item as visited for a shop, route and category, together with its status.
     * getShopVisitedStatus and isVisitedItemExitInDB match on the same five keys.
     */
    public void insertVisitedItem(VisitedItem visitedItem) {
        open();
        try {
            ContentValues value = new ContentValues();
            value.put("visited_item", visitedItem.getItem());
            value.put("visited_item_type", visitedItem.getItemType());
            value.put("shop_id", visitedItem.getShopId());
            value.put("route_id", visitedItem.getRouteId());
            value.put("category_id", visitedItem.getCategoryId());
            value.put("visited_item_status", visitedItem.getItemStatus());
            db.insert("visited_item_table", null, value);

        } catch (Exception e) {
            LOG.debug("Exception:" + e);

        }
        close();
    }

    /**
     * Matches on shop, route and item, but not on type or category. It does not write
     * visited_item_status, so the stored status is kept.
     */
    public void updateVisitedItem(VisitedItem visitedItem) {
        LOG.debug("updateVisitedItem item:" + visitedItem);
        open();
        try {
            ContentValues value = new ContentValues();
            value.put("visited_item", visitedItem.getItem());
            value.put("visited_item_type", visitedItem.getItemType());
            value.put("shop_id", visitedItem.getShopId());
            value.put("route_id", visitedItem.getRouteId());

            value.put("category_id", visitedItem.getCategoryId());
            db.update("visited_item_table", value,
                    "shop_id= " + visitedItem.getShopId() + " AND route_id= " + visitedItem.getRouteId() + " AND visited_item= " + visitedItem.getItem(), null);

        } catch (Exception e) {
            LOG.debug("Exception:" + e);

        }
        close();
    }

    /**
     * Uses the same three-column match as updateVisitedItem, so rows of every type and category
     * for that item are removed.
     */
    public void deleteVisitedItem(VisitedItem visitedItem) {
        open();

        db.delete("visited_item_table",
                "shop_id= " + visitedItem.getShopId() + " AND route_id= " + visitedItem.getRouteId() + " AND visited_item= " + visitedItem.getItem(), null);

        close();
    }

    /**
     * Removes every row in the table.
     */
    public void deleteVisitedItem() {
        open();

        db.delete("visited_item_table",
                null, null);

        close();
    }

    /**
     * Removes all items of one type for a shop and route, across all categories.
     */
    public void deleteVisitedItem(int itemType, int shopId, int routeId) {
        open();

        db.delete("visited_item_table",
                "visited_item_type= " + itemType + " AND shop_id= " + shopId + " AND route_id= " + routeId, null);

        close();
    }

    /**
     * Matches on all five keys and opens and closes the connection itself.
     */
    public boolean isVisitedItemExitInDB(VisitedItem visitedItem) {
        open();
        Cursor cursor = db.query("visited_item_table",
                new String[]{"_id"},
                "shop_id= " + visitedItem.getShopId() + " AND visited_item= " + visitedItem.getItem() + " AND route_id= " + visitedItem.getRouteId() + " AND visited_item_type= " + visitedItem.getItemType() + " AND category_id= " + visitedItem.getCategoryId(), null,
                null, null, null);

        if (cursor.getCount() > 0) {
            cursor.close();
            close();
            return true;
        } else {
            cursor.close();
            close();
            return false;
        }
    }

    /**
     * Returns -1 when no row matches. With several matches, the status of the first row is
     * returned.
     */
    public int getShopVisitedStatus(VisitedItem visitedItem) {
        open();
        int shopVisitedStatus = -1;
        Cursor cursor = db.query("visited_item_table",
                new String[]{"_id", "visited_item_status"},
                "shop_id= " + visitedItem.getShopId() + " AND visited_item= " + visitedItem.getItem() + " AND route_id= " + visitedItem.getRouteId() + " AND visited_item_type= " + visitedItem.getItemType() + " AND category_id= " + visitedItem.getCategoryId(), null,
                null, null, null);

        if (cursor.getCount() > 0) {

            cursor.moveToFirst();
        }
        if (!cursor.isAfterLast()) {
            shopVisitedStatus = cursor.getInt(cursor.getColumnIndex("visited_item_status"));
        }

        cursor.close();

        close();
        return shopVisitedStatus;
    }

    /**
     * Builds a flat list for one category in which each brand appears as a ProductsPrice with
     * range -1, followed by its products from price_table. For example, brand A with 2 products
     * and brand B with 1 give A, A1, A2, B, B1. Returns null when the category has no brands.
     */
    public ArrayList<ProductsPrice> getBrandDataList(int categoryId) {
        open();
        ArrayList<ProductsPrice> productsPriceArrayList = null;
        Cursor cursor = db.query("brand_table", new String[]{"brand_id", "brand_title"
        }, "category_id=" + categoryId, null, null, null, null);

        if (cursor.getCount() > 0) {
            productsPriceArrayList = new ArrayList<>();

            cursor.moveToFirst();
        }
        while (!cursor.isAfterLast()) {
            ProductsPrice productsPrice = new ProductsPrice();
            productsPrice.setId(cursor.getInt(cursor.getColumnIndex("brand_id")));
            productsPrice.setTitle(cursor.getString(cursor.getColumnIndex("brand_title")));
            productsPrice.setRange(-1);

            Cursor cursorPrice = db.query("price_table", new String[]{"product_id", "project_title", "price_per_unit", "price_per_case_type", "product_rang", "product_rang_type"
            }, "brand_id=" + productsPrice.getId() + " AND category_id=" + categoryId, null, null, null, null);

            if (cursorPrice.getCount() > 0) {

                cursorPrice.moveToFirst();
            }
            // The brand is added before its products so that it comes first in the list, even when
            // it has no products.
            productsPriceArrayList.add(productsPrice);
            while (!cursorPrice.isAfterLast()) {
                ProductsPrice product = new ProductsPrice();
                product.setId(cursorPrice.getInt(cursorPrice.getColumnIndex("product_id")));
                product.setTitle(cursorPrice.getString(cursorPrice.getColumnIndex("project_title")));
                product.setPricePerUnit(cursorPrice.getString(cursorPrice.getColumnIndex("price_per_unit")));
                product.setPricePerCase(cursorPrice.getString(cursorPrice.getColumnIndex("price_per_case_type")));
                product.setRange(cursorPrice.getInt(cursorPrice.getColumnIndex("product_rang")));
                product.setRangeType(cursorPrice.getString(cursorPrice.getColumnIndex("product_rang_type")));
                productsPriceArrayList.add(product);
                cursorPrice.moveToNext();

            }
            cursorPrice.close();

            cursor.moveToNext();

        }

        cursor.close();
        close();
        return productsPriceArrayList;
    }

    /**
     * Returns null when category_table is empty.
     */
    public ArrayList<Category> getPriceCategoryList() {
        open();
        ArrayList<Category> categoryList = null;
        Cursor cursor = db.query("category_table", new String[]{"category_id", "category_title"

        }, null, null, null, null, null);

        if (cursor.getCount() > 0) {
            categoryList = new ArrayList<>();

            cursor.moveToFirst();
        }
        while (!cursor.isAfterLast()) {
            Category category = new Category();
            category.setId(cursor.getInt(cursor.getColumnIndex("category_id")));
            category.setTitle(cursor.getString(cursor.getColumnIndex("category_title")));
            categoryList.add(category);
            cursor.moveToNext();

        }

        cursor.close();
        close();
        return categoryList;

    }

    /**
     * Plain inserts, with one open and close cycle per rating. deleteDfsRating empties the table.
     */
    public void parseDfsRating(ArrayList<DsfRating> dsfRatingArrayList) {

        for (DsfRating dsfRating : dsfRatingArrayList) {
            insertDsfShopScore(dsfRating);
        }

    }

    public void deleteDfsRating() {

        open();
        db.delete("dsf_score_table",
                null, null);

        close();

    }

    /**
     * Finds the unsynced training for one DSF, category and shop; asm_id is not part of the match.
     * Returns null when nothing matches and the last row read when several do. shop_project_title
     * and add_new_dfs are not selected, so the returned Shop has no project name and the Training
     * no DSF status.
     */
    public Training getTraining(int dsfId, int categoryId, int shopId) {

        Training training = null;

        open();
        Cursor cursor = db.query("training_table", new String[]{"asm_id", "category_id", "dsf_id", "shop_id", "shop_title",
                "channel_id",
                "channel_title",
                "is_new_shops", "shop_fascia_image_url", "shop_fascia_image_time", "route_mangement", "plan_the_day", "outlet_stock_check", "merchanding", "first_image_url", "first_image_time", "second_image_url", "second_image_time", "remark_id", "training_start_time", "training_end_time", "dsf_name"}, "dsf_id=" + dsfId + " AND category_id=" + categoryId + " AND shop_id=" + shopId + " AND sync_status=0", null, null, null, null);

        if (cursor.getCount() > 0)
            cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            training = new Training();
            training.setAsmId(cursor.getInt(cursor.getColumnIndex("asm_id")));
            training.setCategoryId(cursor.getInt(cursor.getColumnIndex("category_id")));
            training.setDsfId(cursor.getInt(cursor.getColumnIndex("dsf_id")));
            training.setDsfName(cursor.getString(cursor.getColumnIndex("dsf_name")));
            Shop shop = new Shop();
            shop.setShopStatus(cursor.getInt(cursor.getColumnIndex("is_new_shops")));
            shop.setId(cursor.getInt(cursor.getColumnIndex("shop_id")));
            shop.setShop_name(cursor.getString(cursor.getColumnIndex("shop_title")));
            shop.setChannelId(cursor.getInt(cursor.getColumnIndex("channel_id")));
            shop.setChannelName(cursor.getString(cursor.getColumnIndex("channel_title")));
            training.setShop(shop);

            Rating rating = new Rating();
            rating.setRouteManagement(cursor.getInt(cursor.getColumnIndex("route_mangement")));
            rating.setPlanTheDay(cursor.getInt(cursor.getColumnIndex("plan_the_day")));
            rating.setOutletStockCheck(cursor.getInt(cursor.getColumnIndex("outlet_stock_check")));
            rating.setMerchandising(cursor.getInt(cursor.getColumnIndex("merchanding")));
            training.setRating(rating);

            FieldSaleCoachingPicture fieldSaleCoachingPicture = new FieldSaleCoachingPicture();

            Image fasciaImage = new Image();
            fasciaImage.setTime(cursor.getString(cursor.getColumnIndex("shop_fascia_image_time")));
            fasciaImage.setUrl(cursor.getString(cursor.getColumnIndex("shop_fascia_image_url")));
            training.setShopFasciaPicture(fasciaImage);

            Image firstImage = new Image();
            firstImage.setTime(cursor.getString(cursor.getColumnIndex("first_image_time")));
            firstImage.setUrl(cursor.getString(cursor.getColumnIndex("first_image_url")));
            fieldSaleCoachingPicture.setFirstImage(firstImage);
            Image secondImage = new Image();
            secondImage.setTime(cursor.getString(cursor.getColumnIndex("second_image_time")));
            secondImage.setUrl(cursor.getString(cursor.getColumnIndex("second_image_url")));
            fieldSaleCoachingPicture.setSecondImage(secondImage);
            training.setFieldSaleCoachingPicture(fieldSaleCoachingPicture);
            training.setRemark(cursor.getString(cursor.getColumnIndex("remark_id")));
            training.setVisitDatetime(cursor.getString(cursor.getColumnIndex("training_start_time")));
            training.setEndDateTime(cursor.getString(cursor.getColumnIndex("training_end_time")));

            cursor.moveToNext();

        }
        cursor.close();

        close();

        return training;
    }

    /**
     * Overload for non-competency rows keyed by ASM and shop, reading unsynced rows only. Returns
     * null when nothing matches and the last row read when several do. As in
     * getNonCompetencyTrainingList, the user id and type come from the current preferences.
     */
    public NonCompetencyData getTraining(Context context, int asmId, int shopId) {

        NonCompetencyData nonCompetencyData = null;

        open();
        Cursor cursor = db.query("non_competency_training_table", new String[]{"asm_id", "shop_id", "shop_title",
                "jucies_remark_title", "jucies_remark_time",
                "jucies_remark_url", "powder_remark_title",
                "powder_remark_time", "powder_remark_url", "uht_remark_title", "uht_remark_time"
                , "uht_remark_url", "others_remark_title", "others_remark_time", "others_remark_url",
                "pos_assesment_remark", "is_new_shops", "channel_id"
                , "channel_title", "training_start_time", "training_end_time"
                , "training_end_time"}, "asm_id=" + asmId + " AND shop_id=" + shopId + " AND sync_status=0", null, null, null, null);

        if (cursor.getCount() > 0)
            cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            nonCompetencyData = new NonCompetencyData();

            nonCompetencyData.setUserId(SurveyorPreferences.getPreferences().getUserId(context));
            nonCompetencyData.setUserType(SurveyorPreferences.getPreferences().getUserType(context));

            nonCompetencyData.setAsmId(cursor.getInt(cursor.getColumnIndex("asm_id")));

            Shop shop = new Shop();
            shop.setShopStatus(cursor.getInt(cursor.getColumnIndex("is_new_shops")));
            shop.setId(cursor.getInt(cursor.getColumnIndex("shop_id")));
            shop.setShop_name(cursor.getString(cursor.getColumnIndex("shop_title")));
            shop.setChannelId(cursor.getInt(cursor.getColumnIndex("channel_id")));
            shop.setChannelName(cursor.getString(cursor.getColumnIndex("channel_title")));
            nonCompetencyData.setShop(shop);

            Remark juicesRemark = new Remark();
            juicesRemark.setRemarkTitle(cursor.getString(cursor.getColumnIndex("jucies_remark_title")));
            Image juicesImage = new Image();
            juicesImage.setTime(cursor.getString(cursor.getColumnIndex("jucies_remark_time")));
            juicesImage.setUrl(cursor.getString(cursor.getColumnIndex("jucies_remark_url")));
            juicesRemark.setRemarkImage(juicesImage);
            nonCompetencyData.setJuices(juicesRemark);

            Remark powderRemark = new Remark();
            powderRemark.setRemarkTitle(cursor.getString(cursor.getColumnIndex("powder_remark_title")));
            Image powderImage = new Image();
            powderImage.setTime(cursor.getString(cursor.getColumnIndex("powder_remark_time")));
            powderImage.setUrl(cursor.getString(cursor.getColumnIndex("powder_remark_url")));
            powderRemark.setRemarkImage(powderImage);
            nonCompetencyData.setPowder(powderRemark);

            Remark uhtRemark = new Remark();
            uhtRemark.setRemarkTitle(cursor.getString(cursor.getColumnIndex("uht_remark_title")));
            Image uhtImage = new Image();
            uhtImage.setTime(cursor.getString(cursor.getColumnIndex("uht_remark_time")));
            uhtImage.setUrl(cursor.getString(cursor.getColumnIndex("uht_remark_url")));
            uhtRemark.setRemarkImage(uhtImage);
            nonCompetencyData.setUht(uhtRemark);

            Remark othersRemark = new Remark();
            othersRemark.setRemarkTitle(cursor.getString(cursor.getColumnIndex("others_remark_title")));
            Image othersImage = new Image();
            othersImage.setTime(cursor.getString(cursor.getColumnIndex("others_remark_time")));
            othersImage.setUrl(cursor.getString(cursor.getColumnIndex("others_remark_url")));
            othersRemark.setRemarkImage(othersImage);
            nonCompetencyData.setOthers(othersRemark);

            nonCompetencyData.setPosAssessment(cursor.getString(cursor.getColumnIndex("pos_assesment_remark")));

            nonCompetencyData.setVisitDatetime(cursor.getString(cursor.getColumnIndex("training_start_time")));
            nonCompetencyData.setEndDateTime(cursor.getString(cursor.getColumnIndex("training_end_time")));

            cursor.moveToNext();

        }
        cursor.close();

        close();

        return nonCompetencyData;
    }

    /**
     * Lists recorded trainings with their shop title and sync status, labelled by a constant type
     * string in the first column. Competency rows join shops_table to training_table on shop id,
     * on category, and on the upper-cased team name being equal to dsf_name; a training therefore
     * appears only when its dsf_name is stored in upper case and the shop was loaded for that
     * team. Non-competency rows join on shop id alone, with DISTINCT. UNION ALL keeps every row
     * from both halves.
     */
    public ArrayList<SyncInfo> getSyncShopsInfo() {

        open();

        ArrayList<SyncInfo> syncInfoArrayList = new ArrayList<>();

        Cursor cursor = db.rawQuery(" SELECT 'Competencey' training_type,c.shop_title,sync_status FROM shops_table s"

                + " INNER JOIN training_table c ON s.`shop_id` = c.shop_id AND UPPER(s.`sales_team_name`) = c.dsf_name AND s.`sales_category_id` = c.category_id UNION ALL "

                + " SELECT  distinct 'Non Competency' training_type,c.shop_title,sync_status  FROM shops_table s"

                + " INNER JOIN non_competency_training_table c ON s.`shop_id` = c.shop_id ", null);

        if (cursor.getCount() > 0) {

            cursor.moveToFirst();
        }
        while (!cursor.isAfterLast()) {

            SyncInfo syncInfo = new SyncInfo();
            // Columns are read by position in the order of the SELECT lists: type, shop title,
            // then sync status.
            syncInfo.setTrainingType(cursor.getString(0));
            syncInfo.setShopTitle(cursor.getString(1));
            syncInfo.setSyncStatus(cursor.getInt(2));
            syncInfoArrayList.add(syncInfo);
            cursor.moveToNext();
        }

        cursor.close();
        close();

        return syncInfoArrayList;
    }

}
