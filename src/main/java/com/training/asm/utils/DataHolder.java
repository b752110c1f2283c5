/*
 * Keeps the app's in-memory session state in one shared instance: the selected location, zone and
 * category, scores, the training being recorded and its pictures, plus fixed label lists for
 * menus. One screen writes a selection before starting the next activity, and that activity reads
 * it back through getDataHolder, so the order of these calls carries the flow between screens.
 * Some getters create their value on first use, while others return null until a setter runs; this
 * decides whether a caller can use the result without setting it first. setDataHolder swaps the
 * whole instance at once.
 */
package com.training.asm.utils;

import com.training.asm.bo.CapabilityChampions;
import com.training.asm.bo.Category;
import com.training.asm.bo.CycleCategory;
import com.training.asm.bo.FieldSaleCoachingPicture;
import com.training.asm.bo.Image;
import com.training.asm.bo.NonCompetencyData;
import com.training.asm.bo.Project;
import com.training.asm.bo.ShopScore;
import com.training.asm.bo.Training;
import com.training.asm.bo.Tvc;
import com.training.asm.bo.location.Areas;
import com.training.asm.bo.location.Asm;
import com.training.asm.bo.location.Region;
import com.training.asm.bo.location.Zone;
import com.training.asm.bo.orderBooker.SalesCategory;
import com.training.asm.bo.score.Channel;
import com.training.asm.bo.score.NonCompetencyAreaShops;
import com.training.asm.bo.score.OrderBookerScoreSummary;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class DataHolder implements Serializable {

    /**
     * The shared instance. Because it is static it is not part of a serialized DataHolder, so a
     * deserialized object only becomes the shared one once it is passed to setDataHolder.
     */
    public static DataHolder dataHolder;
    /**
     * Label lists. All of them except shopOptionList are built on the first request and then
     * reused.
     */
    ArrayList<String> shopOptionMenu, shopOptionMenuDetail, shopOptionList, priceOptionList,asmOptionList;
    Map<String, String> responseHeaders;
    /**
     * Built by getDefaultCategoryList on its first call and null until then.
     */
    ArrayList<SalesCategory> categoryArrayList = null;
    public Category priceCategory;

    private SalesCategory category;

    private Channel channel;

    private OrderBookerScoreSummary orderBookerScoreSummary;
    private ShopScore shopScore;
    private String locationHeading;
    private Zone zone;
    private Areas areas;
    private Region Region;
    private Asm asm;
    /**
     * Created empty by getCycleCategoryHashMap on first use.
     */
    private HashMap<Integer, CycleCategory> cycleCategoryHashMap;
    /**
     * Both score maps are created empty on the first get, so callers can put into them without a
     * null check. A setter can replace either map, even with null, and the next get turns null
     * back into a new empty map.
     */
    private HashMap<Integer, Integer> scoreHolder;
    /**
     * These ints are 0 until their setters run.
     */
    private int cycleCategory, userType, locationType, locationRequestType;
    private HashMap<Integer, Integer> scoreStausHolder;
    /**
     * Created on demand by getTraining. Setting it to null, as the shop exit alert does, makes the
     * next getTraining start a new empty Training.
     */
    private Training training;
    private FieldSaleCoachingPicture fieldSaleCoachingPicture;
    private NonCompetencyData nonCompetencyData;
    /**
     * These images have no default value; the shop exit alert clears only istPicture.
     */
    private Image istPicture, secondPicture, thirdPicture;
    private NonCompetencyAreaShops nonCompetencyAreaShops;

    private CapabilityChampions capabilityChampions;

    private ArrayList<CapabilityChampions> championsArrayList;
    private String selectedProjectTitle;
    private Tvc tvc;
    private ArrayList<Tvc> tvcArrayList;
    private int type;

    /**
     * ZoneListScreen sets this from the tapped zone before opening the next screen; it is 0 until
     * then.
     */
    private int zoneId;
    private String selectedProgram;
    private ArrayList<Project> projects;
    private  String name;
    private  ArrayList<String> autoEmailStrings;

    /**
     * Public no-argument constructor, so an instance can also be built outside getDataHolder, for
     * example one later installed with setDataHolder.
     */
    public DataHolder() {
    }

    /**
     * Replaces the instance that every later getDataHolder call returns. Passing null makes the
     * next getDataHolder create a new empty instance.
     */
    public static void setDataHolder(DataHolder dataHolder) {
        DataHolder.dataHolder = dataHolder;
    }

    /**
     * Creates the instance on the first call and returns that same object on each later call, so
     * all screens share its state.
     */
    public static DataHolder getDataHolder() {
        if (dataHolder == null) {
            dataHolder = new DataHolder();
        }
        return dataHolder;
    }

    public String getSelectedProjectTitle() {
        return selectedProjectTitle;
    }

    public void setSelectedProjectTitle(String selectedProjectTitle) {
        this.selectedProjectTitle = selectedProjectTitle;
    }

    public ArrayList<CapabilityChampions> getChampionsArrayList() {
        return championsArrayList;
    }

    public void setChampionsArrayList(ArrayList<CapabilityChampions> championsArrayList) {
        this.championsArrayList = championsArrayList;
    }

    public CapabilityChampions getCapabilityChampions() {
        return capabilityChampions;
    }

    public void setCapabilityChampions(CapabilityChampions capabilityChampions) {
        this.capabilityChampions = capabilityChampions;
    }

    public SalesCategory getCategory() {
        return category;
    }

    public void setCategory(SalesCategory category) {
        this.category = category;
    }

    public Channel getChannel() {
        return channel;
    }

    public void setChannel(Channel channel) {
        this.channel = channel;
    }

    public OrderBookerScoreSummary getOrderBookerScoreSummary() {
        return orderBookerScoreSummary;
    }

    public void setOrderBookerScoreSummary(OrderBookerScoreSummary orderBookerScoreSummary) {
        this.orderBookerScoreSummary = orderBookerScoreSummary;
    }

    public ShopScore getShopScore() {
        return shopScore;
    }

    public void setShopScore(ShopScore shopScore) {
        this.shopScore = shopScore;
    }

    /**
     * Built once with four entries and cached. A caller's edits to the returned list stay visible
     * to later callers; the first label contains a line break.
     */
    public ArrayList<String> getShopOption() {
        if (shopOptionMenu == null) {
            shopOptionMenu = new ArrayList<>();
            shopOptionMenu.add("Route Management \n" +
                    "(Plans his route)");
            shopOptionMenu.add("Plan the Day/Priority of the week");
            shopOptionMenu.add("Outlet Stock Check & Order making");
            shopOptionMenu.add("Merchandising");
        }
        return shopOptionMenu;
    }

    /**
     * Three labels in fixed order, built on the first call and cached after that.
     */
    public ArrayList<String> getShopOptionDetail() {
        if (shopOptionMenuDetail == null) {
            shopOptionMenuDetail = new ArrayList<>();
            shopOptionMenuDetail.add("Need Improvement");
            shopOptionMenuDetail.add("Standard");
            shopOptionMenuDetail.add("Developed");
        }
        return shopOptionMenuDetail;
    }

    /**
     * Unlike the other label getters, this builds a new five-entry list on each call, so changes
     * to a returned list do not carry over. The field holds only the latest list.
     */
    public ArrayList<String> getShopOptionList() {
        shopOptionList = new ArrayList<>();
        shopOptionList.add("Rating on ICE Steps");
        shopOptionList.add("Field Sales Coaching");
        shopOptionList.add("Capturing Picture of Success");
        shopOptionList.add("Market Intelligence (Optional)");
        shopOptionList.add("Remarks (Optional)");
        return shopOptionList;
    }

    /**
     * Two labels, created once and cached.
     */
    public ArrayList<String> getPriceOptionList() {
        if (priceOptionList == null) {
            priceOptionList = new ArrayList<>();
            priceOptionList.add("Trade Price");
            priceOptionList.add("Retail Price");
        }
        return priceOptionList;
    }
    /**
     * Four labels, created once and cached; the last one contains a line break.
     */
    public ArrayList<String> getAsmOptionList() {
        if (asmOptionList == null) {
            asmOptionList = new ArrayList<>();
            asmOptionList.add("Juices Insight");
            asmOptionList.add("Powder Insight");
            asmOptionList.add("UHT Insight");
            asmOptionList.add("Other Market Insights\n(Shopper, Retailer etc.)");
        }
        return asmOptionList;
    }

    public Zone getZone() {
        return zone;
    }

    public void setZone(Zone zone) {
        this.zone = zone;
    }

    public Areas getAreas() {
        return areas;
    }

    public void setAreas(Areas areas) {
        this.areas = areas;
    }

    /**
     * Returns null until setRegion is called.
     */
    public Region getRegion() {
        return Region;
    }

    public void setRegion(Region region) {
        Region = region;
    }

    public Asm getAsm() {
        return asm;
    }

    public void setAsm(Asm asm) {
        this.asm = asm;
    }

    public int getCycleCategory() {
        return cycleCategory;
    }

    public void setCycleCategory(int cycleCategory) {
        this.cycleCategory = cycleCategory;
    }

    public void setScoreStausHolder(HashMap<Integer, Integer> scoreStausHolder) {
        this.scoreStausHolder = scoreStausHolder;
    }

    public void setScoreHolder(HashMap<Integer, Integer> scoreHolder) {
        this.scoreHolder = scoreHolder;
    }

    /**
     * Creates an empty map on the first call, or after null was set, and returns the stored map
     * itself, so a caller's puts change the shared state.
     */
    public HashMap<Integer, Integer> getScoreHolder() {
        if (scoreHolder == null) {
            scoreHolder = new HashMap<>();
        }
        return scoreHolder;
    }

    public HashMap<Integer, Integer> getScoreStausHolder() {
        if (scoreStausHolder == null) {
            scoreStausHolder = new HashMap<>();
        }
        return scoreStausHolder;
    }

    public Image getIstPicture() {
        return istPicture;
    }

    public void setIstPicture(Image istPicture) {
        this.istPicture = istPicture;
    }

    public Image getSecondPicture() {
        return secondPicture;
    }

    public void setSecondPicture(Image secondPicture) {
        this.secondPicture = secondPicture;
    }

    public Image getThirdPicture() {
        return thirdPicture;
    }

    public void setThirdPicture(Image thirdPicture) {
        this.thirdPicture = thirdPicture;
    }

    public Category getPriceCategory() {
        return priceCategory;
    }

    public void setPriceCategory(Category priceCategory) {
        this.priceCategory = priceCategory;
    }

    public void setTraining(Training training) {
        this.training = training;
    }

    public void setNonCompetencyData(NonCompetencyData nonCompetencyData) {
        this.nonCompetencyData = nonCompetencyData;
    }

    /**
     * Never returns null: a missing value is replaced by a new NonCompetencyData, which is stored
     * for later calls.
     */
    public NonCompetencyData getNonCompetencyData() {
        if (nonCompetencyData == null) {
            nonCompetencyData = new NonCompetencyData();
        }
        return nonCompetencyData;
    }

    /**
     * Never returns null. After setTraining(null), this call creates and stores a new Training.
     */
    public Training getTraining() {
        if (training == null) {
            training = new Training();
        }
        return training;
    }

    /**
     * The class has no setter for this field, so once created, the same FieldSaleCoachingPicture
     * is returned for the life of this DataHolder.
     */
    public FieldSaleCoachingPicture getFieldSaleCoachingPicture() {
        if (fieldSaleCoachingPicture == null)
            fieldSaleCoachingPicture = new FieldSaleCoachingPicture();
        return fieldSaleCoachingPicture;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public int getLocationType() {
        return locationType;
    }

    public void setLocationType(int locationType) {
        this.locationType = locationType;
    }

    public String getLocationHeading() {
        return locationHeading;
    }

    public void setLocationHeading(String locationHeading) {
        this.locationHeading = locationHeading;
    }

    /**
     * Returns null until set, so callers that read its area, such as the non-competency exit in
     * AlertDailogue, need it set first.
     */
    public NonCompetencyAreaShops getNonCompetencyAreaShops() {
        return nonCompetencyAreaShops;
    }

    public void setNonCompetencyAreaShops(NonCompetencyAreaShops nonCompetencyAreaShops) {
        this.nonCompetencyAreaShops = nonCompetencyAreaShops;
    }


    public int getLocationRequestType() {
        return locationRequestType;
    }

    public void setLocationRequestType(int locationRequestType) {
        this.locationRequestType = locationRequestType;
    }

    /**
     * Builds the three default categories once, each with an empty sales team list, and caches
     * them. Positions and ids differ: index 0 is Juice with id 1, index 1 is UHT with id 4 and
     * index 2 is Powder with id 5, so match by id when the id matters.
     */
    public ArrayList<SalesCategory> getDefaultCategoryList() {

        if (categoryArrayList == null) {

            categoryArrayList = new ArrayList<>();

            SalesCategory juiceCategory = new SalesCategory();
            juiceCategory.setTitle("Juice");
            juiceCategory.setId(1);
            juiceCategory.setSalesTeamList(new ArrayList<>());

            SalesCategory uhtCategory = new SalesCategory();
            uhtCategory.setTitle("UHT");
            uhtCategory.setId(4);
            uhtCategory.setSalesTeamList(new ArrayList<>());

            SalesCategory powderCategory = new SalesCategory();
            powderCategory.setTitle("Powder");
            powderCategory.setId(5);
            powderCategory.setSalesTeamList(new ArrayList<>());

            categoryArrayList.add(juiceCategory);
            categoryArrayList.add(uhtCategory);
            categoryArrayList.add(powderCategory);
        }
        return categoryArrayList;
    }

    /**
     * Holds whatever map was last set and is null until then.
     */
    public Map<String, String> getResponseHeaders() {
        return responseHeaders;
    }

    public void setResponseHeaders(Map<String, String> responseHeaders) {
        this.responseHeaders = responseHeaders;
    }

    public ArrayList<Tvc> getTvcArrayList() {
        return tvcArrayList;
    }

    public void setTvcArrayList(ArrayList<Tvc> tvcArrayList) {
        this.tvcArrayList = tvcArrayList;
    }

    public Tvc getTvc() {
        return tvc;
    }

    public void setTvc(Tvc tvc) {
        this.tvc = tvc;
    }

    /**
     * Created empty on first use, like the score maps, and returned by reference.
     */
    public HashMap<Integer, CycleCategory> getCycleCategoryHashMap() {
        if (cycleCategoryHashMap == null) {
            cycleCategoryHashMap = new HashMap<>();
        }
        return cycleCategoryHashMap;
    }

    public void setCycleCategoryHashMap(HashMap<Integer, CycleCategory> cycleCategoryHashMap) {
        this.cycleCategoryHashMap = cycleCategoryHashMap;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getZoneId() {
        return zoneId;
    }

    public void setZoneId(int zoneId) {
        this.zoneId = zoneId;
    }

    public ArrayList<Project> getProjects() {
        return projects;
    }

    public void setProjects(ArrayList<Project> projects) {
        this.projects = projects;
    }

    public String getSelectedProgram() {
        return selectedProgram;
    }

    public void setSelectedProgram(String selectedProgram) {
        this.selectedProgram = selectedProgram;
    }

    /**
     * Holds a display heading; ZoneListScreen stores a fixed heading here before opening the
     * selection screen.
     */
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Null until set, because this list has no default.
     */
    public ArrayList<String> getAutoEmailStrings() {
        return autoEmailStrings;
    }

    public void setAutoEmailStrings(ArrayList<String> autoEmailStrings) {
        this.autoEmailStrings = autoEmailStrings;
    }
}
