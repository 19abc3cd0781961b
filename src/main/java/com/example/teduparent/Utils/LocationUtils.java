/*
 * Reads the bundled "city.json" asset with getJson and parses it with Gson into a province, city
 * and area tree, so names and codes can be converted both ways. getAllProvince keeps the parsed
 * province list in a static cache that is filled on the first call. Every other lookup reads and
 * parses the asset again on each call. City and area lookups compare the input against names
 * joined with no separator, and they return "0" when nothing matches.
 */
package com.example.teduparent.Utils;

import android.content.Context;
import android.content.res.AssetManager;

import com.example.teduparent.Dto.AreaDto;
import com.example.teduparent.Dto.CityDto;
import com.example.teduparent.Dto.ProvinceDto;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class LocationUtils {
    /**
     * Shared cache. The same list object is returned to every caller, so any change a caller makes
     * is seen by later calls.
     */
    private static final List<ProvinceDto.AllBean> provinceList =new ArrayList<>();

    //获取所有省份
    public static List<ProvinceDto.AllBean> getAllProvince(Context context) {
        // The fill runs only while the list is empty, so a parse that yields no provinces is
        // retried on the next call.
        if (provinceList.size()==0){
            Gson gson = new Gson();
            String json = getJson(context, "city.json");
            ProvinceDto provinceDto = gson.fromJson(json, ProvinceDto.class);
            provinceList.addAll(provinceDto.getAll());
        }
        return provinceList;
    }
    /*
     * 获取json中的省份Id
     * */
    public static String getProvinceId(String province,Context context) {
        Gson gson = new Gson();
        String json = getJson(context, "city.json");
        ProvinceDto provinceDto = gson.fromJson(json, ProvinceDto.class);
        for (int i = 0; i < provinceDto.getAll().size(); i++) {
            // Exact, case-sensitive name match; the code of the first province with that name is
            // returned.
            if (province.equals(provinceDto.getAll().get(i).getName())){
                return provinceDto.getAll().get(i).getCode();
            }
        }
        return "0";
    }
    /*
     * 获取json中的省份名字
     * */
    public static String getProvinceCode(String province,Context context) {
        Gson gson = new Gson();
        String json = getJson(context, "city.json");
        ProvinceDto provinceDto = gson.fromJson(json, ProvinceDto.class);
        for (int i = 0; i < provinceDto.getAll().size(); i++) {
            // Reverse lookup: matches on the code and returns the province's name.
            if (province.equals(provinceDto.getAll().get(i).getCode())){
                return provinceDto.getAll().get(i).getName();
            }
        }
        return "0";
    }

    /*
     * 获取json中的市
     * */
    public static String getCityId(String city,Context context) {
        Gson gson = new Gson();
        String json = getJson(context, "city.json");
        ProvinceDto provinceDto = gson.fromJson(json, ProvinceDto.class);
        for (int i = 0; i < provinceDto.getAll().size(); i++) {
            for (int j = 0; j < provinceDto.getAll().get(i).getSub().size(); j++) {
                // Cities with no area list are skipped, so only cities that have areas can ever
                // match.
                if (provinceDto.getAll().get(i).getSub().get(j).getSub()==null)continue;
                // The key is the province name followed directly by the city name. For example,
                // province "A" and city "B" match only the input "AB", so callers must pass the
                // joined string.
                if (city.equals(provinceDto.getAll().get(i).getName()+provinceDto.getAll().get(i).getSub().get(j).getName())){
                    return provinceDto.getAll().get(i).getSub().get(j).getCode();
                }
            }
        }
        return "0";
    }

    /*
     * 获取json中的区
     * */
    public static String getAreaId(String Area,Context context) {
        Gson gson = new Gson();
        String json = getJson(context, "city.json");
        ProvinceDto provinceDto = gson.fromJson(json, ProvinceDto.class);
        for (int i = 0; i < provinceDto.getAll().size(); i++) {
            for (int j = 0; j < provinceDto.getAll().get(i).getSub().size(); j++) {
                if (provinceDto.getAll().get(i).getSub().get(j).getSub()==null)continue;
                for (int k = 0; k < provinceDto.getAll().get(i).getSub().get(j).getSub().size(); k++) {
                    // All three names are joined with no separator, e.g. "A", "B" and "C" match
                    // only "ABC".
                    if (Area.equals(provinceDto.getAll().get(i).getName()+provinceDto.getAll().get(i).getSub().get(j).getName()+provinceDto.getAll().get(i).getSub().get(j).getSub().get(k).getName())){
                        return provinceDto.getAll().get(i).getSub().get(j).getSub().get(k).getCode();
                    }
                }

            }
        }
        return "0";
    }

    /*
     * 获取json中的省市区
     * */
    public static String getAreaName(String Area,Context context) {
        Gson gson = new Gson();
        String json = getJson(context, "city.json");
        ProvinceDto provinceDto = gson.fromJson(json, ProvinceDto.class);
        for (int i = 0; i < provinceDto.getAll().size(); i++) {
            for (int j = 0; j < provinceDto.getAll().get(i).getSub().size(); j++) {
                if (provinceDto.getAll().get(i).getSub().get(j).getSub()==null)continue;
                for (int k = 0; k < provinceDto.getAll().get(i).getSub().get(j).getSub().size(); k++) {
                    // Matches on the area code and returns the three names separated by single
                    // spaces, e.g. "A B C".
                    if (Area.equals(provinceDto.getAll().get(i).getSub().get(j).getSub().get(k).getCode())){
                        return provinceDto.getAll().get(i).getName()+" " +provinceDto.getAll().get(i).getSub().get(j).getName()+" " + provinceDto.getAll().get(i).getSub().get(j).getSub().get(k).getName();
                    }
                }

            }
        }
        // Unlike the other lookups, a miss here returns this fixed text rather than "0".
        return "没找到";
    }

    /*
     * 读取assets中的json文件内容
     * */
    public static String getJson(Context context, String fileName) {
        StringBuilder stringBuilder = new StringBuilder();
        AssetManager assetManager = context.getAssets();
        BufferedReader bf = null;
        try {
            // The asset is decoded as UTF-8 so the non-ASCII place names are read correctly.
            bf = new BufferedReader(new InputStreamReader(
                    assetManager.open(fileName), "utf-8"));
            String line;
            // readLine drops line endings, so the lines are joined without newlines; this does not
            // matter for JSON.
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            // On a read error, whatever was read so far is returned, which may be an empty string.
            e.printStackTrace();
        } finally {
            // The reader is closed in finally so the asset stream is released even when reading
            // fails.
            if (bf != null) {
                try {
                    bf.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return stringBuilder.toString();
    }
}
