package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.*;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * The backend stand-in's data: seed.json as Gson loads it, plus what requests store. Each path's
 * answer is computed here from both. Location ids equal the ids of the users who own them.
 */
class World {

    static class Err extends RuntimeException {
        final int status, id;

        Err(int status, int id, String description) {
            super(description);
            this.status = status;
            this.id = id;
        }
    }

    static class User { int id, type, target; String code, name, contact, email, imei, usertoken; transient byte[] photo; }
    static class Loc { int id, type, parentId; String title, code; }
    static class Team { int id, locationId, categoryId; String name, phone; }
    static class Shop {
        int id, channelId, isChillerAllocated, isHangerAllocated, teamId, shopsAudited;
        String shop_name, projectName, latitude, longitude, shopAbnormallity;
        int[] score; // desiredFacing, facing, allocatedSku, availableSku
    }
    static class Rating { int routeManagement, planTheDay, outletStockCheck, merchandising; }
    /** A synced training, or (in visits) a market visit; both arrive in this JSON shape. */
    static class Training {
        int asmId, userId, categoryId;
        String dsfName, visitDatetime, endDateTime;
        Shop shop;
        Rating rating;
        transient JsonElement raw;
        transient Map<String, byte[]> images;
    }
    static class Channel { int id; String title; JsonArray mainCategoryList, imagesList; }
    static class Item { int id; String title, url, tu; }
    /** Price category, brand or product: one node type for the three levels of the catalogue. */
    static class Price { int id, range; String title, rangeType; String[] trade, retail; List<Price> brandsList, priceList; }

    static final String[] LEVELS = {"-", "Need Improvement", "Standard", "Developed"};

    String minVersion, updateUrl;
    int trainingSeconds;
    List<User> users;
    List<Loc> locations;
    List<Item> categories, tvcs;
    List<Team> teams;
    List<Shop> shops;
    List<Training> trainings, visits = new ArrayList<>();
    List<Channel> channels;
    JsonArray projects, cycleCategories;
    List<Price> priceCategories;
    transient String base;
    transient List<Object> feedback = new ArrayList<>(), mails = new ArrayList<>();
    transient Map<Integer, byte[]> databases = new HashMap<>();

    Object answer(String path, JsonObject b, Map<String, String> h, Map<String, String> parts,
                  Map<String, byte[]> files) throws Exception {
        boolean old = older(h.get("version"), minVersion);
        switch (path) {
            case "userLoginData":
                if (old) throw new Err(400, 4, "A new version with updated features is now available. Press update to download");
                return login(b);
            case "app/refreshtoken": return token(b);
            case "competencyTraining": return location(b, true);
            case "non-competencyTraining": return location(b, false);
            case "compatibilityChampions": return champions(b);
            case "dsf-data-controller": return dsfRatings(b);
            case "sync-controller": return sync(parts.get("training"), files, false, old);
            case "sync-non-competency-data": return sync(parts.get("training"), files, true, old);
            case "projectsList": return projects;
            case "load-tvc": return tvcs.stream().filter(t -> t.tu.equalsIgnoreCase(s(b, "tu"))).collect(Collectors.toList());
            case "shopSalesTeam": return phones(b);
            case "oosShopProducts": return oos(b);
            case "updateProfile": return profile(user(id(h)), parts.get("profileData"), files.get("1"));
            case "authenticateDbUpload": return msg(1, "Success", "Upload allowed for " + user(id(h)).name);
            case "uploadDb": return uploadDb(user(id(h)), files.get("Database"));
            case "app/asmVisitsDate": return visitDates(i(b, "userId"));
            case "app/dateWiseEmail": return mail(b);
            case "app/dsfRanking": return dsfRanking(b);
            case "app/feedBack": return feedback(b);
            case "server-time": return time(b);
            case "cycleCategory": return cycleCategories;
            case "distributionScore": return distributionScore(b);
            case "asmScore": return asmScore(b);
            case "zoneScore": return zoneScore(b);
            case "priceList": return priceList(b);
        }
        throw new Err(404, 3, "Unknown path " + path);
    }

    /** A seed image name (served from images/) or an uploaded photo for a GET path; null if none. */
    Object image(String path) {
        String[] p = path.split("/", 2);
        String k = p.length > 1 ? p[1] : "";
        switch (p[0]) {
            case "planogram":
                for (Channel c : channels)
                    for (JsonElement e : c.imagesList)
                        if (k.equals(e.getAsJsonObject().get("id").getAsString())) return "planogram.png";
                return null;
            case "asm-image":
                return locations.stream().anyMatch(l -> l.type == 4 && k.equals(l.code + "_5")) ? "area.png" : null;
            case "load-profile-image":
                User u = find(users, x -> k.startsWith(x.id + "_"));
                return u == null ? null : u.photo != null ? u.photo : "profile.png";
            case "images":
                return k;
        }
        return null;
    }

    // ---- users ----

    private Object login(JsonObject b) {
        String code = s(b, "code");
        User u = find(users, x -> x.code.equalsIgnoreCase(code));
        if (u == null) throw new Err(401, 2, "Invalid user code");
        u.imei = s(b, "imei");
        if (s(b, "usertoken") != null) u.usertoken = s(b, "usertoken");
        return m("profile", m("id", u.id, "userType", u.type, "name", u.name, "imageUrl", imageUrl(u), "contact", u.contact,
                "email", u.email), "channelsPlanogram", m("channelList", channels));
    }

    private Object token(JsonObject b) {
        User u = user(i(b, "userId"));
        if (s(b, "usertoken") != null) u.usertoken = s(b, "usertoken");
        return msg(1, "Success", "Token saved for " + u.name);
    }

    private Object profile(User u, String json, byte[] photo) {
        JsonObject p = json == null ? new JsonObject() : JsonParser.parseString(json).getAsJsonObject();
        if (s(p, "contact") != null) u.contact = s(p, "contact");
        if (s(p, "email") != null) u.email = s(p, "email");
        if (photo != null) u.photo = photo;
        return m("imageUrl", imageUrl(u), "contact", u.contact, "email", u.email);
    }

    private Object uploadDb(User u, byte[] zip) {
        if (zip == null) throw new Err(400, 3, "No Database part");
        databases.put(u.id, zip);
        return msg(1, "Success", "Database of " + u.name + " received (" + zip.length + " bytes)");
    }

    private Object feedback(JsonObject b) {
        User u = user(i(b, "id"));
        feedback.add(m("id", u.id, "type", i(b, "type"), "message", s(b, "message"), "time", now()));
        return msg(1, "Thank you", "Feedback #" + feedback.size() + " from " + u.name + " received");
    }

    private Object time(JsonObject b) throws Exception {
        Date now = new Date();
        return m("time", now(), "difference", now.getTime() - new SimpleDateFormat("yyyy-MM-dd").parse(s(b, "time")).getTime(),
                "shopId", i(b, "shopId"), "routeId", i(b, "routeId"));
    }

    private String imageUrl(User u) {
        return base + "load-profile-image/" + u.id + "_" + u.type;
    }

    // ---- locations and scores ----

    private Object location(JsonObject b, boolean competency) {
        Loc l = loc(i(b, "id"));
        int type = i(b, "type");
        if (type >= 4 && type <= 6) return competency ? leaf(l) : shopsOf(l, type);
        List<Loc> k = kids(l.id);
        if (k.isEmpty()) throw new Err(400, 3, "No locations under " + l.title);
        return m("locationList", map(k, this::json), "scoreSummary", score(shops(l.id, null)));
    }

    /** LocationScoreSummary: the leaf's counts, its categories, DSFs, shops and per-project scores. */
    private Object leaf(Loc l) {
        List<Shop> all = shops(l.id, null);
        Map<String, Object> r = score(all);
        User u = find(users, x -> x.id == l.id);
        r.putAll(m("location", json(l), "timeSpent", trainingSeconds, "lastRanking", u == null ? "-" : rank(u),
                "lastTrainingDate", trainings.stream().filter(t -> t.asmId == l.id).map(World::day).max(String::compareTo).orElse("")));
        List<Object> cats = new ArrayList<>();
        for (Item c : categories) {
            List<Object> list = new ArrayList<>();
            for (Team t : teams(l.id)) {
                if (t.categoryId != c.id) continue;
                List<Shop> ss = filter(all, s -> s.teamId == t.id);
                Map<String, Object> x = score(ss);
                x.putAll(m("team", m("id", t.id, "name", t.name, "phone", t.phone), "shopsList", map(ss, this::shopScore),
                        "scoreSummaryList", map(ss.stream().map(s -> s.projectName).distinct().collect(Collectors.toList()), p -> {
                            Map<String, Object> y = m("projectTitle", p);
                            y.putAll(score(filter(ss, s -> p.equals(s.projectName))));
                            return y;
                        })));
                list.add(x);
            }
            if (!list.isEmpty()) cats.add(m("id", c.id, "title", c.title, "salesTeamList", list));
        }
        r.put("salesCategoryList", cats);
        return r;
    }

    /** NonCompetencyAreaShops / NonCompetencyDistributionShops / NonCompetencyTseShops by type 4/5/6. */
    private Object shopsOf(Loc l, int type) {
        List<Shop> all = shops(l.id, null);
        Map<String, Object> sc = score(all);
        Map<String, Object> r = m("scoreSummary", sc, "shopScoreList", map(all, this::shopScore));
        if (type == 4) r.put("area", area(l, null));
        else if (type == 5) r.put("distribution", m("id", l.id, "title", l.title, "scoreSummary", sc));
        else r.put("tse", json(l));
        return r;
    }

    private Object zoneScore(JsonObject b) {
        String p = s(b, "projectTitle");
        return m("zoneList", map(filter(locations, l -> l.type == 2), z -> m("id", z.id, "title", z.title,
                "scoreSummary", score(shops(z.id, p)), "regionList",
                map(kids(z.id), r -> m("id", r.id, "title", r.title, "scoreSummary", score(shops(r.id, p)))))));
    }

    private Object asmScore(JsonObject b) {
        Loc r = loc(i(b, "regionId"));
        String p = s(b, "projectTitle");
        return m("id", r.id, "title", r.title, "scoreSummary", score(shops(r.id, p)), "areasList", map(kids(r.id), a -> area(a, p)));
    }

    private Object distributionScore(JsonObject b) {
        Loc a = loc(i(b, "areaId"));
        return m("id", a.id, "title", a.title, "distributionList",
                map(kids(a.id), d -> m("id", d.id, "title", d.title, "scoreSummary", score(shops(d.id, null)))));
    }

    private Map<String, Object> area(Loc a, String project) {
        User u = find(users, x -> x.id == a.id);
        return m("id", a.id, "title", a.title, "asmName", u == null ? "Vacant" : u.name, "code", a.code,
                "scoreSummary", score(shops(a.id, project)));
    }

    private Map<String, Object> shopScore(Shop s) {
        return m("shop", m("id", s.id, "shop_name", s.shop_name, "channelId", s.channelId,
                "channelName", find(channels, c -> c.id == s.channelId).title, "projectName", s.projectName,
                "isChillerAllocated", s.isChillerAllocated, "isHangerAllocated", s.isHangerAllocated),
                "score", score(Collections.singletonList(s)), "shopsAudited", audits(s));
    }

    /** ScoreSummary sums; shopsAudited counts the seed's audits plus every stored training and visit. */
    private Map<String, Object> score(List<Shop> list) {
        int[] c = new int[5];
        for (Shop s : list) {
            for (int k = 0; k < 4; k++) c[k] += s.score[k];
            c[4] += audits(s);
        }
        return m("desiredFacing", c[0], "facing", c[1], "allocatedSku", c[2], "availableSku", c[3], "shopsAudited", c[4]);
    }

    private int audits(Shop s) {
        return s.shopsAudited + (int) Stream.concat(trainings.stream(), visits.stream()).filter(t -> t.shop.id == s.id).count();
    }

    private Map<String, Object> json(Loc l) {
        return m("id", l.id, "title", l.title, "type", l.type, "code", l.code);
    }

    // ---- trainings, DSFs and champions ----

    private Object sync(String json, Map<String, byte[]> files, boolean visit, boolean old) {
        Training t = new Gson().fromJson(json, Training.class);
        if (t == null || t.shop == null) throw new Err(400, 3, "No training part");
        t.raw = JsonParser.parseString(json);
        t.images = files;
        if (visit) {
            visits.add(t);
        } else {
            if (t.rating == null) t.rating = new Rating();
            loc(t.asmId);
            Team tm = find(teams(t.asmId), x -> x.categoryId == t.categoryId && x.name.equalsIgnoreCase(t.dsfName));
            if (tm == null) {
                tm = new Team();
                tm.id = teams.stream().mapToInt(x -> x.id).max().orElse(0) + 1;
                tm.name = t.dsfName;
                tm.phone = "";
                tm.locationId = t.asmId;
                tm.categoryId = t.categoryId;
                teams.add(tm);
            }
            if (find(shops, s -> s.id == t.shop.id) == null) {
                Shop s = t.shop;
                s.teamId = tm.id;
                s.score = new int[4];
                if (s.projectName == null) s.projectName = "";
                s.shopsAudited = 0;
                shops.add(s);
            }
            trainings.add(t);
        }
        String d = (visit ? "Market visit" : "Training of " + t.dsfName) + " at " + t.shop.shop_name + " saved with "
                + files.size() + " images";
        return old ? msg(4, "Update", d + ". A new version with updated features is now available. Press update to download")
                : msg(1, "Success", d);
    }

    private Object champions(JsonObject b) {
        int me = i(b, "userId"), zone = i(b, "zoneId"), type = i(b, "requestType");
        if (me > 0) return map(filter(users, u -> u.id == me), this::champ);
        return map(filter(users, u -> (u.type == type || type == 5 && u.type == 4) && (zone == -1 || zoneOf(u.id) == zone)), this::champ);
    }

    /** CapabilityChampions of a user, with the achievements the app's own setters would give. */
    private Map<String, Object> champ(User u) {
        List<Team> ts = teams(u.id);
        List<Training> mine = filter(trainings, t -> t.asmId == u.id);
        int trained = 0, evaluated = 0, compliant = 0;
        long minutes = 0;
        int[] lv = new int[4];
        for (Team t : ts) {
            List<Training> l = of(t);
            if (!l.isEmpty()) {
                trained++;
                lv[overall(l.get(l.size() - 1).rating)]++;
            }
        }
        for (Training t : mine) {
            Rating r = t.rating;
            if (r.routeManagement > 0 && r.planTheDay > 0 && r.outletStockCheck > 0 && r.merchandising > 0) evaluated++;
            if (overall(r) >= 2) compliant++;
            minutes += (date(t.endDateTime) - date(t.visitDatetime)) / 60000;
        }
        double a = pct(trained, ts.size(), 50), c = pct(mine.size(), u.target, 50);
        return m("asmId", u.id, "asmName", u.name, "totalDsf", ts.size(), "trainedDsf", trained, "targetedTrainings", u.target,
                "trainingsAchieved", mine.size(), "trainedDsfAchievement", a, "targetTrainingAchievement", c, "totalAchievement", a + c,
                "tradeTrainingTime", String.valueOf(mine.isEmpty() ? 0 : minutes / mine.size()), "evaluatedTraining", evaluated,
                "compliantTraining", compliant, "needImprovementRatingPercentage", pct(lv[1], ts.size(), 100),
                "standardRatingPercentage", pct(lv[2], ts.size(), 100), "developedRatingPercentage", pct(lv[3], ts.size(), 100));
    }

    /** "n of m": the user's place by total achievement among users of the same type. */
    private String rank(User u) {
        List<User> peers = filter(users, x -> x.type == u.type);
        double mine = (double) champ(u).get("totalAchievement");
        return (1 + peers.stream().filter(x -> (double) champ(x).get("totalAchievement") > mine).count()) + " of " + peers.size();
    }

    private Object dsfRatings(JsonObject b) {
        return map(teams(loc(i(b, "asmId")).id), t -> {
            List<Training> l = of(t);
            return m("dsfId", t.id, "dsfName", t.name, "noOfShops", l.stream().map(x -> x.shop.id).distinct().count(),
                    "previousRating", l.size() < 2 ? "-" : LEVELS[overall(l.get(l.size() - 2).rating)],
                    "currentRating", l.isEmpty() ? "-" : LEVELS[overall(l.get(l.size() - 1).rating)]);
        });
    }

    /** The DSF's place by mean overall rating among the user's DSFs, and its last training day. */
    private Object dsfRanking(JsonObject b) {
        List<Team> ts = teams(i(b, "userId"));
        String name = s(b, "dsfName");
        Team me = find(ts, t -> t.name.equalsIgnoreCase(name));
        if (me == null) throw new Err(400, 3, "Unknown DSF " + name);
        double mine = mean(me);
        List<Training> l = of(me);
        return m("lastTrainedDate", l.isEmpty() ? "Not trained yet" : day(l.get(l.size() - 1)),
                "ranking", (1 + ts.stream().filter(t -> mean(t) > mine).count()) + " of " + ts.size());
    }

    private Object visitDates(int user) {
        return Stream.concat(trainings.stream(), visits.stream()).filter(t -> t.asmId == user || t.userId == user)
                .map(World::day).distinct().sorted(Comparator.reverseOrder()).collect(Collectors.toList());
    }

    private Object mail(JsonObject b) {
        User u = user(i(b, "userId"));
        String d = s(b, "date");
        if (d == null || d.isEmpty()) throw new Err(400, 3, "No dates selected");
        List<String> days = Arrays.asList(d.split(","));
        long tr = trainings.stream().filter(t -> t.asmId == u.id && days.contains(day(t))).count();
        long vi = visits.stream().filter(t -> (t.asmId == u.id || t.userId == u.id) && days.contains(day(t))).count();
        String text = "Report of " + tr + " trainings and " + vi + " market visits on " + d + " emailed to " + u.email;
        mails.add(text);
        return msg(1, "Email sent", text);
    }

    private List<Training> of(Team tm) {
        List<Training> l = filter(trainings, t -> t.categoryId == tm.categoryId && tm.name.equalsIgnoreCase(t.dsfName)
                && within(tm.locationId, t.asmId));
        l.sort(Comparator.comparing(t -> t.visitDatetime));
        return l;
    }

    private double mean(Team t) {
        return of(t).stream().mapToInt(x -> overall(x.rating)).average().orElse(0);
    }

    /** The level whose rated areas weigh most (route 6, plan 6, stock check 40, merchandising 48); ties go up. */
    static int overall(Rating r) {
        int best = 1, max = -1;
        for (int lv = 1; lv <= 3; lv++) {
            int sc = (r.routeManagement == lv ? 6 : 0) + (r.planTheDay == lv ? 6 : 0) + (r.outletStockCheck == lv ? 40 : 0)
                    + (r.merchandising == lv ? 48 : 0);
            if (sc >= max) {
                max = sc;
                best = lv;
            }
        }
        return best;
    }

    // ---- other lists ----

    private Object phones(JsonObject b) {
        Shop s = find(shops, x -> x.id == i(b, "shopId"));
        String p = s(b, "projectType");
        List<Object> r = new ArrayList<>();
        if (s == null || p != null && !p.equals(s.projectName)) return r;
        Team t = team(s.teamId);
        r.add(m("salesTeam", m("id", t.id, "name", t.name, "phone", t.phone)));
        return r;
    }

    /** Shops under the user whose available SKUs fall short of the allocated ones. */
    private Object oos(JsonObject b) {
        return map(filter(shops(i(b, "userId"), null), s -> s.score[3] < s.score[2]), s -> {
            Team t = team(s.teamId);
            return m("shopId", s.id, "shopName", s.shop_name, "shopImageUrl", base + "images/shop.png", "surveyorName", t.name,
                    "surveyorPhone", t.phone, "oos", (s.score[2] - s.score[3]) + " of " + s.score[2] + " SKUs out of stock",
                    "shopAbnormallity", s.shopAbnormallity, "visitDate", Stream.concat(trainings.stream(), visits.stream())
                            .filter(x -> x.shop.id == s.id).map(World::day).max(String::compareTo).orElse(""),
                    "program", s.projectName, "latitude", s.latitude, "longitude", s.longitude);
        });
    }

    private Object priceList(JsonObject b) {
        String type = s(b, "priceType");
        boolean trade = "Trade Price".equals(type);
        if (!trade && !"Retail Price".equals(type)) throw new Err(400, 3, "Unknown price type " + type);
        return map(priceCategories, c -> m("id", c.id, "title", c.title, "brandsList", map(c.brandsList,
                br -> m("id", br.id, "title", br.title, "priceList", map(br.priceList, p -> {
                    String[] v = trade ? p.trade : p.retail;
                    return m("id", p.id, "title", p.title, "range", p.range, "rangeType", p.rangeType, "pricePerCase", v[0], "pricePerUnit", v[1]);
                })))));
    }

    // ---- lookups and helpers ----

    private Loc loc(int id) {
        Loc l = up(id);
        if (l == null) throw new Err(400, 3, "Unknown location " + id);
        return l;
    }

    private User user(int id) {
        User u = find(users, x -> x.id == id);
        if (u == null) throw new Err(400, 3, "Unknown user " + id);
        return u;
    }

    private Team team(int id) {
        return find(teams, t -> t.id == id);
    }

    private List<Loc> kids(int id) {
        return filter(locations, l -> l.parentId == id);
    }

    private Loc up(int id) {
        return find(locations, x -> x.id == id);
    }

    private boolean within(int id, int root) {
        for (Loc l = up(id); l != null; l = up(l.parentId)) if (l.id == root) return true;
        return false;
    }

    private int zoneOf(int id) {
        for (Loc l = up(id); l != null; l = up(l.parentId)) if (l.type == 2) return l.id;
        return 0;
    }

    private List<Team> teams(int root) {
        return filter(teams, t -> within(t.locationId, root));
    }

    private List<Shop> shops(int root, String project) {
        return filter(shops, s -> within(team(s.teamId).locationId, root)
                && (project == null || project.isEmpty() || project.equals(s.projectName)));
    }

    private static <T> T find(List<T> l, java.util.function.Predicate<T> p) {
        return l.stream().filter(p).findFirst().orElse(null);
    }

    private static <T> List<T> filter(List<T> l, java.util.function.Predicate<T> p) {
        return l.stream().filter(p).collect(Collectors.toList());
    }

    private static <T> List<Object> map(List<T> l, java.util.function.Function<T, Object> f) {
        return l.stream().map(f).collect(Collectors.toList());
    }

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> r = new LinkedHashMap<>();
        for (int k = 0; k < kv.length; k += 2) r.put((String) kv[k], kv[k + 1]);
        return r;
    }

    static Map<String, Object> msg(int id, String title, String description) {
        return m("id", id, "title", title, "description", description);
    }

    private static String s(JsonObject b, String k) {
        return b.has(k) && !b.get(k).isJsonNull() ? b.get(k).getAsString() : null;
    }

    private static int i(JsonObject b, String k) {
        return b.get(k).getAsInt();
    }

    private static int id(Map<String, String> h) {
        return Integer.parseInt(h.get("id"));
    }

    private static String day(Training t) {
        return t.visitDatetime.substring(0, 10);
    }

    private static long date(String s) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd kk:mm:ss").parse(s).getTime();
        } catch (Exception e) {
            return 0;
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static double pct(long n, int of, int scale) {
        return of == 0 ? 0 : Math.round(n * (double) scale / of);
    }

    /** True when the app's version header is below the seed's minimum (no header: not older). */
    static boolean older(String v, String min) {
        if (v == null) return false;
        String[] a = v.split("\\."), b = min.split("\\.");
        for (int k = 0; k < Math.max(a.length, b.length); k++) {
            int x = k < a.length ? num(a[k]) : 0, y = k < b.length ? num(b[k]) : 0;
            if (x != y) return x < y;
        }
        return false;
    }

    private static int num(String s) {
        String d = s.replaceAll("\\D.*", "");
        return d.isEmpty() ? 0 : Integer.parseInt(d);
    }
}
