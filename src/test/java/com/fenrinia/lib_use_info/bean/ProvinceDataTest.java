/*
 * Loads province.json through GetJsonDataUtil and parses it with JsonUtils into a Province. Its
 * entries are split by region level into provinces (1), cities (2) and, for any other level,
 * districts. Each city's cityCode must start with the code of some province. Each district's
 * cityCode must start with the cityCode of some city.
 */
package com.fenrinia.lib_use_info.bean;

import android.app.Application;

import com.fenrinia.lib_common.utils.GetJsonDataUtil;
import com.fenrinia.lib_common.utils.JsonUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The area picker's region list: every city lies under a province (its cityCode starts with the
 * province's code) and every district under a city.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ProvinceDataTest {

    @Test
    public void regionsNestByCode() {
        String json = new GetJsonDataUtil().getJson(RuntimeEnvironment.getApplication(), "province.json");
        Province province = JsonUtils.jsonToObject(json, Province.class);
        List<Province.DataBean> provinces = new ArrayList<>(), cities = new ArrayList<>(), districts = new ArrayList<>();
        // Any level other than 1 or 2 falls into districts, so an entry with an unexpected level
        // is checked as a district.
        for (Province.DataBean bean : province.getData()) {
            (bean.getRegionLevel() == 1 ? provinces : bean.getRegionLevel() == 2 ? cities : districts).add(bean);
        }
        // Fails on an empty or unparsed file, where the nesting loops below would pass with
        // nothing to check.
        assertFalse(provinces.isEmpty() || cities.isEmpty() || districts.isEmpty());
        for (Province.DataBean city : cities) {
            // The region's name is the assertion message, so a failure names the entry that found
            // no parent. Provinces are matched on code, while cities are matched on cityCode in
            // the next loop.
            assertTrue(city.getName(), provinces.stream().anyMatch(p -> city.getCityCode().startsWith(p.getCode())));
        }
        for (Province.DataBean district : districts) {
            assertTrue(district.getName(), cities.stream().anyMatch(c -> district.getCityCode().startsWith(c.getCityCode())));
        }
    }
}
