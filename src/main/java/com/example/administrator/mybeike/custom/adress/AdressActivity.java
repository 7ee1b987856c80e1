/*
 * Parses the bundled province, city and district XML asset in one streaming pass into three
 * lookups that subclasses read: an array of province names, a map from each province to its
 * cities, and a map from each city to its districts. A subclass must call initProvinceDatas before
 * reading the fields; until then they hold an empty array and empty maps.
 */
package com.example.administrator.mybeike.custom.adress;

import android.app.Activity;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 省市区选择的基类: 读 assets/province_data.xml
 * (root > province name > city name > district name, 城市名不能重复)
 */
public class AdressActivity extends Activity {
    /**
     * 所有省
     */
    protected String[] mProvinceDatas = new String[0];
    /**
     * key - 省 value - 市
     */
    protected Map<String, String[]> mCitisDatasMap = new HashMap<String, String[]>();
    /**
     * key - 市 values - 区
     */
    protected Map<String, String[]> mDistrictDatasMap = new HashMap<String, String[]>();
    /**
     * 当前省的名称
     */
    protected String mCurrentProviceName;

    /**
     * 解析省市区的XML数据
     */
    protected void initProvinceDatas() {
        // The cities and districts lists are replaced with fresh ones at each province or city
        // start tag, so an array already put into a map is never changed by later tags.
        List<String> provinces = new ArrayList<String>();
        List<String> cities = new ArrayList<String>();
        List<String> districts = new ArrayList<String>();
        // province and city remember the enclosing element's name until its end tag, when the
        // children collected so far are stored under that key; a repeated city name overwrites the
        // earlier city's districts.
        String province = null;
        String city = null;
        try {
            InputStream input = getAssets().open("province_data.xml");
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(input, "UTF-8");
            int type = parser.getEventType();
            while (type != XmlPullParser.END_DOCUMENT) {
                if (type == XmlPullParser.START_TAG) {
                    // Read for every start tag, and used only for the three known tags; a missing
                    // name attribute yields null, which ends up as a null entry or a null key.
                    String name = parser.getAttributeValue(null, "name");
                    if ("province".equals(parser.getName())) {
                        province = name;
                        provinces.add(name);
                        cities = new ArrayList<String>();
                    } else if ("city".equals(parser.getName())) {
                        city = name;
                        cities.add(name);
                        districts = new ArrayList<String>();
                    } else if ("district".equals(parser.getName())) {
                        districts.add(name);
                    }
                } else if (type == XmlPullParser.END_TAG) {
                    if ("city".equals(parser.getName())) {
                        mDistrictDatasMap.put(city, districts.toArray(new String[districts.size()]));
                    } else if ("province".equals(parser.getName())) {
                        mCitisDatasMap.put(province, cities.toArray(new String[cities.size()]));
                    }
                }
                type = parser.next();
            }
            input.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs even after an exception, so mProvinceDatas may list a province whose cities were
        // never put into mCitisDatasMap.
        mProvinceDatas = provinces.toArray(new String[provinces.size()]);
    }
}
