/*
 * Sets up the app's local SQLite database: a large set of public table and column name constants,
 * table-creation SQL built from those constants, and an SQLiteOpenHelper subclass that runs that
 * SQL. When a database is first created, onCreate runs 23 create statements. When a newer version
 * is opened, onUpgrade picks one of two paths by the stored version. Below 26, it clears
 * preferences through AppController, removes every table with dropTables and calls onCreate again.
 * From 26 up, alterTables patches the existing tables in place. Many tables declare UNIQUE ... ON
 * CONFLICT REPLACE, so inserting a row whose key already exists replaces the stored row instead of
 * failing.
 */
package com.training.asm.database;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.training.asm.utils.AppController;

/**
 * Each constant's value is the exact identifier written into the SQL below, so queries should use
 * the constant rather than retyping the name. Changing a value renames the column only in tables
 * created afterwards; databases upgraded through alterTables keep the old name, except
 * dsf_score_table, whose copy step would then fail.
 */
public class DatabaseHandler extends SQLiteOpenHelper {
    /**
     * Every table uses this as an AUTOINCREMENT primary key, so SQLite never reuses an id, even
     * after deletes. On tables with ON CONFLICT REPLACE, the replacing row gets a fresh _id: a row
     * stored with _id 4 and inserted again with the same unique key comes back with _id 5 or
     * higher.
     */
    public static final String AUTOINCREMENTED_ID_COLUMN = "_id";
    public static final String SERVER_SIDE_SURVEY_ID_COLUMN = "server_side_id";
    public static final String SERVER_SIDE_CONTACT_ID_COLUMN = "server_side_contact_id";
    public static final String CLIENT_SURVEY_ID_COLUMN = "survey_id";
    public static final String SURVEYOR_ID_COLUMN = "surveyor_id";
    public static final String SHOP_ID_COLUMN = "shop_id";
    public static final String SHOP_KEEPER_NAME_COLUMN = "shop_keeper_name";
    public static final String SHOP_CONTACT_NO_COLUMN = "shop_contact_no";
    public static final String SHOP_TITLE_COLUMN = "shop_title";
    public static final String SHOP_ADDRESS_COLUMN = "shop_address";
    public static final String SYNC_STATUS_COLUMN = "sync_status";
    /**
     * Holds the same text as SYNC_STATUS_COLUMN, so both constants name the same column. The
     * training tables declare it TEXT, while the merchandiser tables declare it INTEGER.
     */
    public static final String SYNC_STATUS = "sync_status";
    public static final String CREATED_DATETIME_COLUMN = "created_datetime";

    public static final String ROUTE_TITLE_COLUMN = "route_name";
    public static final String ROUTE_ID_COLUMN = "route_id";
    public static final String NON_COMPETENCY_USER_ID = "user_id";
    public static final String NON_COMPETENCY_USER_TYPE = "user_type";

    public static final String REMARK_ID_COLUMN = "remark_id";
    public static final String REMARK_TYPE_COLUMN = "remark_type_id";
    public static final String REMARK_TITLE_COLUMN = "remark_title";

    public static final String CHANNEL_IMAGE_ID = "channel_image_id";
    public static final String CHANNEL_TITLE = "channel_title";
    public static final String CHANNEL_SYNC_STATUS = "channel_image_sync_status";
    public static final String PLANOGRAM_ORDER="planogram_order";

    public static final String TRAINING_START_TIME = "training_start_time";
    public static final String TRAINING_END_TIME = "training_end_time";

    public static final String SHOP_STATUS_COLUMN = "shop_status";
    public static final String SHOP_VISIT_DATETIME_COLUMN = "shop_datetime";
    public static final String SHOP_END_DATETIME_COLUMN = "shop_end_datetime";
    public static final String SHOP_IMAGE_DATETIME_COLUMN = "shop_image_datetime";
    public static final String SHOP_IMAGE_URL_COLUMN = "shop_image_url";
    public static final String SHOP_DISTRIBUTION_COLUMN = "shop_distribution";
    public static final String SHOP_PROJECT_TITLE_COLUMN = "shop_project_title";

    /**
     * These four values match FACING, DESIRED_FACING, ALLOCATED_SKU and AVAILABLE_SKU further
     * down, so shops_table and score_table have columns with identical names, and either constant
     * can be used in a query.
     */
    public static final String SHOP_FACING = "facing";
    public static final String SHOP_DESIRED_FACING = "desired_facing";
    public static final String SHOP_ALLOCATED_SKU = "allocated_sku";
    public static final String SHOP_AVAILABLE_SKU = "available_sku";
    public static final String SHOP_IS_HANGER_ALLOCATED = "is_hanger_allocated";
    public static final String SHOP_IS_CHILLER_ALLOCATED = "is_chiller_allocated";


    public static final String FREE_PACKS_GIVEN = "free_packs_given";
    public static final String IS_GIVEN_AWAY = "is_given_away";
    public static final String IS_PURCHASED = "is_purchased";
    public static final String PROMO_VIDEO = "promo_video";
    public static final String INTERCEPTION_STATUS = "interception_status";
    public static final String CUSTOMER_NAME_COLUMN = "customer_name";
    public static final String PHONE_NO_COLUMN = "phone_no";
    public static final String CUSTOMER_AGE_COLUMN = "customer_age";
    public static final String CUSTOMER_NIC = "cutomer_nic";
    public static final String CURR_BRAND_COLUMN = "curr_brand";
    public static final String CUSTOMER_ADDRESS = "customer_address";


    public static final String DATABASE_NAME = "asm.db";
    /**
     * SQLiteOpenHelper compares the version passed to its constructor with the one stored in the
     * file. If this value is passed, a store at 25 takes the rebuild path in onUpgrade, and one at
     * 27 takes the alterTables path.
     */
    public static final int DATABASE_VERSION = 29;
    public static final String DSF_SCORE_TABLE = "dsf_score_table";
    public static final String DSF_ID = "dsf_id";
    public static final String DSF_NAME = "dsf_name";
    public static final String SALES_TEAM_ID = "sales_team_id";
    public static final String SALES_TEAM_NAME = "sales_team_name";
    public static final String NO_OF_SHOPS_VISITED = "no_of_shops_visited";
    public static final String CURRENT_RATING= "currrent_rating";
    public static final String PREVIOUS_RATING= "previous_rating";

    public static final String CHANNEL_TABLE= "channel_table";
    public static final String CHANNEL_ID= "channel_id";

    public static final String SHOP_CHANNEL_TABLE= "shop_channel_table";

    public static final String SHOPS_LIST_TABLE = "shops_table";
    public static final String NUMBER_SHOPS_AUDITED = "shop_audited";

    public static final String NUMBER_TEAM_AUDITED = "sales_audited";

    public static final String REMARK_LIST_TABLE = "remark_table";
    public static final String ROUTE_LIST_TABLE = "route_table";

    public static final String MERCHANDISER_SURVEYS_TABLE = "merchandiser_survey_table";
    public static final String MERCHAND_SURVEYS_DETAIL_TABLE = "merchandiser_survey_detail_table";
    public static final String VISITED_ITEM_TABLE = "visited_item_table";

    public static final String VISITED_ITEM = "visited_item";
    public static final String VISITED_ITEM_STATUS = "visited_item_status";
    public static final String VISITED_ITEM_TYPE = "visited_item_type";


    public static final String DISTRIBUTION_TABLE= "distribution_table";

    public static final String DISTRIBUTION_ID= "distribution_id";
    public static final String DISTRIBUTION_TITLE= "distribution_title";
    public static final String SALES_AREA_NAME= "sales_area_name";
    public static final String SALES_AREA_ID= "sales_area_id";

    public static final String SALES_CATEGORY_TABLE = "sales_category_table";
    public static final String SALES_CATEGORY_ACTIVE = "sales_category_active";
    public static final String SALES_CATEGORY_TITLE = "sales_category_title";
    public static final String SALES_CATEGORY_ID= "sales_category_id";

    public static final String SALES_TEAM_TABLE = "sales_team_table";
    public static final String SALES_TEAM_ACTIVE = "sales_team_active";
    public static final String SALES_TEAM_DESIRED_FACING = "sales_team_desired_facing";
    public static final String SALES_TEAM_FACING= "sales_team_facing";
    public static final String SALES_TEAM_ALLOCATED_SKU= "sales_team_allocated_sku";
    public static final String SALES_TEAM_AVAILABLE_SKU= "sales_team_available_sku";

    public static final String SALES_AREA_TABLE= "sales_area_table";

    /**
     * Status values for the SALES_CATEGORY_ACTIVE and SALES_TEAM_ACTIVE columns: in both, 0 marks
     * active and 1 marks deactivated, so a query for active rows compares with 0.
     */
    public static final int SALES_CATEGORY_DEACTIVE= 1;
    public static final int SALES_TEAM_ACTIVE_STATUS= 0;
    public static final int SALES_TEAM_DEACTIVE= 1;
    public static final int SALES_CATEGORY_ACTIVE_STATUS= 0;

    public static final String IS_NEW_SHOPS= "is_new_shops";

    public static final String ADD_NEW_DSF= "add_new_dfs";

    public static final String SCORE_TYPE=  "score_type";
    public static final String DESIRED_FACING=  "desired_facing";
    public static final String ALLOCATED_SKU=  "allocated_sku";
    public static final String AVAILABLE_SKU=  "available_sku";
    public static final String AUDICTED_SCORE=  "audicted_score";
    public static final String FACING=  "facing";
    public static final String TOTAL_SCORE=  "total_score";
    public static final String SCORE_ID=  "score_id";

    /**
     * PRODUCT_TITLE and PROJECT_TITLE share the value "project_title", which is the column that
     * score_table and price_table use. BRAND_PRODUCT_TITLE is a different column, "product_title",
     * in product_brand_table.
     */
    public static final String PRODUCT_TITLE= "project_title";
    public static final String SCORE_TITLE= "score_title";

    public static final String ZONE_TABLE= "zone_table";
    public static final String ZONE_TITLE= "zone_title";
    public static final String ZONE_ID= "zone_id";

    public static final String REGION_TITLE= "region_title";
    public static final String REGION_TABLE= "region_table";
    public static final String REGION_ID= "region_id";

    public static final String ASM_TITLE= "asm_title";
    public static final String ASM_TABLE= "asm_table";
    public static final String ASM_ID= "asm_id";
    public static final String ASM_CODE= "asm_code";

    /**
     * Despite its short name, this holds a table name, score_table, which is created from
     * CREATE_SCORE_TABLE.
     */
    public static final String SCORE= "score_table";

    public static final String CYCLE_CATEGORY_TABLE = "cycle_category_table";
    public static final String CYCLE_ID= "cycle_id";
    public static final String CYCLE_TITLE= "cycle_title";

    public static final String BRAND_SCOPE_CHANNEL= "brand_scop_channel";
    public static final String BRAND_SCOPE_REGION= "brand_scop_region";
    public static final String BRAND_SCOPE_LANCH_DATE= "brand_scop_lanch_date";
    public static final String BRAND_SCOPE_CLASSIFICATION= "brand_scop_title";
    public static final String BRAND_SCOPE_ID= "brand_scop_id";
    public static final String BRAND_TABLE= "brand_table";
    public static final String BRAND_TITLE= "brand_title";

    public static final String BRAND_PRODUCT_TITLE= "product_title";
    public static final String BRAND_ID= "brand_id";

    public static final String BRAND_PRODUCT_ID= "product_id";
    public static final String BRAND_PRODUCT_TABLE= "product_brand_table";
    public static final String BRAND_SCOPE_TABLE= "brand_scop_table";

    public static final String OUTLET_STOCK_CHECK= "outlet_stock_check";
    public static final String MERCHANDING= "merchanding";
    public static final String ROUTE_MANAGEMENT= "route_mangement";

    public static final String FIRST_IMAGE_URL= "first_image_url";

    public static final String FIRST_IMAGE_TIME= "first_image_time";
    public static final String SHOP_FASCIA_IMAGE_TIME= "shop_fascia_image_time";
    public static final String SECOND_IMAGE_TIME= "second_image_time";

    public static final String SECOND_IMAGE_URL= "second_image_url";

    public static final String SHOP_FASCIA_IMAGE_URL= "shop_fascia_image_url";
    public static final String POS_ASSESMENT_REMARK= "pos_assesment_remark";

    public static final String CATEGORY_TABLE= "category_table";

    public static final String CATEGORY_ID= "category_id";
    public static final String CATEGORY_TITLE= "category_title";

    public static final String PRODUCT_RANG_TYPE= "product_rang_type";
    /**
     * Same text as BRAND_PRODUCT_ID, so price_table and product_brand_table both name their
     * product column product_id.
     */
    public static final String PRODUCT_ID= "product_id";
    public static final String PRICE_LIST_TABLE= "price_table";

    public static final String PRODUCT_RANG= "product_rang";
    public static final String PROJECT_TITLE= "project_title";

    public static final String PRICE_PER_CASE_TYPE= "price_per_case_type";

    public static final String PRICE_PER_UNIT= "price_per_unit";


    public static final String JUICES_REMARK_IMAGE_URL = "jucies_remark_url";
    public static final String JUICES_REMARK_TITLE = "jucies_remark_title";
    public static final String JUICES_REMARK_TIME = "jucies_remark_time";


    public static final String POWDER_REMARK_IMAGE_URL = "powder_remark_url";
    public static final String POWDER_REMARK_TITLE = "powder_remark_title";
    public static final String POWDER_REMARK_TIME = "powder_remark_time";


    public static final String UHT_REMARK_IMAGE_URL = "uht_remark_url";
    public static final String UHT_REMARK_TITLE = "uht_remark_title";
    public static final String UHT_REMARK_TIME = "uht_remark_time";


    public static final String OTHERS_REMARK_URL = "others_remark_url";
    public static final String OTHERS_REMARK_TITLE = "others_remark_title";
    public static final String OTHERS_REMARK_TIME = "others_remark_time";
    public static final String TRAINING_TABLE = "training_table";
    public static final String NON_COMPETENCY_TRAINING_TABLE = "non_competency_training_table";

    public static final String CHANNEL_CATEGORY_TABLE = "channel_category_table";
    public static final String LOCATION_TABLE = "location_table";

    public static final String LOCATION_ID = "location_id";
    public static final String LOCATION_TITLE = "location_title";
    public static final String LOCATION_TYPE = "location_type";
    public static final String LOCATION_CODE = "location_code";

    public static final String PLAN_THE_DAY = "plan_the_day";

    /**
     * The StringBuilder fields are static and not final, and onCreate calls toString on each one
     * every time it runs. Anything appended to them after class load would change the SQL for
     * every later create. Here the key is the (channel_id, category_id) pair: inserting channel 3
     * with category 8 twice leaves one row holding the second title.
     */
    private static StringBuilder CREATE_CHANNEL_CATEGORY_TABLE = new StringBuilder()
            .append("create table ")
            .append(CHANNEL_CATEGORY_TABLE)
            .append(" (")
            .append(AUTOINCREMENTED_ID_COLUMN)
            .append(" integer primary key autoincrement, ")
            .append(CHANNEL_ID)
            .append(" INTEGER, ")
            .append(CATEGORY_ID)
            .append(" INTEGER, ")
            .append(CATEGORY_TITLE)
            .append("  TEXT , UNIQUE ( ")
            .append(CHANNEL_ID)
            .append(", ")
            .append(CATEGORY_ID)
            .append(") ON CONFLICT REPLACE )");

    /**
     * The unique key is (asm_id, shop_id), so each ASM id keeps at most one row per shop. A later
     * insert for the same pair replaces the whole row, including every remark title, image URL and
     * time column, not just the columns supplied.
     */
    private static StringBuilder CREATE_NON_COMPETENCY_TABLE = new StringBuilder()
            .append("create table ")
            .append(NON_COMPETENCY_TRAINING_TABLE)
            .append(" (")
            .append(AUTOINCREMENTED_ID_COLUMN)
            .append(" integer primary key autoincrement, ")
            .append(ASM_ID)
            .append(" INTEGER, ")
            .append(NON_COMPETENCY_USER_ID)
            .append(" INTEGER, ")
            .append(TRAINING_START_TIME)
            .append(" TEXT, ")
            .append(TRAINING_END_TIME)
            .append(" TEXT, ")
            .append(IS_NEW_SHOPS)
            .append(" INTEGER, ")
            .append(NON_COMPETENCY_USER_TYPE)
            .append(" INTEGER, ")
            .append(SHOP_ID_COLUMN)
            .append(" INTEGER, ")
            .append(SHOP_TITLE_COLUMN)
            .append(" TEXT, ")
            .append(SHOP_END_DATETIME_COLUMN)
            .append(" TEXT, ")
            .append(SHOP_VISIT_DATETIME_COLUMN)
            .append(" TEXT, ")
            .append(JUICES_REMARK_TITLE)
            .append(" TEXT, ")
            .append(JUICES_REMARK_IMAGE_URL)
            .append(" TEXT, ")
            .append(JUICES_REMARK_TIME)
            .append(" TEXT, ")
            .append(POWDER_REMARK_TITLE)
            .append(" TEXT, ")
            .append(POWDER_REMARK_IMAGE_URL)
            .append(" TEXT, ")
            .append(POWDER_REMARK_TIME)
            .append(" TEXT, ")
            .append(UHT_REMARK_TITLE)
            .append(" TEXT, ")
            .append(UHT_REMARK_TIME)
            .append(" TEXT, ")
            .append(UHT_REMARK_IMAGE_URL)
            .append(" TEXT, ")
            .append(OTHERS_REMARK_TITLE)
            .append(" TEXT, ")
            .append(OTHERS_REMARK_URL)
            .append(" TEXT, ")
            .append(OTHERS_REMARK_TIME)
            .append(" TEXT, ")
            .append(CHANNEL_ID)
            .append(" INTEGER, ")
            .append(CHANNEL_TITLE)
            .append(" TEXT, ")
            .append(SYNC_STATUS)
            .append(" TEXT, ")
            .append(SHOP_PROJECT_TITLE_COLUMN)
            .append(" TEXT, ")
            .append(POS_ASSESMENT_REMARK)
            .append("  TEXT  , UNIQUE ( ")
            .append(ASM_ID)
            .append(", ")
            .append(SHOP_ID_COLUMN)
            .append(") ON CONFLICT REPLACE )");

    /**
     * location_title and location_type are declared INTEGER. SQLite's type affinity still stores a
     * value that cannot be read as a number as TEXT, so titles survive. Rows are keyed by
     * location_id alone.
     */
    private static StringBuilder CREATE_LOCATION_TABLE = new StringBuilder()
            .append("create table ")
            .append(LOCATION_TABLE)
            .append(" (")
            .append(AUTOINCREMENTED_ID_COLUMN)
            .append(" integer primary key autoincrement, ")
            .append(LOCATION_ID)
            .append(" INTEGER, ")
            .append(LOCATION_TITLE)
            .append(" INTEGER, ")
            .append(LOCATION_TYPE)
            .append(" INTEGER, ")
            .append(LOCATION_CODE)
            .append("  TEXT, UNIQUE ( ")
            .append(LOCATION_ID)
            .append(") ON CONFLICT REPLACE )");

    /**
     * This table has no UNIQUE clause, so every insert adds a new row, and repeated saves for the
     * same shop accumulate. Note that remark_id is TEXT here but INTEGER in remark_table, and
     * plan_the_day is the last column.
     */
    private static StringBuilder CREATE_TRAINING_TABLE = new StringBuilder()
            .append("create table ")
            .append(TRAINING_TABLE)
            .append(" (")
            .append(AUTOINCREMENTED_ID_COLUMN)
            .append(" integer primary key autoincrement, ")
            .append(CATEGORY_ID)
            .append(" INTEGER, ")
            .append(TRAINING_START_TIME)
            .append(" TEXT, ")
            .append(TRAINING_END_TIME)
            .append(" TEXT, ")
            .append(ASM_ID)
            .append(" INTEGER, ")
            .append(DSF_ID)
            .append(" INTEGER, ")
            .append(DSF_NAME)
            .append(" TEXT, ")
            .append(SHOP_ID_COLUMN)
            .append(" INTEGER, ")
            .append(SHOP_TITLE_COLUMN)
            .append(" TEXT, ")
            .append(SHOP_FASCIA_IMAGE_URL)
            .append(" TEXT, ")
            .append(ROUTE_MANAGEMENT)
            .append(" INTEGER, ")
            .append(OUTLET_STOCK_CHECK)
            .append(" INTEGER, ")
            .append(MERCHANDING)
            .append(" INTEGER, ")
            .append(FIRST_IMAGE_URL)
            .append(" TEXT, ")
            .append(SECOND_IMAGE_URL)
            .append(" TEXT, ")
            .append(REMARK_TITLE_COLUMN)
            .append(" TEXT, ")
            .append(FIRST_IMAGE_TIME)
            .append(" TEXT, ")
            .append(IS_NEW_SHOPS)
            .append(" INTEGER, ")
            .append(CHANNEL_ID)
            .append(" INTEGER, ")
            .append(CHANNEL_TITLE)
            .append(" TEXT, ")
            .append(ADD_NEW_DSF)
            .append(" INTEGER, ")
            .append(SYNC_STATUS)
            .append(" TEXT, ")
            .append(SECOND_IMAGE_TIME)
            .append(" TEXT, ")
            .append(SHOP_FASCIA_IMAGE_TIME)
            .append(" TEXT, ")
            .append(REMARK_ID_COLUMN)
            .append(" TEXT, ")
            .append(SHOP_PROJECT_TITLE_COLUMN)
            .append(" TEXT, ")
            .append(PLAN_THE_DAY)
            .append("  INTEGER  ) ");

    /**
     * category_title is declared INTEGER, but type affinity keeps non-numeric titles as TEXT. The
     * key is category_id only.
     */
    private static StringBuilder CREATE_CATEGORY_TABLE = new StringBuilder()
            .append("create table ")
            .append(CATEGORY_TABLE)
            .append(" (")
            .append(AUTOINCREMENTED_ID_COLUMN)
            .append(" integer primary key autoincrement, ")
            .append(CATEGORY_ID)
            .append(" INTEGER, ")
            .append(CATEGORY_TITLE)
            .append("  INTEGER , UNIQUE ( ")
            .append(CATEGORY_ID)
            .append(") ON CONFLICT REPLACE )");
    /**
     * The key is brand_id alone, not (brand_id, category_id). Inserting brand 5 under category 2
     * after brand 5 under category 1 therefore leaves a single row, with category 2.
     */
    private static StringBuilder CREATE_BRAND_TABLE = new StringBuilder()
            .append("create table ")
            .append(BRAND_TABLE)
            .append(" (")
            .append(AUTOINCREMENTED_ID_COLUMN)
            .append(" integer primary key autoincrement, ")
            .append(BRAND_ID)
            .append(" INTEGER, ")
            .append(CATEGORY_ID)
            .append(" INTEGER, ")
            .append(BRAND_TITLE)
            .append("  INTEGER , UNIQUE ( ")
            .append(BRAND_ID)
            .append(") ON CONFLICT REPLACE )  ");
    /**
     * Keyed by product_id only, so each product has one price row. A new row for the same product
     * replaces the range, title, brand, category and both price columns together.
     */
    private static StringBuilder CREATE_PRICE_LIST_TABLE = new StringBuilder()
            .append("create table ")
            .append(PRICE_LIST_TABLE)
            .append(" (")
            .append(AUTOINCREMENTED_ID_COLUMN)
            .append(" integer primary key autoincrement, ")
            .append(PRODUCT_ID)
            .append(" INTEGER, ")
            .append(PRODUCT_RANG)
            .append(" TEXT, ")
            .append(PRODUCT_TITLE)
            .append(" TEXT, ")
            .append(PRODUCT_RANG_TYPE)
            .append(" INTEGER, ")
            .append(BRAND_ID)
            .append(" INTEGER, ")
            .append(CATEGORY_ID)
            .append(" INTEGER, ")
            .append(PRICE_PER_CASE_TYPE)
            .append(" INTEGER, ")
            .append(PRICE_PER_UNIT)
            .append("  INTEGER, UNIQUE ( ")
            .append(PRODUCT_ID)
            .append(") ON CONFLICT REPLACE )  ");


    /**
     * server_side_id defaults to 0, so a row inserted without it reads back as 0 rather than NULL.
     * There is no UNIQUE clause, so duplicate surveys are all kept.
     */
    private static final String CREATE_MERCHANDISER_LIST_TABLE = "create table " + MERCHANDISER_SURVEYS_TABLE
            + " (" + AUTOINCREMENTED_ID_COLUMN + " integer primary key autoincrement, " + SURVEYOR_ID_COLUMN + "  INTEGER, "
            + SHOP_ID_COLUMN + "  INTEGER, " + SHOP_KEEPER_NAME_COLUMN + "  TEXT , " + SHOP_CONTACT_NO_COLUMN + "  TEXT , " + ROUTE_ID_COLUMN + "  INTEGER , "
            + REMARK_ID_COLUMN + "  INTEGER , " + SHOP_VISIT_DATETIME_COLUMN + "  TEXT , " + SHOP_END_DATETIME_COLUMN + "  TEXT , "
            + SHOP_IMAGE_URL_COLUMN + "  TEXT , " + SYNC_STATUS_COLUMN + "  INTEGER , " + SHOP_IMAGE_DATETIME_COLUMN + "  TEXT , " +
            SERVER_SIDE_SURVEY_ID_COLUMN + "  INTEGER DEFAULT 0 , " + CREATED_DATETIME_COLUMN + "  text);";

    /**
     * Unlike the survey table, the server_side_id and server_side_contact_id columns have no
     * default, so rows inserted without them hold NULL. The table has no UNIQUE clause.
     */
    private static final String CREATE_MECHANDISER_DETAIL_TABLE = "create table " + MERCHAND_SURVEYS_DETAIL_TABLE
            + " (" + AUTOINCREMENTED_ID_COLUMN + " integer primary key autoincrement, " + CLIENT_SURVEY_ID_COLUMN + "  INTEGER, "
            + CUSTOMER_NAME_COLUMN + "  TEXT, " + PHONE_NO_COLUMN + "  TEXT , " + CUSTOMER_AGE_COLUMN + "  INTEGER , " + CUSTOMER_NIC + "  TEXT , "
            + CURR_BRAND_COLUMN + "  TEXT , " + CUSTOMER_ADDRESS + "  TEXT , " + FREE_PACKS_GIVEN + "  TEXT , " + IS_GIVEN_AWAY + "  TEXT , " + IS_PURCHASED + "  TEXT , "
            + PROMO_VIDEO + "  TEXT , " + SYNC_STATUS_COLUMN + "  INTEGER , " + INTERCEPTION_STATUS + "  TEXT , " + SHOP_IMAGE_URL_COLUMN + "  TEXT , " +
            SERVER_SIDE_SURVEY_ID_COLUMN + "  INTEGER , " + SERVER_SIDE_CONTACT_ID_COLUMN + "  INTEGER , "
            + SHOP_VISIT_DATETIME_COLUMN + "  TEXT , " + SHOP_END_DATETIME_COLUMN + "  TEXT , " + SHOP_IMAGE_DATETIME_COLUMN + "  text);";

    /**
     * The key is (channel_id, channel_image_id), so a channel can hold many images but only one
     * row per image. planogram_order is part of this SQL for new databases; alterTables adds it to
     * older ones.
     */
    private static final String CREATE_CHANNEL_TABLE = "create table " + CHANNEL_TABLE
            + " (" + AUTOINCREMENTED_ID_COLUMN + " integer primary key autoincrement, " + CHANNEL_ID+ "  INTEGER, "
            + CHANNEL_IMAGE_ID + "  INTEGER, "+ CHANNEL_SYNC_STATUS+"  INTEGER, "+PLANOGRAM_ORDER+"  INTEGER, "+CHANNEL_TITLE + "  TEXT,"
            +  "UNIQUE ("+ CHANNEL_ID +"," + CHANNEL_IMAGE_ID + ") ON CONFLICT REPLACE );";

    /**
     * One row per channel_id; a second insert for the same channel replaces its title.
     */
    private static final String CREATE_SHOP_CHANNEL_TABLE = "create table " + SHOP_CHANNEL_TABLE
            + " (" + AUTOINCREMENTED_ID_COLUMN + " integer primary key autoincrement, " + CHANNEL_ID+ "  INTEGER, "
             + CHANNEL_TITLE + "  TEXT,"
            +  "UNIQUE ("+ CHANNEL_ID +") ON CONFLICT REPLACE );";

    /**
     * Six columns in this exact order, with no UNIQUE clause. alterTables copies old rows in with
     * SELECT *, which matches by position, so adding, removing or reordering columns here breaks
     * that copy for upgraded databases.
     */
    private static final String CREATE_DSF_SCORE_TABLE = "create table " + DSF_SCORE_TABLE
            + " (" + AUTOINCREMENTED_ID_COLUMN + " integer primary key autoincrement, " + SALES_TEAM_ID+ "  INTEGER, "
            + SALES_TEAM_NAME + "  TEXT, "+ NO_OF_SHOPS_VISITED+"  INTEGER, "+CURRENT_RATING + "  INTEGER, "+PREVIOUS_RATING+"  INTEGER);";

    /**
     * Neither the route table nor the remark table below has a UNIQUE clause, so inserting the
     * same route or remark id twice stores two rows.
     */
    private static final String CREATE_ROUTE_LIST_TABLE = "create table " + ROUTE_LIST_TABLE
            + " (" + AUTOINCREMENTED_ID_COLUMN + " integer primary key autoincrement, " + ROUTE_ID_COLUMN + "  INTEGER, "
            + ROUTE_TITLE_COLUMN+ "  TEXT );";

    private static final String CREATE_REMARK_LIST_TABLE = "create table " + REMARK_LIST_TABLE
            + " (" + AUTOINCREMENTED_ID_COLUMN + " integer primary key autoincrement, " + REMARK_ID_COLUMN + "  INTEGER, "
            + REMARK_TYPE_COLUMN+ "  INTEGER, "+REMARK_TITLE_COLUMN+  "  TEXT );";


    /**
     * The table name and the _id column are written as literals here instead of VISITED_ITEM_TABLE
     * and AUTOINCREMENTED_ID_COLUMN, so changing those constants does not change this SQL. The
     * status is part of the key: shop 10, category 2, route 3, item 7 stored with status 0 and
     * then with status 1 gives two rows. A second insert with status 1 replaces only the status-1
     * row.
     */
    private static final String CREATE_VISITED_ITEM_TABLE = "create table visited_item_table "
            + "(_id integer primary key autoincrement, "
            + VISITED_ITEM   + "  INTEGER, "
            + SHOP_ID_COLUMN   + "  INTEGER, "
            + CATEGORY_ID   + "  INTEGER, "
            + ROUTE_ID_COLUMN   + "  INTEGER, "
            + VISITED_ITEM_STATUS   + "  INTEGER, "
            + VISITED_ITEM_TYPE   + "  INTEGER , "
            + "UNIQUE (" + SHOP_ID_COLUMN +","+CATEGORY_ID+"," + ROUTE_ID_COLUMN + ","+VISITED_ITEM +","+VISITED_ITEM_STATUS+") ON CONFLICT REPLACE );";

    /**
     * Zone, region and ASM rows form a chain through their columns: region_table carries zone_id
     * and asm_table carries region_id. Each table is keyed on its own id only, and nothing
     * enforces the links.
     */
    private static final String CREATE_ZONE_TABLE = "create table " + ZONE_TABLE + " ("
            + AUTOINCREMENTED_ID_COLUMN + " integer primary key autoincrement, "
            + ZONE_ID + "  INTEGER, "
            + ZONE_TITLE + "  TEXT , UNIQUE (" +
            ZONE_ID + ")" + " ON CONFLICT REPLACE )";

    private static final String CREATE_REGION_TABLE = "create table " + REGION_TABLE + " ("
            + AUTOINCREMENTED_ID_COLUMN + " integer primary key autoincrement, "
            + REGION_ID + "  INTEGER, "
            + ZONE_ID + "  INTEGER, "
            + REGION_TITLE + "  TEXT, UNIQUE (" +
            REGION_ID + ")" + " ON CONFLICT REPLACE )";

    private static final String CREATE_ASM_TABLE = "create table " + ASM_TABLE + " ("
            + AUTOINCREMENTED_ID_COLUMN + " integer primary key autoincrement, "
            + ASM_CODE + "  TEXT, "
            + ASM_ID + "  INTEGER, "
            + REGION_ID + "  INTEGER, "
            + ASM_TITLE + "  TEXT , UNIQUE (" +
            ASM_ID + ")" + " ON CONFLICT REPLACE )";
    /**
     * The key spans score_id, score_type, category_id and project_title, so one score id can hold
     * separate rows per type, category and title. available_sku is TEXT here, while the other
     * count columns are INTEGER.
     */
    private static final String CREATE_SCORE_TABLE = "create table " + SCORE + " ("
            + AUTOINCREMENTED_ID_COLUMN + " integer primary key autoincrement, "
            + SCORE_ID + "  INTEGER, "
            + SCORE_TITLE + "  TEXT, "
            + PRODUCT_TITLE + "  TEXT, "
            + DESIRED_FACING + "  INTEGER, "
            + ALLOCATED_SKU + "  INTEGER, "
            + FACING + "  INTEGER, "
            + TOTAL_SCORE + "  INTEGER, "
            + AUDICTED_SCORE + "  INTEGER, "
            + SCORE_TYPE + "  INTEGER, "
            + CATEGORY_ID+ "  INTEGER, "
            + AVAILABLE_SKU+ "  TEXT," +
            "UNIQUE ("
            + SCORE_ID + ","
            + SCORE_TYPE + ","
            + CATEGORY_ID + ","+ PRODUCT_TITLE + ") ON CONFLICT REPLACE );";

    /**
     * Keyed on asm_id rather than distribution_id, so each ASM id keeps one distribution row.
     * Inserting distribution 9 for ASM 4 after distribution 7 for ASM 4 leaves only distribution
     * 9.
     */
    private static final String CREATE_DISTRIBUTION_TABLE = "create table " + DISTRIBUTION_TABLE + " ("
            + AUTOINCREMENTED_ID_COLUMN + " integer primary key autoincrement, "
            + DISTRIBUTION_ID + "  INTEGER, "
            + ASM_ID + "  INTEGER, "
            + DISTRIBUTION_TITLE + "  TEXT , UNIQUE (" +
            ASM_ID + ")" + " ON CONFLICT REPLACE )";

    private static final String CREATE_CYCLE_CATEGORY = "create table " + CYCLE_CATEGORY_TABLE + " ("
            + AUTOINCREMENTED_ID_COLUMN + " integer primary key autoincrement, "
            + CYCLE_ID + "  INTEGER, "
            + CYCLE_TITLE + "  TEXT , UNIQUE (" +
            CYCLE_ID + ")" + " ON CONFLICT REPLACE )";
    /**
     * sales_category_active is meant to hold SALES_CATEGORY_ACTIVE_STATUS (0) or
     * SALES_CATEGORY_DEACTIVE (1). The table is keyed on sales_category_id.
     */
    private static final String CREATE_SALES_CATEGORY_TABLE = "create table "
            + SALES_CATEGORY_TABLE + " (" + AUTOINCREMENTED_ID_COLUMN
            + " integer primary key autoincrement, " + SALES_CATEGORY_ID
            + "  INTEGER, " + SALES_CATEGORY_TITLE  + "  TEXT, "
            + SALES_CATEGORY_ACTIVE + "  INTEGER , UNIQUE (" +
            SALES_CATEGORY_ID + ")" + " ON CONFLICT REPLACE);";

    /**
     * The key is (sales_category_id, sales_team_id), so one team id can appear once under each
     * category. sales_team_name is declared INTEGER here but TEXT in shops_table and
     * dsf_score_table; affinity keeps text names as TEXT.
     */
    private static final String CREATE_SALES_TEAM_TABLE = "create table "
            + SALES_TEAM_TABLE + " (" + AUTOINCREMENTED_ID_COLUMN
            + " integer primary key autoincrement, " + SALES_TEAM_ID
            + "  INTEGER, " + SALES_TEAM_NAME  + "  INTEGER, "
            + SALES_TEAM_DESIRED_FACING + "  INTEGER, " + SALES_TEAM_FACING + "  INTEGER, "
            + SALES_TEAM_ALLOCATED_SKU + "  INTEGER, " + SALES_TEAM_AVAILABLE_SKU + "  INTEGER, "
            + SALES_TEAM_ACTIVE + "  INTEGER, " + NUMBER_TEAM_AUDITED + "  INTEGER , "
            + ADD_NEW_DSF + "  INTEGER, " + SALES_CATEGORY_ID + "  INTEGER " +
            " , UNIQUE (" + SALES_CATEGORY_ID + "," + SALES_TEAM_ID + ") ON CONFLICT REPLACE );";

    private static final String CREATE_SALES_AREA_TABLE = "create table "
            + SALES_AREA_TABLE + " (" + AUTOINCREMENTED_ID_COLUMN
            + " integer primary key autoincrement, " + SALES_AREA_NAME
            + "  TEXT, " + SALES_AREA_ID + "  INTEGER ,UNIQUE (" + SALES_AREA_ID +
            ") ON CONFLICT REPLACE);";

    /**
     * The key is (shop_id, sales_team_id, sales_category_id), so one shop can have a row for each
     * team and category pair it belongs to. The hanger and chiller columns are in this SQL for new
     * databases; alterTables adds them to older ones.
     */
    private static final String CREATE_SHOP_LIST_TABLE = "create table " + SHOPS_LIST_TABLE + " (" +
            AUTOINCREMENTED_ID_COLUMN + " integer primary key autoincrement, " + SHOP_ID_COLUMN + "  INTEGER, " + SALES_TEAM_ID + "  INTEGER, "
            + SALES_TEAM_NAME + "  TEXT, " + IS_NEW_SHOPS + "  INTEGER, " + SHOP_STATUS_COLUMN + "  INTEGER, " + SHOP_ADDRESS_COLUMN + "  TEXT, "
            + SALES_CATEGORY_ID + "  INTEGER, " + SHOP_FACING + "  INTEGER , " + SHOP_DESIRED_FACING + "  INTEGER , "
            + SHOP_ALLOCATED_SKU + "  INTEGER , " + SHOP_AVAILABLE_SKU + "  INTEGER , " + NUMBER_SHOPS_AUDITED + "  INTEGER , "
            +CHANNEL_ID+"  INTEGER , " + CHANNEL_TITLE + "  INTEGER , " +SHOP_DISTRIBUTION_COLUMN + "  TEXT, " + SHOP_PROJECT_TITLE_COLUMN + "  TEXT, "
            + SHOP_IS_HANGER_ALLOCATED + "  INTEGER , "+SHOP_IS_CHILLER_ALLOCATED + "  INTEGER , "+ SHOP_TITLE_COLUMN + "  TEXT , UNIQUE ("
            + SHOP_ID_COLUMN + "," + SALES_TEAM_ID + "," + SALES_CATEGORY_ID + ") ON CONFLICT REPLACE );";

    /**
     * SQLiteOpenHelper does not open the file here. onCreate or onUpgrade runs on the first
     * getReadableDatabase or getWritableDatabase call, chosen by comparing version with the
     * version stored in the file.
     */
    public DatabaseHandler(Context context, String name, SQLiteDatabase.CursorFactory factory,
                           int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // These are plain create table statements without IF NOT EXISTS, so onCreate throws if any
        // of these tables already exists; onUpgrade therefore runs dropTables before calling it
        // again. No table references another, so the order of creation does not matter.
        db.execSQL(CREATE_SHOP_LIST_TABLE);
        db.execSQL(CREATE_CHANNEL_CATEGORY_TABLE.toString());
        db.execSQL(CREATE_VISITED_ITEM_TABLE);
        db.execSQL(CREATE_SALES_CATEGORY_TABLE);
        db.execSQL(CREATE_SALES_TEAM_TABLE);
        db.execSQL(CREATE_SALES_AREA_TABLE);
        db.execSQL(CREATE_CHANNEL_TABLE);
        db.execSQL(CREATE_SHOP_CHANNEL_TABLE);
        db.execSQL(CREATE_DSF_SCORE_TABLE);
        db.execSQL(CREATE_ZONE_TABLE);
        db.execSQL(CREATE_REGION_TABLE);
        db.execSQL(CREATE_ASM_TABLE);
        db.execSQL(CREATE_DISTRIBUTION_TABLE);
        db.execSQL(CREATE_SCORE_TABLE);
        db.execSQL(CREATE_CYCLE_CATEGORY);
        // These two strings are declared after this method, but they are compile-time constants,
        // so they already hold their full SQL when onCreate runs.
        db.execSQL(CREATE_BRAND_SCOP);
        db.execSQL(CREATE_BRAND_PRODUCT);

        db.execSQL(CREATE_CATEGORY_TABLE.toString());
        db.execSQL(CREATE_BRAND_TABLE.toString());
        db.execSQL(CREATE_PRICE_LIST_TABLE.toString());
        db.execSQL(CREATE_TRAINING_TABLE.toString());
        db.execSQL(CREATE_LOCATION_TABLE.toString());
        db.execSQL(CREATE_NON_COMPETENCY_TABLE.toString());
    }

    /**
     * The key is (cycle_id, brand_scop_id), so the same scope id is stored separately for each
     * cycle. A repeat within a cycle replaces the channel, region, launch date and title together.
     */
    private static final String CREATE_BRAND_SCOP = "create table " + BRAND_SCOPE_TABLE + " ("
            + AUTOINCREMENTED_ID_COLUMN + " integer primary key autoincrement, "
            + BRAND_SCOPE_ID + "  INTEGER, "
            + CYCLE_ID + "  INTEGER, "
            + BRAND_SCOPE_CHANNEL + "  TEXT, "
            + BRAND_SCOPE_REGION + "  TEXT, "
            + BRAND_SCOPE_LANCH_DATE + "  TEXT, "
            + BRAND_SCOPE_CLASSIFICATION + "  TEXT , UNIQUE ("
            + CYCLE_ID + "," + BRAND_SCOPE_ID +
            ") ON CONFLICT REPLACE )";

    /**
     * A product row is unique per product, scope and cycle, so the same product id can be stored
     * under several scopes or cycles.
     */
    private static final String CREATE_BRAND_PRODUCT = "create table " + BRAND_PRODUCT_TABLE + " ("
            + AUTOINCREMENTED_ID_COLUMN + " integer primary key autoincrement, "
            + BRAND_PRODUCT_ID + "  INTEGER, "
            + BRAND_SCOPE_ID + "  INTEGER, "
            + CYCLE_ID + "  INTEGER, "
            + BRAND_PRODUCT_TITLE + "  TEXT , UNIQUE ( "
            + BRAND_PRODUCT_ID + "," + BRAND_SCOPE_ID + "," + CYCLE_ID +
            ") ON CONFLICT REPLACE )";

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Logs at error level with the new version in the tag and the old version in the message.
        Log.e("%" + newVersion, "$$$" + oldVersion);
        // Databases older than version 26 are rebuilt from scratch; newer ones are migrated in place
        if (oldVersion < 26) {
            // Clearing through AppController happens before the tables go, so the rebuild path
            // resets both preferences and stored rows. Upgrading from 25 loses all local data;
            // upgrading from 26 or later does not take this branch.
            AppController.getInstance().clearPreferences(AppController.getInstance());
            dropTables(db);
            onCreate(db);
        } else {
            alterTables(db);
        }
    }

    /**
     * The same steps run for every stored version from 26 upward, whichever columns that version
     * already has. SQLite rejects adding a column that already exists, and Android reports this as
     * an SQLiteException, a subclass of the caught SQLException. Each ADD COLUMN is wrapped
     * separately so one existing column does not stop the others.
     */
    private void alterTables(SQLiteDatabase db) {
        try {
            db.execSQL("ALTER TABLE "+SHOPS_LIST_TABLE+" ADD COLUMN "+SHOP_IS_HANGER_ALLOCATED+" INTEGER ");
        } catch (SQLException e) {
            Log.e("",""+e);
        }
        try {
            db.execSQL("ALTER TABLE "+SHOPS_LIST_TABLE+" ADD COLUMN "+SHOP_IS_CHILLER_ALLOCATED+" INTEGER ");
        } catch (SQLException e) {
            Log.e("",""+e);
        }
        try {
            db.execSQL("ALTER TABLE "+CHANNEL_TABLE+" ADD COLUMN "+PLANOGRAM_ORDER+" INTEGER ");
        } catch (SQLException e) {
            Log.e("",""+e);
        }
        // The visited-item table is dropped and recreated on every upgrade through this path, so
        // all of its rows are discarded, and the table always ends up with the current five-column
        // unique key.
        db.execSQL("DROP TABLE IF EXISTS "+VISITED_ITEM_TABLE);
        db.execSQL(CREATE_VISITED_ITEM_TABLE);
        // Renaming, recreating and copying rebuilds dsf_score_table from the current SQL while
        // keeping its rows, including their _id values. These steps are not wrapped in try/catch:
        // if the copy fails, the exception leaves onUpgrade, SQLiteOpenHelper rolls back its
        // upgrade transaction, and the stored version stays unchanged.
        db.execSQL("ALTER TABLE "+DSF_SCORE_TABLE+" RENAME TO "+DSF_SCORE_TABLE+"_old");
        db.execSQL(CREATE_DSF_SCORE_TABLE);
        db.execSQL("INSERT INTO "+DSF_SCORE_TABLE+" SELECT * FROM "+DSF_SCORE_TABLE+"_old");
        // Removing the renamed copy lets the same rename succeed on a later upgrade, since the
        // _old name must be free for it.
        db.execSQL("DROP TABLE IF EXISTS "+DSF_SCORE_TABLE+"_old");
    }

    /**
     * IF EXISTS lets each drop succeed even if a table is missing. The list covers the same 23
     * tables that onCreate makes, so the onCreate call that follows finds no leftovers and none of
     * its create statements fail.
     */
    private void dropTables(SQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS " + SHOPS_LIST_TABLE);
        db.execSQL("DROP TABLE IF EXISTS " + VISITED_ITEM_TABLE);
        db.execSQL("DROP TABLE IF EXISTS " + SALES_CATEGORY_TABLE);
        db.execSQL("DROP TABLE IF EXISTS " + SALES_TEAM_TABLE);
        db.execSQL("DROP TABLE IF EXISTS " + SALES_AREA_TABLE);
        db.execSQL("DROP TABLE IF EXISTS " + DSF_SCORE_TABLE);
        db.execSQL("DROP TABLE IF EXISTS " + CHANNEL_TABLE);
        db.execSQL("DROP TABLE IF EXISTS " + SHOP_CHANNEL_TABLE);
        db.execSQL("DROP TABLE IF EXISTS " + ZONE_TABLE);
        db.execSQL("DROP TABLE IF EXISTS " + REGION_TABLE);
        db.execSQL("DROP TABLE IF EXISTS " + ASM_TABLE);
        db.execSQL("DROP TABLE IF EXISTS " + SCORE);
        db.execSQL("DROP TABLE IF EXISTS " + CYCLE_CATEGORY_TABLE);
        db.execSQL("DROP TABLE IF EXISTS " + BRAND_SCOPE_TABLE);
        db.execSQL("DROP TABLE IF EXISTS " + BRAND_PRODUCT_TABLE);

        db.execSQL("DROP TABLE IF EXISTS " + CATEGORY_TABLE);
        db.execSQL("DROP TABLE IF EXISTS " + BRAND_TABLE);
        db.execSQL("DROP TABLE IF EXISTS " + PRICE_LIST_TABLE);
        db.execSQL("DROP TABLE IF EXISTS " + TRAINING_TABLE);
        db.execSQL("DROP TABLE IF EXISTS " + LOCATION_TABLE);
        db.execSQL("DROP TABLE IF EXISTS " + NON_COMPETENCY_TRAINING_TABLE);
        db.execSQL("DROP TABLE IF EXISTS " + DISTRIBUTION_TABLE);
        db.execSQL("DROP TABLE IF EXISTS " + CHANNEL_CATEGORY_TABLE);
    }
}
