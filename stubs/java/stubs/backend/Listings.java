// Stand-in for the listings part of the app's backend (search, details, areas, filters), kept in memory and
// seeded from stubs/backend/data.json. Part of the local backend stand-in (see BackendServer); not the real service.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.NumberFormat;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

final class Listings {
    final Map<Integer, JsonObject> areas = new LinkedHashMap<>();
    final Map<Integer, JsonObject> agents = new LinkedHashMap<>();
    final Map<Integer, JsonObject> ads = new LinkedHashMap<>();
    /** A development's units: the development's data with the unit's own (their details open from its units table). */
    final Map<Integer, JsonObject> units = new LinkedHashMap<>();
    /** Each listing's detail requests so far. */
    final Map<Integer, Integer> views = new LinkedHashMap<>();

    Listings(JsonObject data) {
        data.getAsJsonArray("areas").forEach(a -> areas.put(a.getAsJsonObject().get("id").getAsInt(), a.getAsJsonObject()));
        data.getAsJsonArray("agents").forEach(a -> agents.put(a.getAsJsonObject().get("id").getAsInt(), a.getAsJsonObject()));
        data.getAsJsonArray("listings").forEach(a -> ads.put(a.getAsJsonObject().get("id").getAsInt(), a.getAsJsonObject()));
        ads.values().stream().filter(a -> a.has("units")).forEach(a -> a.getAsJsonArray("units").forEach(u -> {
            JsonObject unit = a.deepCopy();
            unit.remove("units");
            u.getAsJsonObject().entrySet().forEach(e -> unit.add(e.getKey(), e.getValue()));
            units.put(unit.get("id").getAsInt(), unit);
        }));
    }

    // ---- areas -------------------------------------------------------------------------------

    /** The area and every area above it (a college lies in a city, which lies in a county). */
    Set<Integer> areaChain(int id) {
        Set<Integer> chain = new HashSet<>();
        for (JsonObject a = areas.get(id); a != null && chain.add(a.get("id").getAsInt());
             a = a.has("parent") ? areas.get(a.get("parent").getAsInt()) : null) { }
        return chain;
    }

    JsonObject areaJson(JsonObject area) {
        JsonObject out = new JsonObject();
        int id = area.get("id").getAsInt();
        out.addProperty("id", id);
        out.addProperty("displayName", area.get("name").getAsString());
        out.addProperty("displayValue", area.get("name").getAsString().toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]+", "-"));
        JsonObject count = new JsonObject();
        String[][] sections = {{"residentialForSale", "residential-for-sale"}, {"residentialForRent", "residential-to-rent"},
                {"sharing", "sharing"}, {"commercialForSale", "commercial-for-sale"}, {"commercialToRent", "commercial-to-rent"},
                {"parkingForSale", "parking-for-sale"}, {"parkingToRent", "parking-to-rent"}, {"newHomes", "new-homes"},
                {"holidayHomes", "holiday-homes"}};
        for (String[] s : sections) {
            count.addProperty(s[0], ads.values().stream()
                    .filter(ad -> s[1].equals(str(ad, "section")) && areaChain(ad.get("area").getAsInt()).contains(id)).count());
        }
        out.add("propertyCount", count);
        return out;
    }

    JsonArray areasWhere(java.util.function.Predicate<JsonObject> keep) {
        JsonArray out = new JsonArray();
        areas.values().stream().filter(keep).forEach(a -> out.add(areaJson(a)));
        return out;
    }

    JsonArray autocomplete(String text, boolean colleges) {
        String t = text == null ? "" : text.trim().toLowerCase(Locale.ROOT);
        return areasWhere(a -> colleges == "college".equals(str(a, "kind"))
                && a.get("name").getAsString().toLowerCase(Locale.ROOT).contains(t));
    }

    JsonObject nearestArea(double lat, double lon) {
        return areas.values().stream().filter(a -> !"college".equals(str(a, "kind")))
                .min(Comparator.comparingDouble(a -> km(lat, lon, a.get("lat").getAsDouble(), a.get("lon").getAsDouble())))
                .orElseThrow();
    }

    /** A search's words as the app's rows name a search: its section, then its location ("Rent, Dublin 2 +1 more"). */
    String searchWords(JsonObject request) {
        String section = str(request, "section");
        String words = section == null ? null : switch (section) {
            case "residential-for-sale" -> "Buy";
            case "residential-to-rent" -> "Rent";
            case "sharing" -> "Share";
            case "new-homes" -> "New Homes";
            case "holiday-homes" -> "Holiday Homes";
            default -> Character.toUpperCase(section.charAt(0)) + section.substring(1).replace('-', ' ');
        };
        JsonObject geo = request.has("geoFilter") && request.get("geoFilter").isJsonObject() ? request.getAsJsonObject("geoFilter") : new JsonObject();
        List<String> names = areaNames(geo);
        String where = !names.isEmpty() ? names.get(0) + (names.size() > 1 ? " +" + (names.size() - 1) + " more" : "")
                : geo.has("lat") ? "Near my location" : geo.has("top") ? "Map area" : "All of Ireland";
        return words == null ? where : words + ", " + where;
    }

    /** The names of a request's filters and ranges as its section's filter form shows them ("Property type, Bedrooms"). */
    List<String> filterNames(JsonObject request) {
        JsonObject form = filtersFor(String.valueOf(str(request, "section")));
        Map<String, String> shown = new LinkedHashMap<>();
        for (String part : new String[]{"showByDefault", "hideByDefault"}) {
            form.getAsJsonArray(part).forEach(f -> shown.put(str(f.getAsJsonObject(), "name"), str(f.getAsJsonObject(), "displayName")));
        }
        return java.util.stream.Stream.of("filters", "ranges").filter(g -> request.has(g) && request.get(g).isJsonArray())
                .flatMap(g -> request.getAsJsonArray(g).asList().stream())
                .map(f -> shown.getOrDefault(str(f.getAsJsonObject(), "name"), str(f.getAsJsonObject(), "name"))).toList();
    }

    /** The names of the areas a request's location names (its storedShapeIds, each "id_type"). */
    List<String> areaNames(JsonObject geo) {
        return !geo.has("storedShapeIds") || !geo.get("storedShapeIds").isJsonArray() ? List.of()
                : geo.getAsJsonArray("storedShapeIds").asList().stream().map(id -> areas.get(Integer.parseInt(id.getAsString().split("_")[0])))
                        .filter(a -> a != null).map(a -> str(a, "name")).toList();
    }

    // ---- filters -----------------------------------------------------------------------------

    JsonObject filtersFor(String section) {
        boolean sale = section.endsWith("for-sale") || section.equals("new-homes");
        JsonObject out = new JsonObject();
        out.addProperty("name", section);
        JsonArray shown = new JsonArray();
        shown.add(locationFilter());
        int[] prices = sale ? new int[]{100000, 200000, 300000, 400000, 500000, 750000, 1000000}
                : new int[]{500, 1000, 1500, 2000, 2500, 3000};
        shown.add(rangeFilter(1, sale ? "salePrice" : "rentalPrice", "Price", prices, "€"));
        shown.add(rangeFilter(2, "numBeds", "Bedrooms", new int[]{1, 2, 3, 4, 5}, ""));
        shown.add(rangeFilter(3, "numBaths", "Bathrooms", new int[]{1, 2, 3, 4}, ""));
        shown.add(textFilter(7, "terms", "Keywords", "e.g. garden"));
        shown.add(sortFilter());
        JsonArray hidden = new JsonArray();
        hidden.add(optionsFilter(4, "propertyType", "Property type",
                ads.values().stream().filter(a -> section.equals(str(a, "section"))).map(a -> str(a, "type"))));
        hidden.add(optionsFilter(5, "facilities", "Facilities", ads.values().stream()
                .filter(a -> section.equals(str(a, "section")))
                .flatMap(a -> a.getAsJsonArray("facilities").asList().stream().map(JsonElement::getAsString))));
        out.add("showByDefault", shown);
        out.add("hideByDefault", hidden);
        return out;
    }

    private static JsonObject baseFilter(int id, String name, String displayName, String type, String group) {
        JsonObject f = new JsonObject();
        f.addProperty("id", id);
        f.addProperty("name", name);
        f.addProperty("displayName", displayName);
        f.addProperty("variant", "default");
        f.addProperty("searchQueryGroup", group);
        JsonObject filterType = new JsonObject();
        filterType.addProperty("id", id);
        filterType.addProperty("name", type);
        f.add("filterType", filterType);
        return f;
    }

    private static JsonObject option(String display, String value) {
        JsonObject o = new JsonObject();
        o.addProperty("displayName", display);
        o.addProperty("value", value);
        o.addProperty("valueType", "string");
        return o;
    }

    private static JsonObject rangeFilter(int id, String name, String displayName, int[] steps, String unit) {
        JsonObject f = baseFilter(id, name, displayName, "DropDownRange", "ranges");
        JsonArray from = new JsonArray(), to = new JsonArray();
        from.add(option("Min", ""));
        to.add(option("Max", ""));
        for (int s : steps) {
            String shown = unit + NumberFormat.getIntegerInstance(Locale.UK).format(s);
            from.add(option(shown, String.valueOf(s)));
            to.add(option(shown, String.valueOf(s)));
        }
        JsonObject range = new JsonObject();
        range.addProperty("valueType", "number");
        range.add("from", from);
        range.add("to", to);
        JsonArray values = new JsonArray();
        values.add(range);
        f.add("values", values);
        return f;
    }

    /** The location row of the search form (it opens the app's location screen). */
    private static JsonObject locationFilter() {
        JsonObject f = baseFilter(6, "location", "Location", "LocationInputBox", "geoFilter");
        JsonObject value = new JsonObject();
        value.addProperty("initialLoad", true);
        value.addProperty("url", "v1/filters/autocomplete/areas");
        JsonArray values = new JsonArray();
        values.add(value);
        f.add("values", values);
        return f;
    }

    /** The keyword row: its text goes out as the request's terms. */
    private static JsonObject textFilter(int id, String name, String displayName, String hint) {
        JsonObject f = baseFilter(id, name, displayName, "TextInput", name);
        f.addProperty("displayHint", hint);
        f.addProperty("maxLength", 50);
        return f;
    }

    /** The sort row (the app knows it by id 15002 and its group); each value names one of the app's sort orders. */
    private static JsonObject sortFilter() {
        JsonObject f = baseFilter(15002, "sort", "Sort", "ListSingleSelect", "sort");
        JsonArray options = new JsonArray();
        for (String[] o : new String[][]{{"Best match", "BEST_MATCH"}, {"Most recent", "MOST_RECENT"}, {"Least recent", "LEAST_RECENT"},
                {"Price: high to low", "MOST_EXPENSIVE"}, {"Price: low to high", "LEAST_EXPENSIVE"}}) {
            options.add(option(o[0], o[1]));
        }
        f.add("values", options);
        return f;
    }

    private static JsonObject optionsFilter(int id, String name, String displayName, java.util.stream.Stream<String> values) {
        JsonObject f = baseFilter(id, name, displayName, "ListMultiSelect", "filters");
        JsonArray options = new JsonArray();
        // Option 0 is "no choice" (an empty value), the one the app shows and selects by default.
        options.add(option("Any", ""));
        values.distinct().sorted().forEach(v -> options.add(option(v, v.toLowerCase(Locale.ROOT))));
        f.add("values", options);
        return f;
    }

    // ---- search ------------------------------------------------------------------------------

    /** Applies the request's section, terms, filters, ranges and location, then sorts and pages. */
    JsonObject search(JsonObject body, Set<Integer> savedIds, Collection<JsonObject> savedSearches, String base) {
        String section = str(body, "section");
        String terms = str(body, "terms");
        JsonObject geo = body.has("geoFilter") && body.get("geoFilter").isJsonObject() ? body.getAsJsonObject("geoFilter") : null;
        List<JsonObject> found = ads.values().stream()
                .filter(ad -> !ad.has("state") || "PUBLISHED".equals(str(ad, "state")))
                .filter(ad -> section == null || section.equals(str(ad, "section")))
                .filter(ad -> terms == null || terms.isBlank() || (str(ad, "address") + " " + str(ad, "description"))
                        .toLowerCase(Locale.ROOT).contains(terms.toLowerCase(Locale.ROOT)))
                .filter(ad -> eachFilter(body, "filters", ad, false) && eachFilter(body, "andFilters", ad, true))
                .filter(ad -> ranges(body, ad))
                .filter(ad -> geo == null || inside(geo, ad))
                .collect(Collectors.toList());
        String sort = body.has("sort") && !body.get("sort").isJsonNull() ? body.get("sort").getAsString() : "bestMatch";
        Comparator<JsonObject> order = switch (sort) {
            case "publishDateDesc" -> Comparator.comparing((JsonObject a) -> str(a, "published")).reversed();
            case "publishDateAsc" -> Comparator.comparing((JsonObject a) -> str(a, "published"));
            case "priceDesc" -> Comparator.comparingInt((JsonObject a) -> a.get("price").getAsInt()).reversed();
            case "priceAsc" -> Comparator.comparingInt((JsonObject a) -> a.get("price").getAsInt());
            case "distance" -> Comparator.comparingDouble(a -> geo != null && geo.has("lat")
                    ? km(geo.get("lat").getAsDouble(), geo.get("lon").getAsDouble(), lat(a), lon(a)) : 0);
            default -> Comparator.comparingInt((JsonObject a) -> featuredRank(str(a, "featured")))
                    .thenComparing((JsonObject a) -> str(a, "published"), Comparator.reverseOrder());
        };
        found.sort(order);
        JsonObject paging = body.has("paging") && body.get("paging").isJsonObject() ? body.getAsJsonObject("paging") : new JsonObject();
        int from = paging.has("from") ? paging.get("from").getAsInt() : 0;
        int size = paging.has("pageSize") ? paging.get("pageSize").getAsInt() : 25;
        JsonArray listings = new JsonArray();
        for (JsonObject ad : found.subList(Math.min(from, found.size()), Math.min(from + size, found.size()))) {
            JsonObject wrapper = new JsonObject();
            wrapper.add("listing", adJson(ad, base, false));
            wrapper.addProperty("savedAd", savedIds.contains(ad.get("id").getAsInt()));
            if (geo != null && geo.has("lat")) {
                wrapper.addProperty("distanceFrom", String.format(Locale.UK, "%.1f km",
                        km(geo.get("lat").getAsDouble(), geo.get("lon").getAsDouble(), lat(ad), lon(ad))));
            }
            listings.add(wrapper);
        }
        JsonObject out = new JsonObject();
        out.add("listings", listings);
        out.add("paging", paging(from, size, found.size()));
        out.add("showcaseListings", new JsonArray());
        // The banner's targeting, as the details answer gives it: the request's section and the names of its areas.
        JsonObject targeting = new JsonObject();
        if (section != null) targeting.add("section", strings(section));
        List<String> names = geo == null ? List.of() : areaNames(geo);
        if (!names.isEmpty()) targeting.add("areaName", strings(names.toArray(String[]::new)));
        out.add("dfpTargetingValues", targeting);
        out.addProperty("mapView", geo != null && geo.has("mapView") && geo.get("mapView").getAsBoolean());
        out.addProperty("savedSearch", savedSearches.stream().anyMatch(s -> sameSearch(s.getAsJsonObject("request"), body)));
        out.addProperty("canonicalUrl", base + "/" + (section == null ? "property" : section));
        return out;
    }

    /** Whether two search requests ask the same, whatever page each is on. */
    private static boolean sameSearch(JsonObject a, JsonObject b) {
        JsonObject x = a.deepCopy(), y = b.deepCopy();
        x.remove("paging");
        y.remove("paging");
        return x.equals(y);
    }

    static JsonObject paging(int from, int size, int total) {
        JsonObject p = new JsonObject();
        int pages = size <= 0 ? 1 : Math.max(1, (total + size - 1) / size);
        p.addProperty("totalPages", pages);
        p.addProperty("currentPage", size <= 0 ? 1 : from / size + 1);
        p.addProperty("pageSize", size);
        p.addProperty("nextFrom", from + size < total ? from + size : 0);
        p.addProperty("previousFrom", Math.max(0, from - size));
        p.addProperty("displayingFrom", total == 0 ? 0 : from + 1);
        p.addProperty("displayingTo", Math.min(from + size, total));
        p.addProperty("totalResults", total);
        return p;
    }

    private static int featuredRank(String level) {
        return switch (level) { case "PREMIUM" -> 0; case "FEATURED" -> 1; default -> 2; };
    }

    /** Values of a listing for a filter name, lower-cased. */
    private static List<String> valuesOf(JsonObject ad, String name) {
        return switch (name) {
            case "propertyType" -> List.of(str(ad, "type").toLowerCase(Locale.ROOT));
            case "facilities" -> ad.getAsJsonArray("facilities").asList().stream()
                    .map(e -> e.getAsString().toLowerCase(Locale.ROOT)).collect(Collectors.toList());
            default -> ad.has(name) ? List.of(ad.get(name).getAsString().toLowerCase(Locale.ROOT)) : List.of();
        };
    }

    /** "filters": each filter matches one of its values; "andFilters": each filter matches all of them. */
    private static boolean eachFilter(JsonObject body, String key, JsonObject ad, boolean all) {
        if (!body.has(key) || !body.get(key).isJsonArray()) return true;
        for (JsonElement e : body.getAsJsonArray(key)) {
            JsonObject f = e.getAsJsonObject();
            List<String> have = valuesOf(ad, f.get("name").getAsString());
            List<String> want = f.getAsJsonArray("values").asList().stream()
                    .map(v -> v.getAsString().toLowerCase(Locale.ROOT)).filter(v -> !v.isBlank()).collect(Collectors.toList());
            if (want.isEmpty()) continue;
            boolean ok = all ? have.containsAll(want) : want.stream().anyMatch(have::contains);
            if (!ok) return false;
        }
        return true;
    }

    private static boolean ranges(JsonObject body, JsonObject ad) {
        if (!body.has("ranges") || !body.get("ranges").isJsonArray()) return true;
        for (JsonElement e : body.getAsJsonArray("ranges")) {
            JsonObject r = e.getAsJsonObject();
            String name = r.get("name").getAsString();
            String field = switch (name) {
                case "salePrice", "rentalPrice", "price" -> "price";
                case "numBeds", "beds" -> "beds";
                case "numBaths", "baths" -> "baths";
                default -> null;
            };
            if (field == null) continue;
            double v = ad.get(field).getAsDouble();
            String from = str(r, "from"), to = str(r, "to");
            if (from != null && !from.isBlank() && v < Double.parseDouble(from.replaceAll("[^0-9.]", ""))) return false;
            if (to != null && !to.isBlank() && v > Double.parseDouble(to.replaceAll("[^0-9.]", ""))) return false;
        }
        return true;
    }

    private boolean inside(JsonObject geo, JsonObject ad) {
        if (geo.has("storedShapeIds") && geo.get("storedShapeIds").isJsonArray() && !geo.getAsJsonArray("storedShapeIds").isEmpty()) {
            Set<Integer> chain = areaChain(ad.get("area").getAsInt());
            // An id may carry a radius in metres ("22_5000"): the area, or within that distance of its centre.
            return geo.getAsJsonArray("storedShapeIds").asList().stream().map(id -> id.getAsString().split("_")).anyMatch(id -> {
                JsonObject area = areas.get(Integer.parseInt(id[0]));
                return chain.contains(Integer.parseInt(id[0])) || (id.length > 1 && area != null && km(area.get("lat").getAsDouble(),
                        area.get("lon").getAsDouble(), lat(ad), lon(ad)) <= Double.parseDouble(id[1]) / 1000);
            });
        }
        if (geo.has("lat") && geo.has("rad")) {
            // The radius is in metres.
            return km(geo.get("lat").getAsDouble(), geo.get("lon").getAsDouble(), lat(ad), lon(ad)) <= geo.get("rad").getAsDouble() / 1000;
        }
        if (geo.has("top") && geo.has("bottom")) {
            return lat(ad) <= geo.get("top").getAsDouble() && lat(ad) >= geo.get("bottom").getAsDouble()
                    && lon(ad) >= geo.get("left").getAsDouble() && lon(ad) <= geo.get("right").getAsDouble();
        }
        return true;
    }

    // ---- one listing in the wire shape ---------------------------------------------------------

    double lat(JsonObject ad) {
        return areas.get(ad.get("area").getAsInt()).get("lat").getAsDouble() + (ad.get("id").getAsInt() % 7) * 0.001;
    }

    double lon(JsonObject ad) {
        return areas.get(ad.get("area").getAsInt()).get("lon").getAsDouble() - (ad.get("id").getAsInt() % 5) * 0.001;
    }

    JsonObject adJson(JsonObject ad, String base, boolean details) {
        int id = ad.get("id").getAsInt();
        String section = str(ad, "section");
        boolean rent = !section.endsWith("for-sale") && !section.equals("new-homes");
        int price = ad.get("price").getAsInt();
        String euros = "€" + NumberFormat.getIntegerInstance(Locale.UK).format(price);
        JsonObject out = new JsonObject();
        out.addProperty("id", id);
        out.addProperty("title", str(ad, "address"));
        out.addProperty("price", rent ? euros + " per month" : euros);
        out.addProperty("abbreviatedPrice", price >= 1000000 ? "€" + (price / 100000) / 10.0 + "m"
                : price >= 1000 ? "€" + price / 1000 + "k" : euros);
        // The API names an ad's sections by their display names (the sale type tells buy from let).
        out.add("sections", strings(section.equals("sharing") ? "Sharing" : section.equals("new-homes") ? "New Homes" : "Residential"));
        out.add("saleType", strings(rent ? "To Let" : "For Sale"));
        out.addProperty("featuredLevel", str(ad, "featured"));
        out.addProperty("label", "");
        out.addProperty("publishDate", LocalDate.parse(str(ad, "published")).atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli());
        JsonObject media = new JsonObject();
        JsonArray images = new JsonArray();
        for (int i = 1; i <= ad.get("photos").getAsInt(); i++) {
            JsonObject img = new JsonObject();
            String url = base + "/media/" + id + "/" + i + ".png";
            for (String size : new String[]{"size1440x960", "size720x480", "size600x600", "size400x300", "size360x240", "size300x200"}) {
                img.addProperty(size, url);
            }
            images.add(img);
        }
        media.add("images", images);
        // A listing's video and virtual tour, where the data gives one; the tour's preview is its first photo.
        JsonArray videos = new JsonArray(), tours = new JsonArray();
        if (ad.has("video")) {
            JsonObject video = new JsonObject();
            video.addProperty("url", str(ad, "video"));
            videos.add(video);
        }
        if (ad.has("tour")) {
            JsonObject tour = new JsonObject();
            tour.addProperty("externalVirtualTourUrl", str(ad, "tour"));
            tour.addProperty("thumbnailUrl", base + "/media/" + id + "/1.png");
            tour.addProperty("provider", java.net.URI.create(str(ad, "tour")).getHost());
            tours.add(tour);
        }
        media.add("videos", videos);
        media.add("virtualTour", tours);
        media.add("brochure", new JsonArray());
        media.addProperty("totalImages", images.size());
        media.addProperty("hasVideo", !videos.isEmpty());
        media.addProperty("hasVirtualTour", !tours.isEmpty());
        media.addProperty("hasBrochure", false);
        out.add("media", media);
        JsonObject agent = agents.get(ad.get("agent").getAsInt());
        JsonObject seller = new JsonObject();
        seller.addProperty("name", str(agent, "name"));
        seller.addProperty("sellerType", str(agent, "type"));
        seller.addProperty("phone", str(agent, "phone"));
        seller.addProperty("branch", str(agent, "branch"));
        seller.addProperty("licenceNumber", str(agent, "licence"));
        seller.addProperty("showContactForm", true);
        seller.addProperty("premierPartnerSeller", false);
        out.add("seller", seller);
        out.add("priceHistory", new JsonArray());
        JsonObject ber = new JsonObject();
        ber.addProperty("rating", str(ad, "ber"));
        out.add("ber", ber);
        out.addProperty("numBedrooms", ad.get("beds").getAsInt() + " Bed");
        out.addProperty("numBathrooms", ad.get("baths").getAsInt() + " Bath");
        out.addProperty("propertyType", str(ad, "type"));
        if (ad.has("sticker")) out.addProperty("sticker", str(ad, "sticker"));
        out.addProperty("daftShortcode", id);
        JsonObject point = new JsonObject();
        point.addProperty("type", "Point");
        JsonArray coordinates = new JsonArray();
        coordinates.add(lon(ad));
        coordinates.add(lat(ad));
        point.add("coordinates", coordinates);
        out.add("point", point);
        out.addProperty("state", ad.has("state") ? str(ad, "state") : "PUBLISHED");
        out.addProperty("premierPartner", false);
        if (ad.has("offers") && ad.get("offers").getAsBoolean()) {
            JsonObject offers = new JsonObject();
            offers.addProperty("status", "OPEN");
            offers.addProperty("minimumIncrement", 5000);
            offers.addProperty("minimumOfferAmount", price);
            out.add("offers", offers);
        }
        // A development's units, as the details' units table reads them.
        if (ad.has("units")) {
            JsonArray subUnits = new JsonArray();
            ad.getAsJsonArray("units").forEach(u -> subUnits.add(adJson(units.get(u.getAsJsonObject().get("id").getAsInt()), base, false)));
            JsonObject newHome = new JsonObject();
            newHome.add("subUnits", subUnits);
            out.add("newHome", newHome);
        }
        if (details) {
            out.addProperty("description", str(ad, "description"));
            out.addProperty("lastUpdateDate", str(ad, "published"));
            out.addProperty("sellingType", rent ? "Rental" : "Private Treaty");
            out.addProperty("seoFriendlyPath", "/" + section + "/" + id);
            out.addProperty("category", rent ? "Rent" : "Buy");
            JsonArray facilities = new JsonArray();
            ad.getAsJsonArray("facilities").forEach(f -> {
                JsonObject facility = new JsonObject();
                facility.addProperty("key", f.getAsString().toUpperCase(Locale.ROOT).replace(' ', '_'));
                facility.addProperty("name", f.getAsString());
                facilities.add(facility);
            });
            out.add("facilities", facilities);
            out.add("features", new JsonArray());
            JsonArray overview = new JsonArray();
            for (String[] row : new String[][]{{"Type", str(ad, "type")}, {"Bedrooms", ad.get("beds").getAsString()},
                    {"Bathrooms", ad.get("baths").getAsString()}}) {
                JsonObject item = new JsonObject();
                item.addProperty("label", row[0]);
                item.addProperty("text", row[1]);
                overview.add(item);
            }
            out.add("propertyOverview", overview);
        }
        return out;
    }

    JsonObject details(JsonObject ad, String base, boolean saved) {
        JsonObject out = new JsonObject();
        out.add("listing", adJson(ad, base, true));
        JsonObject targeting = new JsonObject();
        targeting.add("section", strings(str(ad, "section")));
        targeting.add("areaName", strings(str(areas.get(ad.get("area").getAsInt()), "name")));
        targeting.add("agentId", strings(ad.get("agent").getAsString()));
        out.add("dfpTargetingValues", targeting);
        out.addProperty("listingViews", views.merge(ad.get("id").getAsInt(), 1, Integer::sum));
        out.addProperty("canonicalUrl", base + "/" + str(ad, "section") + "/" + ad.get("id").getAsInt());
        out.addProperty("savedAd", saved);
        return out;
    }

    // ---- helpers -------------------------------------------------------------------------------

    static String str(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    static JsonArray strings(String... values) {
        JsonArray a = new JsonArray();
        for (String v : values) a.add(new JsonPrimitive(v));
        return a;
    }

    static double km(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 6371 * 2 * Math.asin(Math.sqrt(h));
    }
}
