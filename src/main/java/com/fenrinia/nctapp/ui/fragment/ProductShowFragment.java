/*
 * Shows a two-column staggered grid of product SKUs loaded from the server, and opens a scan
 * dialog from the scan icon. initView sets up the grid and works out itemMargin. initData starts
 * the request, and a usable response goes to setDataList, which builds the adapter with that
 * margin and the list. Tapping an item opens a web page with share data taken from the same list.
 * A scanned text goes to CodeTextManager. A dialog whose result arrives after the parent's state
 * was saved is kept in the scanDialog field, and onResume dismisses it.
 */
package com.fenrinia.nctapp.ui.fragment;

import android.content.Context;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.alibaba.fastjson.JSONObject;
import com.fenrinia.lib_common.base.BaseActivity;
import com.fenrinia.lib_common.base.BaseAdapter;
import com.fenrinia.lib_common.base.BaseFragment;
import com.fenrinia.lib_common.utils.FastClickUtil;
import com.fenrinia.lib_common.utils.JsonUtils;
import com.fenrinia.lib_common.utils.LogUtils;
import com.fenrinia.lib_common.utils.ScreenUtils;
import com.fenrinia.lib_use_info.api.NetApiConstant;
import com.fenrinia.lib_use_info.api.UserNetApi;
import com.fenrinia.lib_use_info.api.VoBaseCallback;
import com.fenrinia.lib_use_info.bean.VoBase;
import com.fenrinia.lib_view.activity.ScanCodeDialogFragment;
import com.fenrinia.lib_view.activity.WebActivity;
import com.fenrinia.lib_view.activity.ScanCallbackUtils;
import com.fenrinia.lib_view.bean.VoWebShare;
import com.fenrinia.nctapp.R;
import com.fenrinia.nctapp.adapter.ProductShowAdapter;
import com.fenrinia.nctapp.bean.VoProductSku;
import com.fenrinia.nctapp.databinding.FragmentProductShowBinding;
import com.fenrinia.nctapp.model.CodeTextManager;

import java.util.List;

import okhttp3.Call;

public class ProductShowFragment extends BaseFragment<BaseActivity> implements View.OnClickListener {

    private static final String TAG = "ProductShowFragment";
    private Context mContext;
    private FragmentProductShowBinding binding;
    /**
     * Stays null except when onResult could not dismiss its dialog because state was already
     * saved; onResume dismisses it and sets it back to null.
     */
    private ScanCodeDialogFragment scanDialog;
    /**
     * Horizontal gap in pixels, set in initView and passed to ProductShowAdapter, so initView must
     * run before setDataList.
     */
    private int itemMargin;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_product_show;
    }

    @Override
    protected void initView() {

        mContext = getContext();
        // Binds to the view that already exists, so this only works once the fragment's view has
        // been created.
        binding = FragmentProductShowBinding.bind(getView());
        binding.ivScan.setOnClickListener(this);

        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, RecyclerView.VERTICAL);
        // With GAP_HANDLING_NONE the layout manager does not move items between the two spans to
        // close gaps.
        staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        binding.recyclerView.setLayoutManager(staggeredGridLayoutManager);

        int itemWidth = (int) mContext.getResources().getDimension(R.dimen.dp_168);
        int screenWidth = ScreenUtils.getScreenWidth(mContext);
        int listWidth = itemWidth * 2;
        // The leftover width is split into three equal gaps: left, middle and right. For example,
        // a 1080 px screen and 336 px items give listWidth 672 and itemMargin (1080-672)/3 = 136.
        // Integer division drops any remainder.
        itemMargin = (screenWidth-listWidth)/3;

        // The list is made two items plus two gaps wide. With 672 + 2*136 = 944 px, that leaves
        // 136 px outside it, which matches the gaps inside.
        binding.recyclerView.getLayoutParams().width = listWidth + itemMargin*2;

    }

    @Override
    protected void initData() {
        getProductList();
    }

    private void getProductList(){

        UserNetApi.getInstance().getProductShowList(new VoBaseCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.e(TAG,"getProductInfoList onError：",e);
                VoBaseCallback.error2Toast(mContext,e);
            }

            @Override
            public void onResponse(VoBase response, int id) {
                // Only status "100" is handled as success. A null response or any other status, a
                // missing "productSkuInfoVO" key, or a list that fails to parse all fall through
                // to the status toast below.
                if (response!=null&&"100".equals(response.getStatus())){
                    JSONObject object = JsonUtils.jsonToObject(response.getData());
                    String productStr = null;
                    if (object!=null){
                        productStr = object.getString("productSkuInfoVO");
                    }
                    if (productStr != null){
                        List<VoProductSku> productSkuList = JsonUtils.jsonToArray(productStr, VoProductSku.class);
                        LogUtils.d(TAG, "onResponse: "+productSkuList);
                        if (productSkuList != null){
                            setDataList(productSkuList);
                            return;
                        }
                    }
                }
                // Reached on every path that did not return after setDataList.
                VoBaseCallback.status2Toast(mContext,response);
            }
        });
    }

    private void setDataList(List<VoProductSku> productList){
        // A new adapter is built on each call, and the click listener reads positions from this
        // same productList.
        BaseAdapter baseAdapter = new ProductShowAdapter(mContext, productList,itemMargin);
        baseAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position) {
                // Fast repeated taps are ignored, so one tap starts only one WebActivity.
                if (FastClickUtil.isFastDoubleClick()) return;
                VoWebShare voWebShare = new VoWebShare();
                voWebShare.setTitle(productList.get(position).getProductSkuName());
                // The share message is the SKU model followed by the product_introduce string.
                voWebShare.setMsg(productList.get(position).getProductSkuModel()+getString(R.string.product_introduce));
                voWebShare.setUrl(NetApiConstant.getProductShowInfoUrl(productList.get(position).getId()));
                voWebShare.setImgUrl(productList.get(position).getProductSkuImgurl());

                WebActivity.start(mContext,voWebShare);
            }
        });
        binding.recyclerView.setAdapter(baseAdapter);
    }

    @Override
    public void onClick(View v) {
        // The same fast-click guard applies to the scan icon.
        if (FastClickUtil.isFastDoubleClick()) return;
        switch (v.getId()){
            case R.id.iv_scan:
                doScan();
                break;
        }
    }

    private void doScan(){
        // A new dialog is created on every scan, and mode 0 is passed to its constructor.
        ScanCodeDialogFragment scanDialog = new ScanCodeDialogFragment(0);
        scanDialog.setFilter(false);
        scanDialog.show(getParentFragmentManager(), "ScanCodedialog");
        scanDialog.setOnScanCallback(new ScanCodeDialogFragment.OnScanCallback() {
            @Override
            public void onResult(String text) {
                Log.d(TAG, "onResult: --->"+text);

                // The text is passed to CodeTextManager first, then scanning is unpaused and the
                // dialog is closed.
                CodeTextManager.getInstance().decodeMessage(getAttachActivity(),text);
                scanDialog.setPauseScan(false);
                try {
                    // FragmentManager does not allow a dismissal to be committed once state is
                    // saved, so in that case the dialog is handed to the field for onResume. The
                    // catch also covers getParentFragmentManager throwing when the fragment is no
                    // longer attached.
                    if (!getParentFragmentManager().isStateSaved()){
                        scanDialog.dismiss();
                    }else {
                        // dismissed later in onResume once state can be changed again
                        ProductShowFragment.this.scanDialog = scanDialog;
                    }
                }catch (Exception e){
                    Log.e(TAG, "onResult: ", e);
                }
            }

            @Override
            public void onRightClick() {
            }

            @Override
            public void onDismissCallback() {
                // Passes this callback object, not the fragment, to ScanCallbackUtils.
                ScanCallbackUtils.notifyDismiss(this);
            }

        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Finishes a dismissal that onResult had to put off.
        if (scanDialog != null){
            scanDialog.dismiss();
            scanDialog = null;
        }
    }

}
