/*
 * Shows product categories and, for the selected category, a grid of products, in either the
 * overview-search mode or the firmware-download mode chosen at launch. initData fetches the
 * categories. A successful fetch selects the first category and requests its products, and the
 * wait dialog opened for the categories is dismissed by that product response. curTypeId marks the
 * latest product request, so late replies for other categories are dropped. The grid gets a blank
 * header item that opens the search screen and, in overview mode, a filter that re-queries with
 * curFilterType. Tapping a product slides a ProductFragment into clProduct, which back and the
 * title arrow hide before the screen is left.
 */
package com.fenrinia.nctapp.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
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
import com.fenrinia.nctapp.databinding.AProductListBinding;
import com.fenrinia.nctapp.ui.fragment.ProductFragment;
import com.fenrinia.nctapp.ui.popupwindow.FilterWindow;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ProductListActivity extends BaseActivity implements View.OnClickListener {

    public static final int PAGE_TYPE_SYNOPSIS = 0;// 概论查询
    public static final int PAGE_TYPE_DOWN = 1;// 固件下载

    private static final String TAG = "ProductListActivity";

    private AProductListBinding binding;
    private WaitDialog dialog;

    private CategoryAdapter categoryAdapter;
    private ProductListAdapter productListAdapter;

    private List<VoCategory.ProductType> productTypeList;

    private ProductFragment mProductFragment;

    private int curPageType = PAGE_TYPE_SYNOPSIS;// 当前页面类型，默认为概论查询页

    private String curTypeId;// 当前分类类别ID
    private int curFilterType = 0;// 当前筛选类型

    /**
     * Any page type other than PAGE_TYPE_DOWN is turned into PAGE_TYPE_SYNOPSIS, so the extra only
     * ever carries these two values.
     */
    public static void start(BaseActivity activity, int pageType) {
        Intent intent = new Intent(activity, ProductListActivity.class);
        intent.putExtra("pageType", (pageType == PAGE_TYPE_DOWN) ? PAGE_TYPE_DOWN : PAGE_TYPE_SYNOPSIS);
        activity.jumpActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.a_product_list;
    }

    @Override
    protected void initView() {
        binding = AProductListBinding.bind(getRootView());
        binding.includeTitle.ivBack.setOnClickListener(this);

        binding.rvCategory.setLayoutManager(new LinearLayoutManager(activity));// 分类
        // 产品列表，每行3个
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 3);
        binding.rvDevices.setLayoutManager(gridLayoutManager);
        // Position 0 spans all three columns because updateProductList puts the blank header item
        // there. Every product takes one cell.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // 第一个数据仅展示一行内容（概论查询）
                return (position == 0) ? gridLayoutManager.getSpanCount() : 1;
            }
        });
    }

    @Override
    protected void initData() {
        // The title's right action opens local instructions in overview mode and local firmware in
        // download mode (see onClick).
        curPageType = getIntent().getIntExtra("pageType", PAGE_TYPE_SYNOPSIS);

        String title = getString(R.string.title_synopsis_check);
        if (curPageType == PAGE_TYPE_DOWN) {
            title = getString(R.string.title_firmware_down);

            binding.includeTitle.tvRight.setVisibility(View.VISIBLE);
            binding.includeTitle.tvRight.setText(R.string.local_firmware);
            binding.includeTitle.tvRight.setOnClickListener(this);

        } else if (curPageType == PAGE_TYPE_SYNOPSIS) {
            title = getString(R.string.title_synopsis_check);

            binding.includeTitle.tvRight.setVisibility(View.VISIBLE);
            binding.includeTitle.tvRight.setText(R.string.local_instructions);
            binding.includeTitle.tvRight.setOnClickListener(this);
        }
        binding.includeTitle.tvTitle.setText(title);
        // 获取产品分类
        getProductType();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                exit();
                break;
            case R.id.tv_right:
                if (curPageType == PAGE_TYPE_SYNOPSIS) {
                    // 本地使用说明列表
                    jumpActivity(LocalInstructionsActivity.class);
                } else {
                    // 本地固件列表
                    jumpActivity(LocalFirmwareActivity.class);
                }
                break;
        }
    }

    /**
     * 获取产品分类
     */
    private void getProductType() {
        // The dialog shown here stays up on success. It is dismissed only on failure or when a
        // product-list response for the current category arrives.
        showWaitDialog(); // 获取产品分类

        UserNetApi.getInstance().getProductType("1", new VoBaseCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.e(TAG, "getProductType onError：", e);
                VoBaseCallback.error2Toast(activity, e);

                dismissWaitDialog();

                loadStateUpdate(false, true, true);
            }

            @Override
            public void onResponse(VoBase vo, int id) {
                boolean loadSuccess = false;
                // Success needs status "100" and a positive total. Anything else hides the
                // category list and shows the empty state, using the error variant only when the
                // request itself failed.
                if (vo != null && "100".equals(vo.getStatus())) {
                    VoCategory category = JsonUtils.jsonToObject(vo.getData(), VoCategory.class);
                    if (category != null && category.getTotal() > 0) {
                        loadSuccess = true;

                        List<VoCategory.ProductType> productTypes = category.getProductTypeVOList();

                        setProductTypeList(productTypes);
                    }
                }
                if (!loadSuccess) {
                    dismissWaitDialog();

                    loadStateUpdate(false, true, false);
                    VoBaseCallback.status2Toast(activity, vo);
                }
            }
        });
    }

    /**
     * 获取产品类型列表
     *
     * @param productTypes 分类
     */
    private void setProductTypeList(List<VoCategory.ProductType> productTypes) {
        this.productTypeList = productTypes;

        categoryAdapter = new CategoryAdapter(activity, productTypes);
        categoryAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position) {
                // 已经是当前状态，则无需操作
                if (categoryAdapter.getSelectIndex() == position) return;

                // Tapping the already selected category returns early, so no duplicate request is
                // sent. Otherwise the grid is cleared and the lists made visible at once, and the
                // new request runs without the wait dialog.
                updateProductList(new ArrayList<VoProduct>());// 清空
                loadStateUpdate(true, false, false);// 刷新

                categoryAdapter.setSelectIndex(position);

                // 查询该类型下的产品列表
                getProductList(productTypes.get(position).getId());
            }
        });

        binding.rvCategory.setAdapter(categoryAdapter);

        // 默认查询第一个分类
        if (productTypes != null && productTypes.size() > 0) {
            // The first category is selected by default. Null or empty categories select nothing
            // and start no product request.
            categoryAdapter.setSelectIndex(0);

            // 查询该类型下的产品列表
            getProductList(productTypes.get(0).getId());
        }
    }

    /**
     * 获取当前分类下产品列表
     *
     * @param typeId 分类ID
     */
    private void getProductList(String typeId) {
        // Recorded before the request so the callbacks can compare their captured typeId with it.
        // For example, after tapping category A and then B, A's late reply is ignored.
        this.curTypeId = typeId;

        // 筛选类型是否只查询固件信息
        String firmwareType = (curFilterType == 1) ? "1" : null;

        // Filter type 1 asks the server for firmware entries only; any other filter sends null.
        UserNetApi.getInstance().getProductInfoList(null, typeId, firmwareType, new VoBaseCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (!TextUtils.equals(typeId, curTypeId)) return;
                LogUtils.e(TAG, "getProductInfoList onError：", e);
                VoBaseCallback.error2Toast(activity, e);

                dismissWaitDialog();

                loadStateUpdate(false, false, true);
            }

            @Override
            public void onResponse(VoBase vo, int id) {
                // A stale reply returns before dismissing the dialog, leaving that to the reply
                // for the current category.
                if (!TextUtils.equals(typeId, curTypeId)) return;
                dismissWaitDialog();

                boolean loadSuccess = false;
                if (vo != null && "100".equals(vo.getStatus())) {
                    String productInfoList = null;

                    JSONObject object = JsonUtils.jsonToObject(vo.getData());
                    if (object != null) {
                        // The product array is read from the "productInfoVOList" key of the data
                        // object.
                        productInfoList = object.getString("productInfoVOList");
                    }
                    if (productInfoList != null) {
                        List<VoProduct> products = JsonUtils.jsonToArray(productInfoList, VoProduct.class);
                        if (products != null) {
                            loadSuccess = true;

                            // A valid but empty list shows the empty-list state while keeping the
                            // category list visible.
                            loadStateUpdate((products.size() > 0), false, false);// 刷新

                            updateProductList(products);
                        }
                    }
                }
                if (!loadSuccess) {
                    loadStateUpdate(false, false, false);
                    VoBaseCallback.status2Toast(activity, vo);
                }
            }
        });
    }

    /**
     * 更新产品列表缓存数据
     */
    private void updateProductList(List<VoProduct> products) {
        // The passed list is changed in place: three products become four items, with the blank
        // header at index 0. An empty list gets no header.
        if (products != null && products.size() > 0) {
            // 插入空数据在头部，用于实现概论查询功能入口
            products.add(0, new VoProduct());
        }

        // The adapter, its synopsis flag and its listeners are set only once. Later calls just
        // swap the list and refresh.
        if (productListAdapter == null) {
            productListAdapter = new ProductListAdapter(activity, products);
            productListAdapter.setSynopsis(curPageType == PAGE_TYPE_SYNOPSIS);
            productListAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(RecyclerView parent, View view, int position) {
                    // 防止短时间内多次点击响应产生bug
                    if (FastClickUtil.isFastDoubleClick()) return;

                    VoProduct product = productListAdapter.getLists().get(position);
                    // Only the header has a null id, so it opens the search screen. Real products
                    // open the spec panel.
                    if (product.getId() != null) {
                        // 显示产品规格
                        showProductSkuUi(product);
                    } else {
                        // 概论查询
                        ProductSearchActivity.start(ProductListActivity.this, curPageType);
                    }
                }
            });

            // The filter icon is wired only in overview mode.
            if (productListAdapter.isSynopsis()) {
                // 筛选
                productListAdapter.setOnChildClickListener(R.id.iv_filter, new BaseAdapter.OnChildClickListener() {
                    @Override
                    public void onChildClick(RecyclerView parent, View view, int position) {
                        FilterWindow filterWindow = new FilterWindow(activity, curFilterType);
                        filterWindow.setOnFilterListener(new FilterWindow.OnFilterListener() {
                            @Override
                            public void onFilter(int filterType) {
                                // The chosen filter is kept for all later product requests, and
                                // the current category is re-queried at once.
                                curFilterType = filterType;
                                getProductList(curTypeId);

                                LogUtils.d(TAG, "onFilter: " + filterType);
                            }
                        });
                        filterWindow.show(view);
                    }
                });
            }

            binding.rvDevices.setAdapter(productListAdapter);
        } else {
            productListAdapter.setLists(products);
            productListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 显示正在加载提示
     **/
    private void showWaitDialog() {
        // The dialog is created on first use and reused after that.
        if (dialog == null) {
            dialog = new WaitDialog(activity);
        }
        dialog.show();
    }

    /**
     * 隐藏正在加载提示
     **/
    private void dismissWaitDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * 加载状态修改
     */
    private void loadStateUpdate(boolean success, boolean isCategory, boolean isError) {
        // isCategory says the failure came from the category request, which also hides the
        // category list. isError picks the error picture over the empty-list picture.
        if (success) {
            binding.viewEmpty.setVisibility(View.GONE);
            binding.rvDevices.setVisibility(View.VISIBLE);
            binding.rvCategory.setVisibility(View.VISIBLE);
        } else {
            binding.viewEmpty.setVisibility(View.VISIBLE);
            binding.rvDevices.setVisibility(View.GONE);
            if (isCategory) {
                binding.rvCategory.setVisibility(View.GONE);
            } else {
                binding.rvCategory.setVisibility(View.VISIBLE);
            }

            if (isError) {
                binding.viewEmpty.setEmptyState(EmptyStateView.EMPTY_ERROR);
            } else {
                binding.viewEmpty.setEmptyState(EmptyStateView.EMPTY_LIST);
            }
            // The retry listener is replaced on every failure, so a retry follows the latest
            // failure.
            binding.viewEmpty.setRefreshListener(new EmptyStateView.OnEventListener() {
                @Override
                public void onRefresh() {
                    // Categories are fetched again when they failed or no category was ever
                    // requested. Otherwise only the current category is re-queried.
                    showWaitDialog();

                    if (isCategory || curTypeId == null) {
                        // 未获取到当前产品分类类型，需重新获取分类
                        getProductType();
                    } else {
                        // 已获取到产品分类，可直接查询当前分类类型的产品列表
                        getProductList(curTypeId);
                    }
                }
            });
        }
    }

    /**
     * 显示产品规格
     *
     * @param product 产品
     */
    private void showProductSkuUi(VoProduct product) {
        if (product != null && categoryAdapter != null) {
            // The category passed along is the one currently selected in the category list.
            VoCategory.ProductType category = categoryAdapter.getLists().get(categoryAdapter.getSelectIndex());
            // The fragment is added to clProduct only once. Later taps reuse it and update its
            // data.
            if (mProductFragment == null) {
                mProductFragment = new ProductFragment(category, curPageType, product);
                getSupportFragmentManager().beginTransaction().replace(binding.clProduct.getId(), mProductFragment).commit();
            } else {
                mProductFragment.updateInfo(category, product);
            }

            // The panel is made visible and slid in from the right.
            binding.clProduct.setVisibility(View.VISIBLE);
            Animation animation = AnimationUtils.loadAnimation(activity, R.anim.window_right_in);
            binding.clProduct.startAnimation(animation);
        }
    }

    /**
     * Hardware back goes through exit, so an open product panel closes before the activity does.
     */
    @Override
    public void onBackPressed() {
        exit();
    }

    private void exit() {
        // An open panel is slid out and hidden. The activity finishes only when the panel is
        // already hidden.
        if (binding.clProduct.getVisibility() == View.VISIBLE) {
            Animation animation = AnimationUtils.loadAnimation(activity, R.anim.window_right_out);
            binding.clProduct.startAnimation(animation);
            binding.clProduct.setVisibility(View.GONE);
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Dismisses a still-open wait dialog and drops the reference as the activity is destroyed.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
