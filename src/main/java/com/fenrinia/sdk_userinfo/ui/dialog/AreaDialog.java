/*
 * Parses the bundled province.json into a three-level province, city and district list and shows
 * it in an OptionsPickerView. The constructor starts a background parse and show() parses too if
 * nothing is loaded yet. Both run under a lock on this object, so show() waits for a preload that
 * is still in progress rather than parsing twice. Tiers are linked by code prefix. The selected
 * row's codes and names go to OnEventListener.
 */
package com.fenrinia.sdk_userinfo.ui.dialog;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.BasePickerView;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.fenrinia.lib_common.utils.GetJsonDataUtil;
import com.fenrinia.lib_common.utils.JsonUtils;
import com.fenrinia.lib_common.utils.StringUtil;
import com.fenrinia.lib_use_info.bean.Province;

import java.util.ArrayList;
import java.util.List;

public class AreaDialog {
    private final static String TAG = "AreaDialog";
    private Context mContext;
    /**
     * Optional. When it is null, a selection in the picker is dropped.
     */
    private OnEventListener onEventListener;

    public void setOnEventListener(OnEventListener onEventListener) {
        this.onEventListener = onEventListener;
    }

    /**
     * Built on the first show() and reused afterwards.
     */
    private OptionsPickerView optionsPickerView;

    /**
     * Level-1 beans. Index i here is the picker's first-column index.
     */
    private List<Province.DataBean> provinceItems = new ArrayList<>();
    /**
     * cityItems.get(i) holds province i's cities, and districItems.get(i).get(j) holds the
     * districts of city j in that province, so all three stay index-aligned.
     */
    private ArrayList<ArrayList<Province.DataBean>> cityItems = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<Province.DataBean>>> districItems = new ArrayList<>();
    /**
     * Name-only mirrors of the three bean lists, in the same order, which are what the picker
     * displays.
     */
    private List<String> provinceStringItems = new ArrayList<>();
    private ArrayList<ArrayList<String>> cityStringItems = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> districStringItems = new ArrayList<>();

    /**
     * Flat lists of every bean of each region level, used only while building the nested lists.
     */
    private List<Province.DataBean> provinceDataBean = new ArrayList<>();
    private List<Province.DataBean> cityDataBean = new ArrayList<>();
    private List<Province.DataBean> districDataBean = new ArrayList<>();

    public AreaDialog(Context context) {
        mContext = context;

        new Thread(new Runnable() {

            @Override
            public void run() {
                //解析数据
                synchronized (AreaDialog.this) {
                    if (provinceItems.size() == 0) {
                        getProvinceData();//获取json的数据解析
                    }
                }
            }
        }).start();

    }

    public void dismiss() {
        if (optionsPickerView != null) {
            optionsPickerView.dismiss();
        }
    }

    public void getProvinceData() {//解析数据

        // Clears every list first, so a repeated parse rebuilds them rather than appending
        // duplicates.
        provinceItems.clear();
        cityItems.clear();
        districItems.clear();
        provinceStringItems.clear();
        cityStringItems.clear();
        districStringItems.clear();
        provinceDataBean.clear();
        cityDataBean.clear();
        districDataBean.clear();

        GetJsonDataUtil jsonUtil = new GetJsonDataUtil();
        String ProvinceJson = jsonUtil.getJson(mContext, "province.json");//获取assets目录下的json文件数据
        //根据Json的键值对获取需要的数据
        if (!StringUtil.isNullOrEmpty(ProvinceJson)) {
            Province provinceBean = JsonUtils.jsonToObject(ProvinceJson,Province.class);
            Log.d(TAG, "province=" + provinceBean.getData().size());
            if (provinceBean.getData().size() != 0) {

                for (int i = 0; i < provinceBean.getData().size(); i++) {
                    //省份
                    if (provinceBean.getData().get(i).getRegionLevel() == 1) {
                        provinceItems.add(provinceBean.getData().get(i));
                        provinceStringItems.add(provinceBean.getData().get(i).getName());
                        provinceDataBean.add(provinceBean.getData().get(i));
                    }

                    //城市
                    if (provinceBean.getData().get(i).getRegionLevel() == 2) {
                        cityDataBean.add(provinceBean.getData().get(i));
                    }

                    //县
                    if (provinceBean.getData().get(i).getRegionLevel() == 3) {
                        districDataBean.add(provinceBean.getData().get(i));
                    }

                }

                //根据cityCode 绑定城市
                for (int i = 0; i < provinceDataBean.size(); i++) {
                    //        遍历该省份的所有城市
                    ArrayList<Province.DataBean> CityList = new ArrayList<>();

                    ArrayList<ArrayList<Province.DataBean>> Province_AreaList = new ArrayList<>();
                    ArrayList<String> CityList_string = new ArrayList<>();
                    ArrayList<ArrayList<String>> Province_AreaList_string = new ArrayList<>();

                    for (int c = 0; c < cityDataBean.size(); c++) {
                        String City_Code = cityDataBean.get(c).getCityCode();
                        Province.DataBean CityModel = cityDataBean.get(c);

                        // A city belongs to a province when its cityCode starts with the province
                        // code. For example, province code 11 takes city 1101 but not 1201.
                        if (City_Code.startsWith(provinceDataBean.get(i).getCode())) {

                            {
                                // The city and its district list are appended together, so city j
                                // and district list j stay aligned.
                                CityList.add(CityModel);//添加城市
                                CityList_string.add(CityModel.getName());


                                ArrayList<Province.DataBean> City_AreaList = new ArrayList<>();
                                ArrayList<String> City_AreaList_string = new ArrayList<>();

                                //city code 对应 district
                                for (int d = 0; d < districDataBean.size(); d++) {

                                    Province.DataBean strPro2 = districDataBean.get(d);

                                    // A district belongs to the city whose cityCode is a prefix of
                                    // the district's cityCode. A city with no matches gets an
                                    // empty district list.
                                    if (districDataBean.size() > 0 && strPro2.getCityCode().startsWith(CityModel.getCityCode())) {
                                        City_AreaList.add(districDataBean.get(d));
                                        City_AreaList_string.add(districDataBean.get(d).getName());
                                    }
                                }

                                Province_AreaList.add(City_AreaList);
                                Province_AreaList_string.add(City_AreaList_string);

                            }
                        }
                    }

                    /**
                     * 添加城市数据
                     */
                    if (Province_AreaList.size() == 0) {
                        ArrayList<Province.DataBean> City_AreaList = new ArrayList<>();
                        ArrayList<String> City_AreaList_string = new ArrayList<>();
                        City_AreaList_string.add("");
                        Province.DataBean dataBean = new Province.DataBean();
                        dataBean.setName("");
                        City_AreaList.add(dataBean);
                        Province_AreaList.add(City_AreaList);
                        Province_AreaList_string.add(City_AreaList_string);
                    }

                    if (CityList.size() == 0) {
                        Province.DataBean dataBean = new Province.DataBean();
                        dataBean.setName("");
                        CityList.add(dataBean);
                        CityList_string.add("");
                    }

                    // Exactly one entry per province is appended to each nested list, keeping them
                    // aligned with provinceItems.
                    cityItems.add(CityList);
                    districItems.add(Province_AreaList);
                    cityStringItems.add(CityList_string);
                    districStringItems.add(Province_AreaList_string);

                }
            }
        }
    }

    public void show() {
        //判断数据是否为空
        synchronized (this) {
            if (provinceItems.size() == 0) {
                getProvinceData();
            }
        }

        // The picker is created once, but setPicker below rebinds the current lists on every
        // show().
        if (optionsPickerView == null) {
            // 条件选择器初始化
            optionsPickerView = new OptionsPickerBuilder(mContext, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {


                    // options1, option2 and options3 are the three column indexes. They are used
                    // directly on the aligned bean lists.
                    String province_code = provinceItems.get(options1).getProvinceCode();
                    String province_name = provinceItems.get(options1).getProvinceName();

                    String city_code = cityItems.get(options1).get(option2).getCityCode();
                    String city_name = cityItems.get(options1).get(option2).getCityName();

                    String districs_code = districItems.get(options1).get(option2).get(options3).getDistrictCode();
                    String districs_name = districItems.get(options1).get(option2).get(options3).getDistrictName();

                    if (onEventListener != null) {
                        onEventListener.onSelectArea(province_code, province_name, city_code, city_name, districs_code, districs_name);
                    }

                }
            }).setOutSideCancelable(false).build();
        }
        optionsPickerView.setPicker(provinceStringItems, cityStringItems, districStringItems);
        optionsPickerView.show();
    }

    public interface OnEventListener {
        /**
         * Receives codes and names read from the selected province, city and district beans.
         */
        void onSelectArea(String province_code, String province_name, String city_code, String city_name, String districs_code, String districs_name);
    }
}
