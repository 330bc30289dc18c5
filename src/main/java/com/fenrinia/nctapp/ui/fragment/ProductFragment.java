/*
 * Shows the SKU list of one product and lets the user open either a firmware download page or the
 * product's instruction list for a chosen SKU. initData requests the list with getProductSpecList
 * and fills a RecyclerView through updateProductSkuList. loadStateUpdate then switches an
 * empty-state view between hidden, network error and empty list, with a retry hook. curPageType
 * decides both the request's info type and what tapping a SKU does: 1 means firmware download, any
 * other value means instructions. updateInfo swaps the product in place and reloads, and a lazily
 * built WaitDialog is shared by the retry path and every response handler.
 */
package com.fenrinia.nctapp.ui.fragment;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.fenrinia.lib_common.base.BaseAdapter;
import com.fenrinia.lib_common.base.BaseFragment;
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
import com.fenrinia.nctapp.bean.VoCategory;
import com.fenrinia.nctapp.bean.VoInstructions;
import com.fenrinia.nctapp.bean.VoProduct;
import com.fenrinia.nctapp.bean.VoProductSku;
import com.fenrinia.nctapp.databinding.FProductSkuBinding;
import com.fenrinia.nctapp.ui.FirmwareDownActivity;
import com.fenrinia.nctapp.ui.InstructionsDialog;
import com.fenrinia.nctapp.ui.ProductListActivity;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 产品
 */
public class ProductFragment extends BaseFragment<ProductListActivity> implements View.OnClickListener {

    private static final String TAG = "ProductFragment";

    private FProductSkuBinding binding;

    private ProductSkuListAdapter productSkuListAdapter;

    /**
     * Category shown before the product name in the header; may be null, in which case the header
     * is left unchanged.
     */
    private VoCategory.ProductType productType;

    /**
     * 1 selects firmware mode; any other value selects instructions mode. Set only through the
     * constructor.
     */
    private int curPageType;

    /**
     * Product whose SKUs are listed; while null, initData and retry request nothing.
     */
    private VoProduct voProduct;

    /**
     * Leaves every field unset, so initData requests nothing until updateInfo supplies a product.
     */
    public ProductFragment() {
    }

    public ProductFragment(VoCategory.ProductType productType, int curPageType, VoProduct voProduct) {
        this.productType = productType;
        this.curPageType = curPageType;
        this.voProduct = voProduct;
    }

    /**
     * Created on first use in showWaitDialog and reused afterwards. It stays null on the first
     * load from initData, so dismissWaitDialog does nothing there.
     */
    private WaitDialog dialog;

    private void dismissWaitDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * 获取说明书列表
     *
     * @param voProductSku
     */
    private void doInstructionsList(VoProductSku voProductSku) {
        // A SKU without a material code cannot be looked up, so the same "no instructions" toast
        // is shown without a request.
        if (voProductSku == null || TextUtils.isEmpty(voProductSku.getMaterialCode())) {
            ToastShowUtils.show(R.string.instructions_null);
            return;
        }
        // 请求服务器
        UserNetApi.getInstance().getInstructionsByCode(voProductSku.getMaterialCode(), new VoBaseCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e(TAG, "doInstructionsList onError: ", e);
                error2Toast(getContext(), e);
            }

            @Override
            public void onResponse(VoBase response, int id) {
                // Status "100" carries the instruction data, "113" gets the "no instructions"
                // toast, and any other status or a null response goes to status2Toast.
                if (response != null && "100".equals(response.getStatus())) {
                    VoInstructions voInstructions = JsonUtils.jsonToObject(response.getData(), VoInstructions.class);
                    // Parsed data with no instruction list is dropped silently, with no dialog and
                    // no toast.
                    if (voInstructions == null || voInstructions.getInstructionsList() == null) {
                        return;
                    }
                    // 打开说明书列表弹框
                    InstructionsDialog dialog = new InstructionsDialog(voInstructions, voProductSku);
                    // Shown through the host activity's fragment manager, so the host must be
                    // attached when the response arrives.
                    dialog.show(getAttachActivity().getSupportFragmentManager(), "InstructionsDialog");
                } else if (response != null && "113".equals(response.getStatus())) {
                    ToastShowUtils.show(R.string.instructions_null);
                } else {
                    VoBaseCallback.status2Toast(getContext(), response);
                }
            }
        });
    }

    /**
     * 获取商品sku列表
     *
     * @param productId 产品id
     */
    private void getProductSpecList(String productId) {
        // Maps the page mode to the request's info type: curPageType 1 sends "1", any other value
        // sends "2".
        int infoType = 2;
        if (curPageType == 1) {
            infoType = 1;
        }
        UserNetApi.getInstance().getProductSpecList(productId, null, "" + infoType, new VoBaseCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.e(TAG, "getProductSpecList onError: ", e);
                // A failed request is shown as a network error, which gives the empty-state view
                // its error look and retry hook.
                error2Toast(getContext(), e);
                dismissWaitDialog();
                loadStateUpdate(false, true);
            }

            @Override
            public void onResponse(VoBase response, int id) {
                // Closed before any branch, so the wait dialog goes away whatever the response
                // holds.
                dismissWaitDialog();
                if (response != null && "100".equals(response.getStatus())) {
                    JSONObject jsonObject = JsonUtils.jsonToObject(response.getData());
                    String productJson = null;
                    if (jsonObject != null) {
                        // The SKU array is nested under "productSkuInfoVO" in the data object; if
                        // the data or that key is missing, the list is not touched and the empty
                        // state is shown.
                        productJson = jsonObject.getString("productSkuInfoVO");
                    }
                    if (productJson != null) {
                        List<VoProductSku> productSkuList = JsonUtils.jsonToArray(productJson, VoProductSku.class);
                        if (productSkuList != null) {
                            // An empty array still replaces the list but shows the empty-list
                            // state over it.
                            loadStateUpdate(productSkuList.size() > 0, false);
                            updateProductSkuList(productSkuList);
                        } else {
                            loadStateUpdate(false, false);
                            VoBaseCallback.status2Toast(getContext(), response);
                        }
                    } else {
                        loadStateUpdate(false, false);
                        VoBaseCallback.status2Toast(getContext(), response);
                    }
                } else {
                    loadStateUpdate(false, false);
                    VoBaseCallback.status2Toast(getContext(), response);
                }

            }
        });
    }

    /**
     * loadState true only hides the empty view. False shows it in error or empty-list form,
     * depending on isNetError, and attaches a retry that reloads the current product with the wait
     * dialog shown.
     */
    private void loadStateUpdate(boolean loadState, boolean isNetError) {
        if (loadState) {
            binding.viewEmpty.setVisibility(View.GONE);
            return;
        }
        binding.viewEmpty.setVisibility(View.VISIBLE);
        if (isNetError) {
            binding.viewEmpty.setEmptyState(EmptyStateView.EMPTY_ERROR);
        } else {
            binding.viewEmpty.setEmptyState(EmptyStateView.EMPTY_LIST);
        }
        binding.viewEmpty.setRefreshListener(new EmptyStateView.OnEventListener() {
            @Override
            public void onRefresh() {
                if (voProduct != null) {
                    // 请求接口，获取下载列表
                    showWaitDialog();
                    getProductSpecList("" + voProduct.getId());
                }
            }
        });
    }

    private void showWaitDialog() {
        if (dialog == null) {
            dialog = new WaitDialog(getActivity());
        }
        dialog.show();
    }

    /**
     * The adapter and its click handling are built once. Later calls swap the adapter's list and
     * refresh it, so the handler always reads whichever list is current.
     */
    private void updateProductSkuList(List<VoProductSku> productSkuList) {
        if (productSkuListAdapter == null) {
            productSkuListAdapter = new ProductSkuListAdapter(getContext(), productSkuList);
            productSkuListAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(RecyclerView parent, View view, int position) {
                    // Taps that FastClickUtil reports as too quick are ignored, to avoid opening a
                    // page or dialog twice.
                    if (FastClickUtil.isFastDoubleClick()) {
                        return;
                    }
                    VoProductSku voProductSku = productSkuListAdapter.getLists().get(position);
                    // 确定跳转页面
                    if (curPageType == 1) {
                        // In firmware mode a SKU needs both a firmware name and a download URL
                        // before the download page opens.
                        if (voProductSku == null
                                || TextUtils.isEmpty(voProductSku.getFirmwareName())
                                || TextUtils.isEmpty(voProductSku.getDownloadUrl())) {
                            ToastShowUtils.show(R.string.firmware_down_null);
                            return;
                        }
                        // 完成跳转
                        FirmwareDownActivity.start(getAttachActivity(), voProductSku);

                    } else {
                        // 打开说明书列表
                        doInstructionsList(voProductSku);
                    }
                }
            });
            binding.rvProductSku.setAdapter(productSkuListAdapter);
        } else {
            productSkuListAdapter.setLists(productSkuList);
            productSkuListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void initData() {
        // Sets the header to "type > product", for example "Sensors > X1", and requests that
        // product's SKUs. Without a product it does nothing.
        if (voProduct != null) {
            // 请求接口，获取下载列表
            if (productType != null) {
                binding.tvTable.setText(productType.getTypeName() + " > " + voProduct.getProductName());
            }
            getProductSpecList("" + voProduct.getId());
        }

    }

    @Override
    protected void initView() {
        // Binds the already inflated fragment view; binding must exist before initData or any
        // response handler touches it.
        binding = FProductSkuBinding.bind(getView());
        binding.rvProductSku.setLayoutManager(new LinearLayoutManager(getContext()));
        // Gives the root a click listener, which makes it clickable so taps on empty space are
        // handled by this fragment.
        binding.clRoot.setOnClickListener(this);
    }

    /**
     * Replaces category and product but keeps curPageType. It clears the list first so the old
     * SKUs vanish while the new request runs.
     */
    public void updateInfo(VoCategory.ProductType productType, VoProduct voProduct) {
        this.productType = productType;
        this.voProduct = voProduct;
        // 设置产品列表为空
        updateProductSkuList(new ArrayList<VoProductSku>());
        // 更新后进行刷新界面
        initData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.f_product_sku;
    }

    @Override
    public void onClick(View v) {

    }
}
