/*
 * Loads the region tree from assets once, on the first getInstance call, and answers lookups for
 * provinces, cities and districts by walking the nested maps level by level. LinkedHashMaps keep
 * the JSON order, so the returned lists follow the file's order. A missing key at any level gives
 * an empty list rather than null.
 */
package com.braneno.patientmaster.utils;

import com.braneno.patientmaster.AppContext;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 本地的省、市、区数据（assets/regions.json：国家 → 省 → 市 → 区）
 */
public class LocalUtil {

    private static LocalUtil instance;

    private Map<String, Map<String, Map<String, List<String>>>> regions;

    private LocalUtil() {
        try (Reader reader = new InputStreamReader(AppContext.getInstance().getAssets().open("regions.json"), "UTF-8")) {
            regions = new Gson().fromJson(reader,
                    new TypeToken<LinkedHashMap<String, LinkedHashMap<String, LinkedHashMap<String, List<String>>>>>() {}.getType());
        } catch (IOException e) {
            // A reading failure leaves an empty tree, so every lookup then returns an empty list.
            regions = new LinkedHashMap<>();
        }
    }

    public static synchronized LocalUtil getInstance() {
        if (instance == null) {
            instance = new LocalUtil();
        }
        return instance;
    }

    public List<String> getProvinces(String country) {
        Map<String, Map<String, List<String>>> provinces = regions.get(country);
        // Returns a fresh copy of the keys; the empty case returns the immutable emptyList.
        return provinces == null ? Collections.<String>emptyList() : new ArrayList<>(provinces.keySet());
    }

    public List<String> getCities(String country, String province) {
        Map<String, List<String>> cities = cities(country, province);
        return cities == null ? Collections.<String>emptyList() : new ArrayList<>(cities.keySet());
    }

    public List<String> getRegions(String country, String province, String city) {
        Map<String, List<String>> cities = cities(country, province);
        List<String> areas = cities == null ? null : cities.get(city);
        // Unlike the two getters above, this returns the district list stored in the map rather
        // than a copy.
        return areas == null ? Collections.<String>emptyList() : areas;
    }

    private Map<String, List<String>> cities(String country, String province) {
        Map<String, Map<String, List<String>>> provinces = regions.get(country);
        // Null when either the country or the province is unknown.
        return provinces == null ? null : provinces.get(province);
    }
}
