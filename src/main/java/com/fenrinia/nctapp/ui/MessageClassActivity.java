/*
 * Shows the user's message categories from the server, reloading them on every onResume together
 * with a check of whether system notifications are enabled, which shows or hides the hint bar.
 * Categories whose type MsgTypeUtils does not recognise are dropped before display, and the unread
 * totals of the rest are summed into unReadNum. The title's clean button relies on that sum: with
 * unread messages it records a click, asks the server to mark everything read, then refreshes the
 * message total and reloads the list. Tapping a category opens its message list and marks that
 * type read. Neither request is sent when no token is cached.
 */
package com.fenrinia.nctapp.ui;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenrinia.lib_common.base.BaseActivity;
import com.fenrinia.lib_common.base.BaseAdapter;
import com.fenrinia.lib_common.utils.JsonUtils;
import com.fenrinia.lib_common.utils.LogUtils;
import com.fenrinia.lib_common.utils.SystemUtils;
import com.fenrinia.lib_use_info.api.NetCacheManage;
import com.fenrinia.lib_use_info.api.UserNetApi;
import com.fenrinia.lib_use_info.api.VoBaseCallback;
import com.fenrinia.lib_use_info.bean.VoBase;
import com.fenrinia.lib_use_info.utils.UserClickModularUtils;
import com.fenrinia.lib_view.toast.ToastShowUtils;
import com.fenrinia.lib_view.view.EmptyStateView;
import com.fenrinia.nctapp.R;
import com.fenrinia.nctapp.adapter.MessageClassAdapter;
import com.fenrinia.nctapp.bean.VoMsgClass;
import com.fenrinia.nctapp.databinding.AMessageClassBinding;
import com.fenrinia.nctapp.message.MessageApi;
import com.fenrinia.nctapp.message.MsgTypeUtils;

import java.util.Iterator;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

/***
 * 说明：消息分类
 */
public class MessageClassActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "MessageClassActivity";
    private AMessageClassBinding binding;
    //未读数量
    private int unReadNum = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.a_message_class;
    }

    @Override
    protected void initView() {
        binding = AMessageClassBinding.bind(getRootView());
        binding.includeTitle.ivBack.setOnClickListener(this);
        binding.includeTitle.ivRight.setOnClickListener(this);
        binding.btnGo.setOnClickListener(this);
        //标题
        binding.includeTitle.tvTitle.setText(R.string.message_title);
        binding.includeTitle.ivRight.setImageResource(R.drawable.icon_clean);
        binding.includeTitle.ivRight.setVisibility(View.VISIBLE);
        //隐藏
        binding.llOpenHint.setVisibility(View.GONE);
        //列表
        binding.rvMsgClass.setLayoutManager(new LinearLayoutManager(this));
        //不显示
        binding.viewEmpty.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_right:
                if (unReadNum > 0) {
                    //操作用户全部消息已读
                    UserClickModularUtils.getInstance().saveUserClickModular("16001");
                    allRead();
                } else {
                    ToastShowUtils.show(R.string.message_unread);
                }
                break;
            case R.id.btn_go:
                //开启通知
                UserClickModularUtils.getInstance().saveUserClickModular("16002");
                // Opens the system notification settings; checkSystemNotification in onResume
                // updates the hint when the user returns.
                SystemUtils.settingSystemNotification(activity);
                break;
        }
    }

    /**
     * Loading is done in onResume instead, so the list and the notification hint are refreshed
     * each time the screen comes back to the foreground.
     */
    @Override
    protected void initData() {

    }

    //检查系统通知
    private void checkSystemNotification() {
        boolean isOpen = SystemUtils.isOpenSystemNotification(activity);
        //没有开启时显示提示
        if (isOpen) {
            binding.llOpenHint.setVisibility(View.GONE);
        } else {
            binding.llOpenHint.setVisibility(View.VISIBLE);
        }
    }

    //操作用户全部消息已读
    private void allRead() {
        // With no cached token the call returns quietly and nothing on screen changes.
        String token = NetCacheManage.getInstance().getToken();
        if (TextUtils.isEmpty(token)) {
            return;
        }
        UserNetApi.getInstance().readAllUserMsg(token, "", new VoBaseCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.e(TAG, "getMsgClassList onError: ", e);
                VoBaseCallback.error2Toast(activity, e);
            }

            @Override
            public void onResponse(VoBase response, int id) {
                // Both requests in this class treat status "100" as success.
                if (response != null && "100".equals(response.getStatus())) {
                    LogUtils.d(TAG, "readAllUserMsg onResponse: " + response.getData());
                    //更新消息总量
                    MessageApi.getInstance().updateMsgTotal();
                    //重新加载列表
                    getMsgClassList();
                    ToastShowUtils.show(R.string.message_read_all);
                } else {
                    //数据为空
                    RecyclerView.Adapter<?> shown = binding.rvMsgClass.getAdapter();
                    // On failure the empty view appears only when nothing is listed yet, so a list
                    // already shown stays visible.
                    if (shown == null || shown.getItemCount() == 0) {
                        binding.viewEmpty.setVisibility(View.VISIBLE);
                        binding.viewEmpty.setEmptyState(EmptyStateView.EMPTY_LIST);
                    }
                    VoBaseCallback.status2Toast(activity, response);
                }
            }
        });
    }

    //消息分类列表
    private void getMsgClassList() {
        String token = NetCacheManage.getInstance().getToken();
        if (TextUtils.isEmpty(token)) {
            return;
        }
        UserNetApi.getInstance().getUserMsgType(token, new VoBaseCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.e(TAG, "getMsgClassList onError: ", e);
                VoBaseCallback.error2Toast(activity, e);
                //空
                binding.viewEmpty.setVisibility(View.VISIBLE);
                binding.viewEmpty.setEmptyState(EmptyStateView.EMPTY_ERROR);
            }

            @Override
            public void onResponse(VoBase response, int id) {
                if (response == null || !"100".equals(response.getStatus())) {
                    //数据为空
                    binding.viewEmpty.setVisibility(View.VISIBLE);
                    binding.viewEmpty.setEmptyState(EmptyStateView.EMPTY_LIST);
                    VoBaseCallback.status2Toast(activity, response);
                    return;
                }
                LogUtils.d(TAG, "getMsgClassList onResponse: " + response.getData());
                try {
                    JSONObject jsonObject = new JSONObject(response.getData());
                    // Categories are read from the userMsgTpyeList key of the data JSON; optString
                    // gives an empty string when the key is missing.
                    String userMsgTpyeList = jsonObject.optString("userMsgTpyeList");
                    List<VoMsgClass> msgClassList = JsonUtils.jsonToArray(userMsgTpyeList, VoMsgClass.class);
                    msgClassList = delUnKnowMsgType(msgClassList);
                    // The adapter is set before the emptiness check; a null list throws inside
                    // setListData and is caught below, which ends in the empty state.
                    setListData(msgClassList);
                    if (msgClassList != null && msgClassList.size() > 0) {
                        // Only a non-empty list returns here; every other outcome falls through to
                        // the empty state and a status toast.
                        binding.viewEmpty.setVisibility(View.GONE);
                        return;
                    }
                } catch (Exception e) {
                    LogUtils.e(TAG, "onResponse: ", e);
                }
                //数据为空
                binding.viewEmpty.setVisibility(View.VISIBLE);
                binding.viewEmpty.setEmptyState(EmptyStateView.EMPTY_LIST);
                VoBaseCallback.status2Toast(activity, response);
            }
        });
    }

    //干掉未知的消息类型, 不显示在列表中
    private List<VoMsgClass> delUnKnowMsgType(List<VoMsgClass> msgClassList){
        if (msgClassList != null && msgClassList.size() > 0){
            Iterator<VoMsgClass> iterator = msgClassList.iterator();
            while (iterator.hasNext()){
                VoMsgClass vmc = iterator.next();
                // A type is kept only when the bean from MsgTypeUtils reports that it exists.
                // Removal goes through the iterator so the list can shrink while it is walked, and
                // the same list is edited and returned.
                if (!MsgTypeUtils.typeToBean(vmc.getType()).isExist()){
                    LogUtils.i(TAG, "delUnKnowMsgType: " + vmc);
                    iterator.remove();
                }
            }
        }

        return msgClassList;
    }

    private void setListData(List<VoMsgClass> msgClassList) {
        MessageClassAdapter adapter = new MessageClassAdapter(activity, msgClassList);
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, View view, int position) {
                // Reads from the filtered list the adapter was built with, so positions match the
                // displayed rows.
                VoMsgClass vmc = msgClassList.get(position);
                MessageListActivity.startUp(MessageClassActivity.this, vmc.getType());
                //更新当前消息类型已读
                MessageApi.getInstance().readSinggleMsg(activity,msgClassList.get(position).getType()+"");
            }
        });
        binding.rvMsgClass.setAdapter(adapter);
        //累计未读
        unReadNum = 0;
        for (VoMsgClass vmc : msgClassList) {
            int msgTotal = vmc.getMsgTotal();
            unReadNum  += msgTotal;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The hint is checked before the list request is sent, so it updates even when there is no
        // token.
        checkSystemNotification();
        getMsgClassList();
    }
}
