/*
 * Shows a paged, searchable and filterable list of people fetched from the server through
 * NetworkData into an AccessPersonnelAdapter. queryFaceList builds each request from shared state
 * (pageIndex, pageCount, curFilterType and the search box text). Pull-to-refresh, the search icon,
 * the Enter key and a new filter choice all reset pageIndex to 0 before querying, while load-more
 * increments it. A response for page 0 replaces the rows and later pages append to them. Because
 * queryFaceList reads binding and adapter, initView must have run before initData starts the first
 * load. Tapping a row opens PersonnelImgDialog, and an image URL it reports is written into that
 * row's first face entry.
 */
package com.fenrinia.module_xcaccess.ui.fragment;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.internal.ProgressDrawable;
import com.scwang.smartrefresh.layout.internal.pathview.PathsDrawable;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.fenrinia.lib_common.base.BaseAdapter;
import com.fenrinia.lib_common.base.BaseFragment;
import com.fenrinia.lib_common.utils.JsonUtils;
import com.fenrinia.lib_common.utils.KeyboardUtil;
import com.fenrinia.lib_common.utils.LogUtils;
import com.fenrinia.lib_common.utils.ObjectUtils;
import com.fenrinia.lib_use_info.api.VoBaseCallback;
import com.fenrinia.module_xcaccess.R;
import com.fenrinia.module_xcaccess.api.AccessResultCode;
import com.fenrinia.module_xcaccess.api.AccessBaseCallback;
import com.fenrinia.module_xcaccess.api.AccessVoBase;
import com.fenrinia.module_xcaccess.api.NetworkData;
import com.fenrinia.module_xcaccess.api.adapter.AccessPersonnelAdapter;
import com.fenrinia.module_xcaccess.api.model.AccessPersonBean;
import com.fenrinia.module_xcaccess.common.Constant;
import com.fenrinia.module_xcaccess.databinding.FragmentAccessPersonnelBinding;
import com.fenrinia.module_xcaccess.dialog.PersonnelImgDialog;
import com.fenrinia.module_xcaccess.ui.activity.AccessLoginActivity;
import com.fenrinia.module_xcaccess.ui.popupwindow.FilterWindow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 人员
 */
public class PersonnelAccessFragment extends BaseFragment implements View.OnClickListener {

    private FragmentAccessPersonnelBinding binding;

    private static final String TAG = "PersonnelAccess";

    private AccessPersonnelAdapter adapter;

    /**
     * pageIndex is the zero-based page number shared by every caller of queryFaceList, and
     * pageCount is the fixed page size sent with each request, so pageIndex 2 asks for rows 40 to
     * 59.
     */
    private int pageIndex = 0, pageCount = 20;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_access_personnel;
    }

    @Override
    protected void initData() {
        // The first load asks for page 0 with the all filter and whatever the search box holds.
        queryFaceList();
    }

    /**
     * 获取成员列表
     */
    private void queryFaceList() {
        // Every parameter is sent as a jsondata[...] form field, and simple is always "2".
        Map<String, String> param = new HashMap<>();
        param.put("jsondata[userid]", Constant.USERID);
        param.put("jsondata[token]", Constant.TOKEN);
        param.put("jsondata[pageindex]", pageIndex + "");
        param.put("jsondata[pagecount]", pageCount + "");
        param.put("jsondata[simple]", "2");
        // The invalid flag is sent only for the error filter, and the all filter leaves it out.
        if (curFilterType == FilterWindow.FILTER_TYPE_ERROR) {
            param.put("jsondata[invalid]", "1");
        }
        // The text is trimmed, so a box holding only spaces sends no fuzzy key at all.
        String search = binding.editSearch.getText().toString().trim();
        if (search.length() > 0) {
            param.put("jsondata[fuzzy]", search);
        }

        LogUtils.d(TAG, "queryFaceList: " + param);
        NetworkData.getInstance().queryPersonList(param, new AccessBaseCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                AccessBaseCallback.error2Toast(getContext(), e);
                // A failed load-more gives its page back so the next attempt asks for it again.
                if (pageIndex > 0) {
                    pageIndex--;
                }
                // Both finish calls are made because the request may have come from either a
                // refresh or a load-more.
                if (binding.refreshLayout != null) {
                    binding.refreshLayout.finishRefresh(true);
                    binding.refreshLayout.finishLoadmore();
                }
            }

            @Override
            public void onResponse(AccessVoBase voBase, int id) {
                if (voBase != null) {
                    if (binding.refreshLayout != null) {
                        binding.refreshLayout.finishRefresh(true);
                        binding.refreshLayout.finishLoadmore();
                    }
                    if (AccessResultCode.success.equals(voBase.getCode())) {
                        AccessPersonBean codeResultVo = JsonUtils.jsonToObject(voBase.getData(), AccessPersonBean.class);
                        // An empty or unparsable page leaves the current rows alone. Search and
                        // filter clear the adapter before querying, but pull-to-refresh does not,
                        // so there an empty first page keeps the old rows.
                        if (codeResultVo != null && codeResultVo.getRows() != null && codeResultVo.getRows().size() > 0) {
                            // Page 0 replaces the whole list, and any later page is appended after
                            // the rows already shown.
                            if (pageIndex == 0) {
                                adapter.setLists(codeResultVo.getRows());
                            } else {
                                adapter.addLists(codeResultVo.getRows());
                            }
                        }

                        // total comes from a string and falls back to 0 when it is missing or
                        // unparsable. With a total of 45, the list holds 40 rows after pages 0 and
                        // 1, so load-more stays on; after page 2 it holds 45 and load-more is
                        // turned off.
                        int total = codeResultVo == null ? 0 : ObjectUtils.stringToInt(codeResultVo.getTotal(), 0);
                        LogUtils.d(TAG, "queryFaceList: " + total + "--->" + adapter.getLists().size());
                        binding.refreshLayout.setEnableLoadmore(total > adapter.getLists().size());

                    } else if (AccessResultCode.errorToken.equals(voBase.getCode())) {
                        AccessBaseCallback.status2Toast(getContext(), voBase.getCode(), voBase.getMsg());
                        getAttachActivity().jumpActivity(AccessLoginActivity.class);
                        getAttachActivity().finish();
                    } else {
                        AccessBaseCallback.status2Toast(getContext(), voBase.getCode(), voBase.getMsg());
                    }
                } else {
                    VoBaseCallback.jsonError2Toast(getContext());
                }

                // This runs after every response branch, so the empty view tracks the adapter
                // contents, including after an error code.
                if (adapter.getLists() != null && adapter.getLists().size() > 0) {
                    binding.viewEmpty.setVisibility(View.GONE);
                } else {
                    binding.viewEmpty.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    /**
     * 刷新和加载更多ui更新
     */
    private void setRefreshAndLoadUi() {
        // Builds a black classic header and a black ball-pulse footer, and wires refresh to page 0
        // and load-more to the next page.
        binding.refreshLayout.setEnableRefresh(true);//启用刷新
        ClassicsHeader header = new ClassicsHeader(getContext());
        // The last-update text is hidden, so its colour only matters if it is shown again.
        header.getLastUpdateText().setVisibility(View.GONE);
        header.getLastUpdateText().setTextColor(Color.BLACK);
        header.getTitleText().setTextColor(Color.BLACK);
        PathsDrawable drawable = new PathsDrawable(); //加载箭头颜色设定代码
        drawable.parserColors(Color.BLACK);
        // The path data string is parsed into the drawable used as the header arrow.
        drawable.parserPaths("M20,12l-1.41,-1.41L13,16.17V4h-2v12.17l-5.58,-5.59L4,12l8,8 8,-8z");
        header.getArrowView().setImageDrawable(drawable);

        ProgressDrawable progressDrawable = new ProgressDrawable();
        progressDrawable.setColor(Color.BLACK);
        header.setProgressDrawable(progressDrawable);
        binding.refreshLayout.setRefreshHeader(header);
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh goes back to page 0, so the response replaces the rows instead of
                // appending to them.
                pageIndex = 0;
                queryFaceList();
            }
        });

        BallPulseFooter footer = new BallPulseFooter(getContext());  //加载更多样式，下方跑马灯  可替换为经典等
        footer.setIndicatorColor(Color.BLACK);
        footer.setNormalColor(Color.BLACK);
        footer.setAnimatingColor(Color.BLACK);
        binding.refreshLayout.setRefreshFooter(footer);
        // The footer height comes from the dp_10 dimension resource.
        binding.refreshLayout.setFooterHeight(getResources().getDimension(R.dimen.dp_10));
        binding.refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The page is advanced before the request, and onError steps it back if the
                // request fails.
                pageIndex++;
                queryFaceList();
            }
        });

    }

    @Override
    protected void initView() {
        // The binding is taken from the fragment's already inflated root, so getView must be
        // non-null at this point.
        binding = FragmentAccessPersonnelBinding.bind(getView());

        binding.rvPersonnel.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.viewEmpty.setEmptyState(3);
        binding.ivSearch.setOnClickListener(this);
        binding.ivFilter.setOnClickListener(this);

        adapter = new AccessPersonnelAdapter(getContext());
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View itemView, int position) {
                // The row is read by the clicked position, and the same position is used again
                // when the dialog reports a new image.
                AccessPersonBean.RowsBean item = adapter.getLists().get(position);
                PersonnelImgDialog dialog = new PersonnelImgDialog(getAttachActivity(), item);
                dialog.setOnUpdateCallBack(new PersonnelImgDialog.OnUpdateCallBack() {
                    @Override
                    public void onImageResult(String url) {
                        // An empty URL is ignored and the row stays as it was.
                        if (!TextUtils.isEmpty(url)) {
                            List<AccessPersonBean.RowsBean.FaceinfoBean> faceinfo = adapter.getLists().get(position).getFaceinfo();
                            if (faceinfo != null && faceinfo.size() > 0) {
                                // When face entries exist, only the first entry's image URL is
                                // overwritten, and that single item is redrawn.
                                faceinfo.get(0).setImageurl(url);
                                adapter.notifyItemChanged(position);

                            } else {
                                // With no face entries, a new entry is built that holds just the
                                // returned URL.
                                AccessPersonBean.RowsBean.FaceinfoBean fb = new AccessPersonBean.RowsBean.FaceinfoBean();
                                fb.setImageurl(url);
                                if (faceinfo != null) {
                                    faceinfo.add(fb);
                                } else {
                                    List<AccessPersonBean.RowsBean.FaceinfoBean> faceInfoTemp = new ArrayList<>();
                                    faceInfoTemp.add(fb);
                                }
                                adapter.notifyItemChanged(position);
                            }

                        }
                    }
                });
                // The dialog is shown through the host activity's fragment manager under the tag
                // PersonnelImgDialog.
                dialog.show(getActivity().getSupportFragmentManager(), "PersonnelImgDialog");
            }
        });
        binding.rvPersonnel.setAdapter(adapter);
        setRefreshAndLoadUi();

        setSearchKeyListener(binding.editSearch);
    }

    @Override
    public void onClick(View v) {
        // A search restarts from page 0 with an empty adapter and hides the keyboard before
        // querying, so the results replace the old list.
        if (v.getId() == R.id.iv_search) {
            pageIndex = 0;
            adapter.clear();
            // 隐藏软键盘
            KeyboardUtil.switchHideKeyboard(binding.editSearch);
            KeyboardUtil.hideKeyboard(binding.editSearch);
            // 让其他控件获得焦点（防止弹窗键盘自动弹起）
            binding.clSearch.requestFocus();
            queryFaceList();
        } else if (v.getId() == R.id.iv_filter) {
            // The window is opened with the current filter so that choice is marked as selected.
            FilterWindow filterWindow = new FilterWindow(getActivity(), curFilterType);
            filterWindow.setOnFilterListener(new FilterWindow.OnFilterListener() {
                @Override
                public void onFilter(int filterType) {
                    // The new type is stored before querying because queryFaceList reads
                    // curFilterType to decide on the invalid flag.
                    curFilterType = filterType;
                    pageIndex = 0;
                    adapter.clear();
                    queryFaceList();

                    LogUtils.d(TAG, "onFilter: " + filterType);
                }
            });
            filterWindow.show(binding.ivFilter);
        }
    }

    /**
     * 设置搜索监听事件
     *
     * @param editText
     */
    private void setSearchKeyListener(EditText editText) {
        editText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the release of Enter triggers a search, so one key press runs a single
                // query, not one on down and another on up.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    pageIndex = 0;
                    adapter.clear();
                    // 隐藏软键盘
                    KeyboardUtil.switchHideKeyboard(binding.editSearch);
                    KeyboardUtil.hideKeyboard(binding.editSearch);
                    // 让其他控件获得焦点（防止弹窗键盘自动弹起）
                    binding.clSearch.requestFocus();
                    queryFaceList();
                }
                // Returning false lets the key event go on to the EditText's own handling.
                return false;
            }
        });
    }

    /**
     * The filter starts as all and is changed only by the filter window callback.
     */
    private int curFilterType = FilterWindow.FILTER_TYPE_ALL;

}
