/*
 * Lets the user search products by series or by model, then open a firmware download or
 * instruction manuals for a result, depending on the page type passed to start. A keyboard search
 * action calls doSearch, which reads the trimmed text and, by curSearchType, calls either
 * getProductList or getProductSpecList. Each of these shows the wait dialog, sends a request
 * through UserNetApi and, on reply, sets the empty-state view via loadStateUpdate and fills the
 * one shared RecyclerView. Series results fill a four-column grid whose items open
 * ProductSearchSkuActivity. Model results fill a vertical list whose items open
 * FirmwareDownActivity when curPageType is 1, or otherwise fetch instructions. curPageType and
 * curSearchType are read by the requests, the retry action and the item clicks.
 */
package com.fenrinia.nctapp.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.fenrinia.lib_common.base.BaseActivity;
import com.fenrinia.lib_common.base.BaseAdapter;
import com.fenrinia.lib_common.utils.FastClickUtil;
import com.fenrinia.lib_common.utils.JsonUtils;
import com.fenrinia.lib_common.utils.LogUtils;
import com.fenrinia.lib_use_info.api.UserNetApi;
import com.fenrinia.lib_use_info.api.VoBaseCallback;
import com.fenrinia.lib_use_info.bean.VoBase;
import com.fenrinia.lib_view.dialog.WaitDialog;
import com.fenrinia.lib_view.toast.ToastShowUtils;
import com.fenrinia.lib_view.view.EmptyStateView;
import com.fenrinia.nctapp.R;
import com.fenrinia.nctapp.adapter.ProductListAdapter;
import com.fenrinia.nctapp.adapter.ProductSkuListAdapter;
import com.fenrinia.nctapp.bean.VoInstructions;
import com.fenrinia.nctapp.bean.VoProduct;
import com.fenrinia.nctapp.bean.VoProductSku;
import com.fenrinia.nctapp.databinding.AProductSearchBinding;
import com.fenrinia.nctapp.ui.popupwindow.SearchPopupWindow;

import java.util.List;

import okhttp3.Call;

/**
 * func: 产品搜索
 * 1:升级固件搜索
 * 0:说明书搜索
 */
public class ProductSearchActivity extends BaseActivity implements View.OnClickListener, TextView.OnEditorActionListener {
    private static final String TAG = "ProductSearchActivity";
    public static final int SEARCH_TYPE_SERIES = 1;  //产品系列搜索
    public static final int SEARCH_TYPE_MODEL = 2;   //产品型号搜索

    private AProductSearchBinding binding;

    /**
     * Each adapter is created once and then reused; only one is attached to rvList at a time,
     * whichever search last returned data.
     */
    private ProductListAdapter productListAdapter;
    private ProductSkuListAdapter productSkuListAdapter;
    /**
     * Starts at 0, which matches neither constant, so the first setSearchType(SEARCH_TYPE_SERIES)
     * call in initData passes the equality check and sets the label and hint.
     */
    private int curSearchType;
    /**
     * Created lazily by showWaitDialog and reused for every request, so repeated searches never
     * stack dialogs.
     */
    private WaitDialog dialog;
    /**
     * 1 selects firmware mode, which sends classifyId 1 and makes SKU taps open the download page;
     * any other value selects instruction mode.
     */
    private int curPageType;

    @Override
    protected int getLayoutId() {
        return R.layout.a_product_search;
    }

    /**
     * @param pageType 页面类型
     */
    public static void start(BaseActivity activity, int pageType) {
        Intent intent = new Intent(activity, ProductSearchActivity.class);
        // Any value other than 1 is stored as 0; for example, start(activity, 3) opens instruction
        // mode.
        intent.putExtra("pageType", pageType == 1 ? 1 : 0);
        activity.jumpActivity(intent);
    }

    @Override
    protected void initData() {
        curPageType = getIntent().getIntExtra("pageType", 0);
        // setSearchType writes to binding, so this relies on initView having bound the layout
        // first.
        setSearchType(SEARCH_TYPE_SERIES);
    }

    @Override
    protected void initView() {
        binding = AProductSearchBinding.bind(getRootView());
        binding.tvAction.setOnClickListener(this);
        binding.tvType.setOnClickListener(this);
        binding.ivDown.setOnClickListener(this);
        // This is only the initial manager; updateProductList and updateProductSkuList replace it
        // for each kind of result.
        binding.rvList.setLayoutManager(new GridLayoutManager(activity, 4));
        binding.editText.setOnEditorActionListener(this); //edit监听
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_down: //弹出搜索类型
            case R.id.tv_type: //弹出搜索类型
                // A new popup is built on each tap, anchored on tvType and given the current type.
                SearchPopupWindow popupWindow = new SearchPopupWindow(activity);
                popupWindow.show(binding.tvType, curSearchType);
                popupWindow.setOnSearchTypeListener(new SearchPopupWindow.OnSearchTypeListener() {
                    @Override
                    public void onSearchType(int searchType) {
                        // Changing the type only updates the label and hint; the rows already
                        // shown stay until the next search.
                        setSearchType(searchType);
                    }
                });
                break;
            case R.id.tv_action:
                finish();
                break;
        }
    }

    /**
     * edit 事件
     */
    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // Accepts both the keyboard's search action and an unspecified action such as a plain
        // Enter key.
        if (actionId == EditorInfo.IME_ACTION_SEARCH
                || actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
            // A key may be reported once for press and once for release, so only the press (or an
            // action with no event) searches; one Enter then sends one request, and returning true
            // consumes both events.
            if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
                doSearch();
            }
            return true;
        }
        return false;
    }

    /**
     * function: 执行搜索动作
     */
    private void doSearch() {
        // The text is trimmed, so input of only spaces counts as empty and shows the hint for the
        // current type as a toast instead of searching.
        String searchKey = binding.editText.getText().toString().trim();
        if (TextUtils.isEmpty(searchKey)) {
            ToastShowUtils.show(getString(curSearchType == SEARCH_TYPE_SERIES ? R.string.search_hint_series : R.string.search_hint_model));
        } else {
            if (curSearchType == SEARCH_TYPE_SERIES) {
                getProductList(searchKey);    //执行搜索
            } else {
                getProductSpecList(searchKey);
            }
        }
    }

    /**
     * function: 修改搜索类型
     */
    private void setSearchType(int searchType) {
        if (curSearchType == searchType) {
            return;
        }
        // Anything other than SEARCH_TYPE_SERIES becomes SEARCH_TYPE_MODEL; for example, 2 and 7
        // both select model search.
        curSearchType = (searchType == SEARCH_TYPE_SERIES ? SEARCH_TYPE_SERIES : SEARCH_TYPE_MODEL);
        if (curSearchType == SEARCH_TYPE_SERIES) {
            binding.tvType.setText(R.string.search_type_series);
            binding.editText.setHint(R.string.search_hint_series);
        } else {
            binding.tvType.setText(R.string.search_type_model);
            binding.editText.setHint(R.string.search_hint_model);
        }
    }

    /**
     * function: SKU型号搜索
     */
    private void getProductSpecList(String key) {
        showWaitDialog();
        // Page type 1 sends classifyId "1" and any other page type sends "2". Only the key is
        // passed and the product id slot is null, the reverse of ProductSearchSkuActivity.
        int classifyId = curPageType == 1 ? 1 : 2;
        UserNetApi.getInstance().getProductSpecList(null, key, classifyId + "", new VoBaseCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.e(TAG, "getProductSpecList onError: ", e);
                error2Toast(activity, e);
                dismissWaitDialog();
                // isError is true here, so the empty view shows the error state rather than the
                // empty-list state.
                loadStateUpdate(false, true);
            }

            @Override
            public void onResponse(VoBase response, int id) {
                dismissWaitDialog();
                List<VoProductSku> list = null;
                // Only status "100" with data holding a productSkuInfoVO array reaches
                // updateProductSkuList. A missing field, unparsable data or any other status falls
                // through to the empty state plus status2Toast.
                if (response != null && "100".equals(response.getStatus())) {
                    JSONObject jsonObject = JsonUtils.jsonToObject(response.getData());
                    String skuLists = null;
                    if (jsonObject != null) {
                        skuLists = jsonObject.getString("productSkuInfoVO");
                    }
                    if (skuLists != null) {
                        list = JsonUtils.jsonToArray(skuLists, VoProductSku.class);
                        if (list != null) {
                            // An empty array still goes to the adapter, so old rows are replaced,
                            // but the empty view is shown and rvList hidden.
                            loadStateUpdate(list.size() > 0, false);
                            updateProductSkuList(list);
                            return;
                        }
                    }
                }
                loadStateUpdate(false, false);
                status2Toast(activity, response);
            }
        });
    }

    /**
     * function: 产品搜索
     */
    private void getProductList(String key) {
        showWaitDialog();
        // Searches by key only; the other two filters are null.
        UserNetApi.getInstance().getProductInfoList(key, null, null, new VoBaseCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.e(TAG, "getProductInfoList onError：", e);
                error2Toast(activity, e);
                dismissWaitDialog();
                loadStateUpdate(false, true);
            }

            @Override
            public void onResponse(VoBase response, int id) {
                dismissWaitDialog();
                List<VoProduct> list = null;
                // Same flow as getProductSpecList, but it reads the productInfoVOList field and
                // fills the product grid.
                if (response != null && "100".equals(response.getStatus())) {
                    JSONObject jsonObject = JsonUtils.jsonToObject(response.getData());
                    String productLists = null;
                    if (jsonObject != null) {
                        productLists = jsonObject.getString("productInfoVOList");
                    }
                    if (productLists != null) {
                        list = JsonUtils.jsonToArray(productLists, VoProduct.class);
                        if (list != null) {
                            loadStateUpdate(list.size() > 0, false);
                            updateProductList(list);
                            return;
                        }
                    }
                }
                loadStateUpdate(false, false);
                status2Toast(activity, response);
            }
        });
    }

    /**
     * function: 更新状态
     */
    private void loadStateUpdate(boolean hasData, boolean isError) {
        // hasData switches between the list and the empty view, so after this call exactly one of
        // them is visible.
        if (hasData) {
            binding.viewEmpty.setVisibility(View.GONE);
            binding.rvList.setVisibility(View.VISIBLE);
        } else {
            binding.viewEmpty.setVisibility(View.VISIBLE);
            binding.rvList.setVisibility(View.GONE);
            if (isError) {
                binding.viewEmpty.setEmptyState(EmptyStateView.EMPTY_ERROR);
            } else {
                binding.viewEmpty.setEmptyState(EmptyStateView.EMPTY_LIST);
            }
            // Retry reruns doSearch, so it uses the text and search type current at the time of
            // the tap, not those of the failed request; empty text then only shows the hint toast.
            binding.viewEmpty.setRefreshListener(new EmptyStateView.OnEventListener() {
                @Override
                public void onRefresh() {
                    doSearch();
                }
            });
        }
    }

    private void showWaitDialog() {
        if (dialog == null) {
            dialog = new WaitDialog(activity);
        }
        dialog.show();
    }

    private void dismissWaitDialog() {
        // Tolerates the dialog never having been created.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * 加载产品列表
     */
    private void updateProductList(final List<VoProduct> lists) {
        // The manager is reset on every load because the same RecyclerView may last have shown SKU
        // rows in a linear list.
        binding.rvList.setLayoutManager(new GridLayoutManager(activity, 4));
        if (productListAdapter == null) {
            productListAdapter = new ProductListAdapter(activity, lists);
            productListAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(RecyclerView parent, View view, int position) {
                    // Ignores taps that FastClickUtil reports as a too-quick repeat, so a double
                    // tap does not open two pages.
                    if (FastClickUtil.isFastDoubleClick()) {
                        return;
                    }
                    // Reads from the adapter's current list, which setLists replaces on each
                    // search, so the position matches what is on screen.
                    VoProduct product = productListAdapter.getLists().get(position);
                    // Products without an id are not opened, because ProductSearchSkuActivity
                    // requests SKUs by that id.
                    if (product.getId() != null) {
                        ProductSearchSkuActivity.start(ProductSearchActivity.this, curPageType, product);
                    }
                }
            });
            binding.rvList.setAdapter(productListAdapter);
        } else {
            productListAdapter.setLists(lists);
            productListAdapter.notifyDataSetChanged();
            // The adapter is reattached because rvList may currently hold the SKU adapter.
            binding.rvList.setAdapter(productListAdapter);
        }
    }

    /**
     * 加载产品SKU列表
     */
    private void updateProductSkuList(List<VoProductSku> lists) {
        // SKU results use a single-column list; the manager is reset here for the same reason as
        // in updateProductList.
        binding.rvList.setLayoutManager(new LinearLayoutManager(activity));
        if (productSkuListAdapter == null) {
            productSkuListAdapter = new ProductSkuListAdapter(activity, lists);
            productSkuListAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(RecyclerView recyclerView, View view, int position) {
                    if (FastClickUtil.isFastDoubleClick()) {
                        return;
                    }
                    VoProductSku voProductSku = productSkuListAdapter.getLists().get(position);
                    // Firmware mode needs both a firmware name and a download URL; a row lacking
                    // either only shows the firmware_down_null toast.
                    if (curPageType == 1) {
                        if (voProductSku != null && !TextUtils.isEmpty(voProductSku.getFirmwareName())
                                && !TextUtils.isEmpty(voProductSku.getDownloadUrl())) {
                            FirmwareDownActivity.start(ProductSearchActivity.this, voProductSku);
                        } else {
                            ToastShowUtils.show(R.string.firmware_down_null);
                        }
                    } else {
                        // In instruction mode, a null row or a blank material code is handled
                        // inside doInstructionsList.
                        doInstructionsList(voProductSku);
                    }
                }
            });
            binding.rvList.setAdapter(productSkuListAdapter);
        } else {
            productSkuListAdapter.setLists(lists);
            binding.rvList.setAdapter(productSkuListAdapter);
            productSkuListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 查询说明书列表
     */
    private void doInstructionsList(final VoProductSku product) {
        // The material code is the lookup key; without it, no request is sent and the
        // no-instructions toast is shown. No wait dialog is shown for this request.
        if (product == null || TextUtils.isEmpty(product.getMaterialCode())) {
            ToastShowUtils.show(R.string.instructions_null);

        } else {
            UserNetApi.getInstance().getInstructionsByCode(product.getMaterialCode(), new VoBaseCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    Log.e(TAG, "doInstructionsList onError: ", e);
                    error2Toast(activity, e);
                }

                @Override
                public void onResponse(VoBase response, int id) {
                    if (response != null && "100".equals(response.getStatus())) { //请求正常
                        VoInstructions voInstructions = JsonUtils.jsonToObject(response.getData(), VoInstructions.class);
                        // If parsing fails or the instructions list is null, nothing is shown, not
                        // even a toast.
                        if (voInstructions != null && voInstructions.getInstructionsList() != null) {
                            InstructionsDialog dialog = new InstructionsDialog(voInstructions, product);
                            dialog.show(getSupportFragmentManager(), "InstructionsDialog");
                        }
                    } else if (response != null && "113".equals(response.getStatus())) {//请求正常，列表为空
                        ToastShowUtils.show(R.string.instructions_null);
                    } else {
                        status2Toast(activity, response);
                    }
                }
            });
        }
    }
}
