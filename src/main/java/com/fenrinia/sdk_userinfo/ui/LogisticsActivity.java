/*
 * Lists the signed-in user's logistics records page by page, with search, search history,
 * pull-to-refresh and load-more. Every load goes through getLogisticsList. It records the page,
 * clears the list for page 1, and on a successful response appends rows, sets whether more pages
 * can load and updates the empty view. The search box's focus decides what is visible: while it
 * has focus the history panel replaces the list and refresh is off, and moving focus to the search
 * icon brings the list back. initData reads binding, which initView assigns, so initView must run
 * first.
 */
package com.fenrinia.sdk_userinfo.ui;

import android.annotation.SuppressLint;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.internal.ProgressDrawable;
import com.scwang.smartrefresh.layout.internal.pathview.PathsDrawable;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.fenrinia.lib_common.base.BaseActivity;
import com.fenrinia.lib_common.base.BaseAdapter;
import com.fenrinia.lib_common.utils.FastClickUtil;
import com.fenrinia.lib_common.utils.JsonUtils;
import com.fenrinia.lib_common.utils.KeyboardUtil;
import com.fenrinia.lib_common.utils.LogUtils;
import com.fenrinia.lib_use_info.api.NetCacheManage;
import com.fenrinia.lib_use_info.api.UserNetApi;
import com.fenrinia.lib_use_info.api.VoBaseCallback;
import com.fenrinia.lib_use_info.bean.VoBase;
import com.fenrinia.lib_use_info.bean.VoLoginDetail;
import com.fenrinia.lib_view.dialog.TipsInfoDialog;
import com.fenrinia.lib_view.dialog.WaitDialog;
import com.fenrinia.lib_view.toast.ToastShowUtils;
import com.fenrinia.sdk_userinfo.R;
import com.fenrinia.sdk_userinfo.adapter.LogisticsListAdapter;
import com.fenrinia.sdk_userinfo.bean.VoLogistics;
import com.fenrinia.sdk_userinfo.databinding.ALogisticsBinding;
import com.fenrinia.sdk_userinfo.view.LogisticsHistoryView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

public class LogisticsActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "LogisticsActivity";

    private ALogisticsBinding binding;
    private LogisticsListAdapter listAdapter;
    /**
     * The same object handed to the adapter at creation and never reassigned, so every change is
     * made in place (clear, addAll) and followed by notifyDataSetChanged.
     */
    private List<VoLogistics> logisticsList;
    /**
     * 1-based index of the last requested page. Load-more advances it (and a load-more that cannot
     * reach the server steps it back); refresh and search reset it to 1.
     */
    private int page = 1;
    /**
     * Rows per request; also multiplied by the current page to decide whether another page exists.
     */
    private final int pageSize = 20;
    /**
     * Set by checkUserInfo after the first list response, so the profile check runs at most once
     * per screen.
     */
    private boolean isFirst;
    /**
     * Shown for each request, dismissed in both callbacks and again in onDestroy.
     */
    private WaitDialog waitDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.a_logistics;
    }

    @Override
    protected void initData() {
        logisticsList = new ArrayList<>();
        listAdapter = new LogisticsListAdapter(activity, logisticsList);
        listAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
                if (FastClickUtil.isFastDoubleClick()) {
                    return;
                }
                // Guards against a stale position, such as a tap landing after a page-1 load has
                // cleared the list.
                if (logisticsList == null || logisticsList.size() <= position) {
                    return;
                }
                LogisticsInfoActivity.start(LogisticsActivity.this, logisticsList.get(position));
            }
        });
        listAdapter.setOnItemLongClickListener(new BaseAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(RecyclerView recyclerView, View itemView, int position) {
                ClipboardManager clipboardManager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                if (logisticsList == null || logisticsList.size() <= position) {
                    return false;
                }
                VoLogistics voLogistics = logisticsList.get(position);
                // Copies the company, then one space, then the number.
                clipboardManager.setText(voLogistics.getLogisticsCompany() + " " + voLogistics.getLogisticsNumber());
                ToastShowUtils.show(R.string.logistics_copy);
                return true;
            }
        });
        binding.rvList.setLayoutManager(new LinearLayoutManager(activity));
        binding.rvList.setAdapter(listAdapter);

        // The first load comes after the adapter and layout manager are attached, so rows have
        // somewhere to appear.
        getLogisticsList(1);
    }

    @Override
    protected void initView() {
        binding = ALogisticsBinding.bind(getRootView());

        // Puts focus on the search icon so the search box does not start focused.
        binding.ivSearch.requestFocus();
        binding.includeTitle.ivBack.setImageResource(R.drawable.icon_nav_back_white);
        binding.includeTitle.tvTitle.setTextColor(getResources().getColor(R.color.white));
        binding.includeTitle.tvTitle.setText(R.string.my_action_logistics);
        binding.includeTitle.ivBack.setOnClickListener(this);
        binding.rvList.setFocusable(false);
        binding.rvList.setFocusableInTouchMode(false);
        binding.viewEmpty.setEmptyState(2);

        waitDialog = new WaitDialog(activity);

        setSearchKeyListener(binding.editSearch);

        setRefreshAndLoadUi();

        setHistory();

        setImgSearchListener();
    }


    /**
     * Loads the given 1-based page for the current search text: page 1 replaces the list and later
     * pages append. The page is stored before the token check, so with no token the field changes
     * but nothing is requested and the list is untouched.
     */
    private void getLogisticsList(int page) {
        this.page = page;

        String token = NetCacheManage.getInstance().getToken();
        if (TextUtils.isEmpty(token)) {
            return;
        }
        waitDialog.show();
        String search = binding.editSearch.getText().toString();
        // A non-empty query is added to the history panel as soon as it is sent, whatever the
        // result.
        if (!TextUtils.isEmpty(search)) {
            binding.viewHistory.setRecord(search);
        }

        // Cleared, and the adapter told, before the request goes out, so a failed request leaves
        // no stale rows.
        if (this.page == 1) {
            logisticsList.clear();
            listAdapter.notifyDataSetChanged();
        }
        UserNetApi.getInstance().getLogisticsList(token, search, this.page, pageSize, new VoBaseCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Both indicators are stopped here and in onResponse, so the layout does not keep
                // spinning after either outcome.
                VoBaseCallback.error2Toast(activity, e);
                waitDialog.dismiss();
                stopRefresh();
                // A failed load-more steps the page back, so the next one asks for the same page.
                if (page > 1) {
                    // Uses the captured parameter, the page actually requested. If page 3 fails,
                    // the field goes back to 2, and the next load-more asks for 3 again.
                    LogisticsActivity.this.page = page - 1;
                }
            }

            @Override
            public void onResponse(VoBase response, int id) {
                stopRefresh();
                waitDialog.dismiss();
                LogUtils.d(TAG, "onResponse: " + response);

                // Only status "100" carries rows. The two statuses in the next branch end without
                // a toast, and any other status, or a null response, goes to status2Toast.
                if (response != null && "100".equals(response.getStatus())) {
                    try {
                        JSONObject jsonObject = new JSONObject(response.getData());
                        int total = jsonObject.optInt("total");
                        // Load-more stays on while the rows requested so far fall short of total.
                        // With 20 per page and a total of 45, page 2 gives 40 < 45, so it stays
                        // on; page 3 gives 60, so it turns off. A missing total reads as 0, which
                        // turns it off.
                        binding.refreshLayout.setEnableLoadmore(pageSize * LogisticsActivity.this.page < total);
                        // A missing logisticsList key gives "". A null result from the parser adds
                        // nothing, but the adapter is still notified.
                        List<VoLogistics> voLogisticsList = JsonUtils.jsonToArray(jsonObject.optString("logisticsList", ""), VoLogistics.class);
                        if (voLogisticsList != null) {
                            logisticsList.addAll(voLogisticsList);
                        }
                        listAdapter.notifyDataSetChanged();
                        LogUtils.d(TAG, "onResponse: " + logisticsList);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (response != null && ("110".equals(response.getStatus()) || "113".equals(response.getStatus()))) {
                } else {
                    VoBaseCallback.status2Toast(activity, response);
                }
                // Both run after every response, whichever status branch was taken.
                checkUserInfo();
                setListEmptyUi();
            }
        });
    }

    /**
     * Ends both indicators, since either one may have started the request; the arguments are
     * delays in milliseconds.
     */
    private void stopRefresh() {
        binding.refreshLayout.finishRefresh(200);
        binding.refreshLayout.finishLoadmore(100);
    }

    private void setSearchKeyListener(EditText editSearch) {
        editSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Enter is handled only on key up, so one press triggers one search instead of one
                // for the down event and one for the up event. Returning false leaves the key to
                // the box's own handling.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    search();
                    // Moves focus to the search icon, so the box's focus-lost branch shows the
                    // list again.
                    binding.ivSearch.requestFocusFromTouch();
                }
                return false;
            }
        });

        editSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // While the box has focus, history replaces both the list and the empty view,
                    // and pull-to-refresh is turned off so it cannot fire behind the panel.
                    binding.refreshLayout.setEnableRefresh(false);
                    binding.viewEmpty.setVisibility(View.GONE);
                    binding.rvList.setVisibility(View.GONE);
                    binding.viewHistory.setVisibility(View.VISIBLE);
                } else {
                    // The empty view returns only when there are no rows. Refresh is not turned
                    // back on here; setListEmptyUi does that after the next response.
                    binding.viewEmpty.setVisibility((logisticsList == null || logisticsList.size() == 0) ? View.VISIBLE : View.GONE);
                    binding.rvList.setVisibility(View.VISIBLE);
                    binding.viewHistory.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Hides the keyboard and pulls focus off the box so the list reappears, then reloads from page
     * 1 with the current text.
     */
    private void search() {
        // 隐藏键盘
        KeyboardUtil.switchHideKeyboard(binding.editSearch);
        KeyboardUtil.hideKeyboard(binding.ivSearch);
        binding.ivSearch.requestFocus();

        getLogisticsList(1);
    }

    private void setListEmptyUi() {
        // With no rows, the hint depends on whether search text is present, and refresh is turned
        // off; any rows turn refresh back on.
        if (logisticsList == null || logisticsList.size() == 0) {
            binding.viewEmpty.setVisibility(View.VISIBLE);
            String hint = TextUtils.isEmpty(binding.editSearch.getText().toString()) ? getString(R.string.logistics_list_null_hint) : getString(R.string.logistics_search_list_null_hint);

            binding.viewEmpty.setEmptyState(0, hint, false, null);
            binding.refreshLayout.setEnableRefresh(false);
        } else {
            binding.viewEmpty.setVisibility(View.GONE);
            binding.refreshLayout.setEnableRefresh(true);
        }
    }

    private void setRefreshAndLoadUi() {
        binding.refreshLayout.setEnableRefresh(true);

        // The header's text is white and its last-update line is hidden; the arrow is drawn from
        // vector path data.
        ClassicsHeader classicsHeader = new ClassicsHeader(activity);
        classicsHeader.getLastUpdateText().setVisibility(View.GONE);
        classicsHeader.getLastUpdateText().setTextColor(0xFFFFFFFF);
        classicsHeader.getTitleText().setTextColor(0xFFFFFFFF);
        PathsDrawable pathsDrawable = new PathsDrawable();
        pathsDrawable.parserColors(0xFFFFFF);
        pathsDrawable.parserPaths("M20,12l-1.41,-1.41L13,16.17V4h-2v12.17l-5.58,-5.59L4,12l8,8 8,-8z");
        classicsHeader.getArrowView().setImageDrawable(pathsDrawable);
        ProgressDrawable progressDrawable = new ProgressDrawable();
        progressDrawable.setColor(0xFFFFFF);
        classicsHeader.getProgressView().setImageDrawable(progressDrawable);
        binding.refreshLayout.setRefreshHeader(classicsHeader);
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh always restarts at page 1, which clears the list before the
                // request goes out.
                getLogisticsList(1);
            }
        });

        // The load-more footer uses white for every state.
        BallPulseFooter pulseFooter = new BallPulseFooter(activity);
        pulseFooter.setIndicatorColor(getResources().getColor(R.color.white));
        pulseFooter.setNormalColor(getResources().getColor(R.color.white));
        pulseFooter.setAnimatingColor(getResources().getColor(R.color.white));
        binding.refreshLayout.setRefreshFooter(pulseFooter);
        binding.refreshLayout.setFooterHeight(getResources().getDimension(R.dimen.dp_10));
        binding.refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // The field is advanced before the call; if the request fails, onError in
                // getLogisticsList steps it back.
                page++;
                getLogisticsList(page);
            }
        });
    }

    @Override
    public void onClick(View view) {
        if (FastClickUtil.isFastDoubleClick()) {
            return;
        }
        int id = view.getId();
        if (id == R.id.iv_search) {

        } else if (id == R.id.iv_back) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps the wait dialog from outliving the screen while a request is still
        // pending.
        if (waitDialog != null) {
            waitDialog.dismiss();
        }
    }

    /**
     * Requests the user's profile only on the first call and only when the list is empty. If the
     * returned user name is empty, a dialog offers to open UserDetailInfoActivity. isFirst is set
     * whether or not the request is made, so later loads never repeat the check.
     */
    private void checkUserInfo() {
        if (!isFirst && logisticsList != null && logisticsList.size() == 0) {
            UserNetApi.getInstance().getUserDetailInfo(new VoBaseCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    LogUtils.e(TAG, "getUserDetailInfo onError: ", e);
                }

                @Override
                public void onResponse(VoBase response, int id) {
                    if (response != null && "100".equals(response.getStatus())) {
                        VoLoginDetail voLoginDetail = JsonUtils.jsonToObject(response.getData(), VoLoginDetail.class);
                        LogUtils.d(TAG, "onResponse: " + voLoginDetail);
                        if (voLoginDetail != null) {
                            if (TextUtils.isEmpty(voLoginDetail.getUserName())) {
                                String title = getString(R.string.logistics_dialog_title);
                                String msg = getString(R.string.logistics_dialog_msg);
                                String cacel = getString(R.string.dialog_btn_cancel);
                                String ok = getString(R.string.logistics_dialog_btn_right);
                                TipsInfoDialog tipsInfoDialog = new TipsInfoDialog(title, msg, cacel, ok);
                                tipsInfoDialog.setOnOkClickListener(new TipsInfoDialog.OnOkclickListener() {
                                    @Override
                                    public void onOkClick() {
                                        tipsInfoDialog.dismiss();
                                        // Uses BaseActivity's callback form of
                                        // startActivityForResult; a result code of 99 reloads the
                                        // list from page 1.
                                        LogisticsActivity.this.startActivityForResult(new Intent(activity, UserDetailInfoActivity.class), new BaseActivity.OnActivityCallback() {
                                            @Override
                                            public void onActivityResult(int requestCode, @Nullable Intent data) {
                                                Log.d(TAG, "onActivityResult: " + requestCode);
                                                if (requestCode == 99) {
                                                    getLogisticsList(1);
                                                }
                                            }
                                        });
                                    }
                                });
                                tipsInfoDialog.setOnCancelClickListener(new TipsInfoDialog.OnCancelclickListener() {
                                    @Override
                                    public void onCancelClick() {
                                        tipsInfoDialog.dismiss();
                                    }
                                });
                                // the answer may come after the user left: a destroyed screen drops the prompt, a
                                // stopped one shows it on return
                                getSupportFragmentManager().beginTransaction().add(tipsInfoDialog, TipsInfoDialog.class.getName()).commitAllowingStateLoss();
                            }
                        }
                    }
                }
            });
        }
        isFirst = true;
    }

    private void setHistory() {
        // Tapping a history entry puts it in the box, moves the cursor to the end and searches.
        binding.viewHistory.setOnHistoryClickCallback(new LogisticsHistoryView.OnHistoryClickCallback() {
            @Override
            public void onResult(String keyword) {
                binding.editSearch.setText(keyword);
                binding.editSearch.setSelection(binding.editSearch.getText().length());
                search();
            }
        });
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setImgSearchListener() {
        // Returns true for every event, so this listener alone handles touches on the icon.
        binding.ivSearch.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Log.d(TAG, "onTouch: " + event.getAction());
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    String search = binding.editSearch.getText().toString();
                    Log.d(TAG, "onTouch: " + binding.editSearch.isFocused());
                    // Empty text with the box unfocused means nothing has been typed yet, so the
                    // tap focuses the box and opens the keyboard instead of searching. Otherwise a
                    // search runs, even with empty text when the box already has focus.
                    if (TextUtils.isEmpty(search) && !binding.editSearch.isFocused()) {
                        KeyboardUtil.showSoftInput(binding.ivSearch);
                        binding.ivSearch.clearFocus();
                        binding.editSearch.requestFocus();
                    } else {
                        search();
                    }
                }
                return true;
            }
        });
    }
}
