/*
 * Shows the SKUs of one product passed in through start and lets the user open a firmware download
 * or instruction manuals for each, using the same page-type rule as ProductSearchActivity.
 * initData reads the page type and the serialized VoProduct, finishes at once if the product is
 * missing, and otherwise requests that product's SKU list by its id. The reply drives
 * loadStateUpdate and fills rvProductSku. A retry from the empty view shows the wait dialog and
 * repeats the same request. Taps on SKU rows open FirmwareDownActivity when the page type is 1, or
 * otherwise fetch instructions by material code.
 */
package com.fenrinia.nctapp.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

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
import com.fenrinia.nctapp.adapter.ProductSkuListAdapter;
import com.fenrinia.nctapp.bean.VoInstructions;
import com.fenrinia.nctapp.bean.VoProduct;
import com.fenrinia.nctapp.bean.VoProductSku;
import com.fenrinia.nctapp.databinding.AProductSearchSkuBinding;

import java.io.Serializable;
import java.util.List;

import okhttp3.Call;

/**
 * func: SKU型号
 * 1:升级固件搜索
 * 0:说明书搜索
 */
public class ProductSearchSkuActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "ProductSearchSkuActivity";
    private AProductSearchSkuBinding binding;
    private WaitDialog dialog;
    private ProductSkuListAdapter productSkuListAdapter;
    private int curPageType;
    /**
     * Must be non-null after initData for the activity to stay open; it supplies the title and the
     * id for every SKU request and retry.
     */
    private VoProduct voProduct;  // 启动时传入的产品

    @Override
    protected int getLayoutId() {
        return R.layout.a_product_search_sku;
    }

    /**
     * @param pageType 页面类型
     */
    public static void start(BaseActivity activity, int pageType, VoProduct voProduct) {
        Intent intent = new Intent(activity, ProductSearchSkuActivity.class);
        // Any value other than 1 is stored as 0, as in ProductSearchActivity.start.
        intent.putExtra("pageType", pageType == 1 ? 1 : 0);
        Bundle bundleVersion = new Bundle();
        // VoProduct goes in as a Serializable extra; initData reads it back under the same
        // "VoProduct" key.
        bundleVersion.putSerializable("VoProduct", voProduct);
        intent.putExtras(bundleVersion);
        activity.jumpActivity(intent);
    }

    @Override
    protected void initData() {
        curPageType = getIntent().getIntExtra("pageType", 0);
        Serializable serializable = getIntent().getSerializableExtra("VoProduct");
        // An extra that is not a VoProduct is ignored, which leaves voProduct null, so the
        // activity finishes.
        if (serializable != null && serializable instanceof VoProduct) {
            voProduct = (VoProduct) serializable;
        }
        if (voProduct != null) {
            // The first load shows no wait dialog, and dismissWaitDialog in the callback does
            // nothing while dialog is null. binding is used here, so initView must have bound the
            // layout before initData.
            getProductSpecList(voProduct.getId() + "");
            // Concatenating with "" turns a null product name into the text "null".
            binding.includeTitle.tvTitle.setText(voProduct.getProductName() + "");
        } else {
            finish();
        }

    }

    @Override
    protected void initView() {
        binding = AProductSearchSkuBinding.bind(getRootView());
        binding.rvProductSku.setLayoutManager(new LinearLayoutManager(activity));
        binding.includeTitle.ivBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * function: SKU型号搜索
     */
    private void getProductSpecList(String productId) {
        // Uses the same mapping as the search page (page type 1 sends "1", anything else "2"), but
        // passes the product id with a null key.
        int classifyId = curPageType == 1 ? 1 : 2;
        UserNetApi.getInstance().getProductSpecList(productId, null, classifyId + "", new VoBaseCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.e(TAG, "getProductSpecList onError: ", e);
                error2Toast(activity, e);
                dismissWaitDialog();
                loadStateUpdate(false, true);
            }

            @Override
            public void onResponse(VoBase response, int id) {
                dismissWaitDialog();
                List<VoProductSku> list = null;
                // Only status "100" with a productSkuInfoVO array fills the list; anything else
                // shows the empty state and the status toast.
                if (response != null && "100".equals(response.getStatus())) {
                    JSONObject jsonObject = JsonUtils.jsonToObject(response.getData());
                    String skuLists = null;
                    if (jsonObject != null) {
                        skuLists = jsonObject.getString("productSkuInfoVO");
                    }
                    if (skuLists != null) {
                        list = JsonUtils.jsonToArray(skuLists, VoProductSku.class);
                        if (list != null) {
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
     * function: 更新状态
     */
    private void loadStateUpdate(boolean hasData, boolean isError) {
        // Only the empty view's visibility changes here; rvProductSku keeps the visibility it has
        // in the layout.
        if (hasData) {
            binding.viewEmpty.setVisibility(View.GONE);
        } else {
            binding.viewEmpty.setVisibility(View.VISIBLE);
            if (isError) {
                binding.viewEmpty.setEmptyState(EmptyStateView.EMPTY_ERROR);
            } else {
                binding.viewEmpty.setEmptyState(EmptyStateView.EMPTY_LIST);
            }
            // The retry shows the wait dialog itself, since the request method does not, and
            // reuses the stored product id.
            binding.viewEmpty.setRefreshListener(new EmptyStateView.OnEventListener() {
                @Override
                public void onRefresh() {
                    if (voProduct != null) {
                        showWaitDialog();
                        getProductSpecList(voProduct.getId() + "");
                    }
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
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * 加载产品SKU列表
     */
    private void updateProductSkuList(List<VoProductSku> lists) {
        // The layout manager is set once in initView because this screen only ever shows SKU rows.
        if (productSkuListAdapter == null) {
            productSkuListAdapter = new ProductSkuListAdapter(activity, lists);
            productSkuListAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(RecyclerView recyclerView, View view, int position) {
                    if (FastClickUtil.isFastDoubleClick()) {
                        return;
                    }
                    VoProductSku voProductSku = productSkuListAdapter.getLists().get(position);
                    // In firmware mode, both a firmware name and a download URL are required; any
                    // other page type fetches instructions instead.
                    if (curPageType == 1) {
                        if (voProductSku != null && !TextUtils.isEmpty(voProductSku.getFirmwareName())
                                && !TextUtils.isEmpty(voProductSku.getDownloadUrl())) {
                            FirmwareDownActivity.start(ProductSearchSkuActivity.this, voProductSku);
                        } else {
                            ToastShowUtils.show(R.string.firmware_down_null);
                        }
                    } else {
                        doInstructionsList(voProductSku);
                    }
                }
            });
            binding.rvProductSku.setAdapter(productSkuListAdapter);
        } else {
            // Later loads, such as retries, swap the data into the existing adapter, which stays
            // attached.
            productSkuListAdapter.setLists(lists);
            productSkuListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 查询说明书列表
     */
    private void doInstructionsList(final VoProductSku product) {
        // Without a material code, no request is sent and the no-instructions toast is shown.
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
                        // If parsing fails or the instructions list is null, nothing is shown.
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
