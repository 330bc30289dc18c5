/*
 * Fetches product categories, lists them in a left column, and shows the selected category's
 * products in a three-column grid. getProductType loads the categories and hands them to
 * setProductTypeList, which selects the first one and calls getProductList; that call's response
 * feeds updateProductList. loadStateUpdate switches between the lists and an empty view whose
 * refresh retries the request that failed. curTypeId holds the latest requested category, so a
 * late reply for an earlier selection is dropped. Tapping a product slides a ProductFragment panel
 * over the lists, and back hides that panel before it finishes the activity.
 */
package com.fenrinia.nctapp.ui;

import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;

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
import com.fenrinia.lib_view.view.EmptyStateView;
import com.fenrinia.nctapp.R;
import com.fenrinia.nctapp.adapter.CategoryAdapter;
import com.fenrinia.nctapp.adapter.ProductListAdapter;
import com.fenrinia.nctapp.bean.VoCategory;
import com.fenrinia.nctapp.bean.VoProduct;
import com.fenrinia.nctapp.databinding.AFirmwareListBinding;
import com.fenrinia.nctapp.ui.fragment.ProductFragment;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class FirmwareListActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "FirmwareListActivity";

    private AFirmwareListBinding binding;
    private WaitDialog dialog;

    private List<VoCategory.ProductType> productTypeList;
    private CategoryAdapter categoryAdapter;
    private ProductListAdapter productListAdapter;
    /**
     * Created on the first product tap and then reused through updateInfo, so only one fragment is
     * ever placed in clProduct.
     */
    private ProductFragment mProductFragment;

    /**
     * Id of the category whose product request was issued last; callbacks compare against it, and
     * the empty-view refresh requests it again.
     */
    private String curTypeId;

    @Override
    protected int getLayoutId() {
        return R.layout.a_firmware_list;
    }

    @Override
    protected void initData() {
        String title = getString(R.string.title_firmware_down);
        // Reads binding, so initView must already have run.
        binding.includeTitle.tvRight.setVisibility(View.VISIBLE);
        binding.includeTitle.tvRight.setText(R.string.local_firmware);
        binding.includeTitle.tvRight.setOnClickListener(this);
        binding.includeTitle.tvTitle.setText(title);

        // The wait dialog opened here stays up through the first product request and is closed by
        // that request's callback.
        getProductType();
    }

    @Override
    protected void initView() {
        // Every other method reaches views through binding, so this must be set before any of them
        // runs.
        binding = AFirmwareListBinding.bind(getRootView());
        binding.includeTitle.ivBack.setOnClickListener(this);

        binding.rvCategory.setLayoutManager(new LinearLayoutManager(activity));
        GridLayoutManager layoutManager = new GridLayoutManager(activity, 3);
        binding.rvDevices.setLayoutManager(layoutManager);
        // the first item spans the whole row
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Position 0 is the search entry added by updateProductList; giving it all 3 spans
                // puts it alone on the first row, so 6 products then fill two full rows below it.
                if (position == 0){
                    return layoutManager.getSpanCount();
                }
                return 1;
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            exit();
        } else if (id == R.id.tv_right) {
            jumpActivity(LocalFirmwareActivity.class);
        }
    }

    private void dismissWaitDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Shared by the back icon and the system back key: a visible product panel slides out and the
     * activity stays; otherwise the activity finishes.
     */
    private void exit() {
        if (binding.clProduct.getVisibility() == View.VISIBLE) {
            binding.clProduct.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.window_right_out));
            binding.clProduct.setVisibility(View.GONE);
        } else {
            finish();
        }
    }

    private void getProductList(String typeId) {
        // Set before the request so any reply for an earlier category fails the checks below.
        curTypeId = typeId;
        UserNetApi.getInstance().getProductFirmwareList(null, typeId, new VoBaseCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Example: the user taps category A, then B; A's late reply carries typeId A while
                // curTypeId is B, so it returns here and cannot overwrite B's grid or empty state.
                if (!TextUtils.equals(typeId, curTypeId)) return;
                LogUtils.e(TAG, "getProductInfoList onError：", e);
                error2Toast(activity, e);
                dismissWaitDialog();
                // hasCategory false keeps the category column visible, and the refresh then
                // requests curTypeId's products again.
                loadStateUpdate(false,false ,true);
            }

            @Override
            public void onResponse(VoBase baseEntity, int id) {
                if (!TextUtils.equals(typeId, curTypeId)) return;
                dismissWaitDialog();
                // Only status "100" counts as success, and data must be a JSON object whose
                // productInfoVOList field holds the product array.
                if (baseEntity != null && "100".equals(baseEntity.getStatus())) {
                    JSONObject jsonObject = JsonUtils.jsonToObject(baseEntity.getData());
                    String arrayJson = null;
                    if (jsonObject != null) {
                        arrayJson = jsonObject.getString("productInfoVOList");
                    }
                    if (arrayJson != null) {
                        List<VoProduct> productList = JsonUtils.jsonToArray(arrayJson, VoProduct.class);
                        if (productList != null) {
                            // An empty but parsed array shows the empty-list view while the
                            // categories stay usable, and the grid is cleared with no search
                            // entry.
                            loadStateUpdate(productList.size() > 0,false, false);
                            updateProductList(productList);
                            return;
                        }
                    }
                }

                // A wrong status, a missing field or a failed parse all end here.
                loadStateUpdate(false,false, false);
                status2Toast(activity, baseEntity);
            }
        });
    }

    /**
     * result true shows the grid and the category column. false shows the empty view. hasCategory
     * true means the category request failed, so the column is hidden and refresh reloads
     * categories. Otherwise refresh reloads curTypeId's products, or the categories if curTypeId
     * is null. isNoNetwork picks the error art over the empty-list art.
     */
    private void loadStateUpdate(boolean result, boolean hasCategory, boolean isNoNetwork) {
        if (result) {
            binding.viewEmpty.setVisibility(View.GONE);
            binding.rvDevices.setVisibility(View.VISIBLE);
            binding.rvCategory.setVisibility(View.VISIBLE);
        } else {
            binding.viewEmpty.setVisibility(View.VISIBLE);
            binding.rvDevices.setVisibility(View.GONE);
            if (hasCategory){
                binding.rvCategory.setVisibility(View.GONE);
            }else {
                binding.rvCategory.setVisibility(View.VISIBLE);
            }

            if (isNoNetwork) {
                binding.viewEmpty.setEmptyState(EmptyStateView.EMPTY_ERROR);
            } else {
                binding.viewEmpty.setEmptyState(EmptyStateView.EMPTY_LIST);
            }
            // A new listener is set on each failure, capturing that call's hasCategory, so refresh
            // always retries the latest failed step.
            binding.viewEmpty.setRefreshListener(new EmptyStateView.OnEventListener() {
                @Override
                public void onRefresh() {
                    showWaitDialog();
                    if (!hasCategory && curTypeId != null){
                        getProductList(curTypeId);
                    }else {
                        getProductType();
                    }
                }
            });
        }
    }

    private void setProductTypeList(List<VoCategory.ProductType> productTypeList) {
        this.productTypeList = productTypeList;
        categoryAdapter = new CategoryAdapter(activity, productTypeList);
        categoryAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, View view, int position) {
                // Tapping the category that is already selected does nothing.
                if (categoryAdapter.getSelectIndex() == position) return;
                // Clears the grid and hides the empty view before the new request, so the previous
                // category's products never appear under the new selection.
                updateProductList(new ArrayList<>());
                loadStateUpdate(true,false, false);
                categoryAdapter.setSelectIndex(position);
                getProductList(productTypeList.get(position).getId());
            }
        });
        binding.rvCategory.setAdapter(categoryAdapter);
        // With a non-empty list, the first category is selected and its products are requested at
        // once.
        if (productTypeList != null && productTypeList.size() > 0) {
            categoryAdapter.setSelectIndex(0);
            getProductList(productTypeList.get(0).getId());
        }
    }

    private void showProductSkuUi(VoProduct product) {
        if (product == null || categoryAdapter == null) return;
        // The category is taken from the adapter's current selection, so the panel matches the
        // category whose products are in the grid.
        VoCategory.ProductType productType = categoryAdapter.getLists().get(categoryAdapter.getSelectIndex());
        if (mProductFragment == null) {
            mProductFragment = new ProductFragment(productType, 1, product);
            // The first tap attaches the fragment into clProduct; later taps only refresh it
            // through updateInfo.
            getSupportFragmentManager().beginTransaction().replace(binding.clProduct.getId(), mProductFragment).commit();
        }else {
            mProductFragment.updateInfo(productType, product);
        }
        binding.clProduct.setVisibility(View.VISIBLE);
        binding.clProduct.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.window_right_in));
    }

    private void showWaitDialog() {
        // One dialog is created lazily and reused by every request.
        if (dialog == null) {
            dialog = new WaitDialog(activity);
        }
        dialog.show();
    }

    private void updateProductList(final List<VoProduct> list) {
        // placeholder entry at the head of the list opens the product search
        if (list != null && list.size() > 0) list.add(0, new VoProduct());
        // The list is changed in place: for example, 4 products become 5 entries with the search
        // entry at index 0. An empty list gets no entry.
        if (productListAdapter == null) {
            productListAdapter = new ProductListAdapter(activity, list);
            productListAdapter.setSynopsis(false);
            productListAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(RecyclerView recyclerView, View view, int position) {
                    // A rapid second tap is ignored so the panel or the search screen does not
                    // open twice.
                    if (FastClickUtil.isFastDoubleClick()) return;
                    VoProduct product = productListAdapter.getLists().get(position);
                    // Entries with a null id open the product search (mode 1) instead of the
                    // product panel.
                    if(product.getId()!=null) {
                        showProductSkuUi(product);
                    }else {
                        ProductSearchActivity.start(FirmwareListActivity.this,1);
                    }
                }
            });
            binding.rvDevices.setAdapter(productListAdapter);
        } else {
            // After the first call, the adapter keeps its listener and only swaps the list and
            // redraws the whole grid.
            productListAdapter.setLists(list);
            productListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onBackPressed() {
       // Routed through exit so back closes an open product panel before the activity.
       exit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    /**
     * Opens the wait dialog and requests categories with argument "1". On success with total > 0,
     * the dialog stays open for the product request that setProductTypeList starts.
     */
    private void getProductType(){
        showWaitDialog();
        UserNetApi.getInstance().getProductType("1", new VoBaseCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.e(TAG, "getProductType onError：", e);
                error2Toast(activity, e);
                dismissWaitDialog();
                // hasCategory true hides the category column, and the refresh reloads the
                // categories.
                loadStateUpdate(false,true, true);
            }

            @Override
            public void onResponse(VoBase baseEntity, int id) {
                if (baseEntity != null && "100".equals(baseEntity.getStatus())) {
                    VoCategory voCategory = JsonUtils.jsonToObject(baseEntity.getData(), VoCategory.class);
                    if (voCategory != null && voCategory.getTotal() > 0) {
                        setProductTypeList(voCategory.getProductTypeVOList());
                        return;
                    }
                }
                dismissWaitDialog();
                loadStateUpdate(false,true, false);
                status2Toast(activity, baseEntity);
            }
        });
    }
}
