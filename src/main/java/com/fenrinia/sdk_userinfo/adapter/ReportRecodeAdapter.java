/*
 * Binds a list of feedback records to list rows and opens the record detail screen when a row is
 * tapped. The view holder reads the outer adapter's record list and type string on every bind, so
 * setRecodeType and setLists should be called before rows are bound. Type "2" shows the device
 * model and a coloured status label in the bottom area, while type "1" shows the status in the
 * title label and hides the bottom area. Both types show the description and feedback id. A tap
 * copies the record's fields into Intent extras for UserReportRecodeDetailActivity.
 */
package com.fenrinia.sdk_userinfo.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.fenrinia.lib_common.base.BaseAdapter;
import com.fenrinia.lib_common.utils.StringUtil;
import com.fenrinia.lib_use_info.utils.UserClickModularUtils;
import com.fenrinia.sdk_userinfo.R;
import com.fenrinia.sdk_userinfo.bean.VoReportRecodeBean;
import com.fenrinia.sdk_userinfo.databinding.ViewReportRecodeItemBinding;
import com.fenrinia.sdk_userinfo.ui.UserReportRecodeDetailActivity;

import java.util.List;

/**
 * 反馈记录适配器
 */
public class ReportRecodeAdapter extends BaseAdapter<ReportRecodeAdapter.ViewHolder> {
    private Context mContext;
    private static final String TAG = "FirmwareAdapter";

    /**
     * Null until the first setLists call; getItemCount reports 0 rows while it is null, so no row
     * is bound before data arrives.
     */
    private List<VoReportRecodeBean.UserFeedbackListBean> lists;

    public ReportRecodeAdapter(Context context) {
        super(context);
        mContext = context;
    }

    /**
     * The first non-null list is kept by reference. Later non-null calls clear that same list
     * object and copy the new items into it, so anyone still holding the first list sees the new
     * contents, and passing null drops the list entirely. No change notification is sent here.
     */
    public void setLists(List<VoReportRecodeBean.UserFeedbackListBean> beans) {
        if (lists == null || beans == null) {
            lists = beans;
        } else {
            lists.clear();
            lists.addAll(beans);
        }
    }

    @NonNull
    @Override
    public ReportRecodeAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_report_recode_item, parent, false);
        return new ReportRecodeAdapter.ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // Null-safe count; this is the only bound on the positions passed to onBindView.
        return lists == null ? 0 : lists.size();
    }

    protected class ViewHolder extends BaseAdapter<ReportRecodeAdapter.ViewHolder>.ViewHolder {
        ViewReportRecodeItemBinding binding;

        public ViewHolder(View itemView) {
            super(itemView);
            binding = ViewReportRecodeItemBinding.bind(itemView);
        }

        @Override
        public void onBindView(int position) {
            // Looks the record up by adapter position in the current list, which must be non-null
            // for any row that exists.
            VoReportRecodeBean.UserFeedbackListBean bean = lists.get(position);
            // Any type other than "1" or "2", including the initial value, skips both branches.
            // The title and bottom views then keep whatever visibility the recycled row already
            // had, and only the description and id below are updated.
            if (type.equals("2")) {
                binding.itemReportRecodeStateTitleTv.setVisibility(View.GONE);
                binding.itemReportRecodeBottomLl.setVisibility(View.VISIBLE);
                // A missing model is shown as "/" so the row never keeps a previous row's model
                // text.
                if (StringUtil.isNullOrEmpty(bean.getProductModel())) {
                    binding.itemReportRecodeDevicesTv.setText("/");
                } else {
                    binding.itemReportRecodeDevicesTv.setText(bean.getProductModel());
                }
                // Status 1 counts as processing; every other value, for example 0 or 2, is shown
                // with the complete colour and text.
                if (bean.getStatus() == 1) {
                    binding.itemReportRecodeStateTv.setTextColor(mContext.getResources().getColor(R.color.userinfo_report_recode_state_processing));
                    binding.itemReportRecodeStateTv.setText(mContext.getResources().getString(R.string.my_action_fault_report_recorde_state_processing));
                } else {
                    binding.itemReportRecodeStateTv.setTextColor(mContext.getResources().getColor(R.color.userinfo_report_recode_state_complete));
                    binding.itemReportRecodeStateTv.setText(mContext.getResources().getString(R.string.my_action_fault_report_recorde_state_complete));
                }
            } else if (type.equals("1")) {
                binding.itemReportRecodeStateTitleTv.setVisibility(View.VISIBLE);
                binding.itemReportRecodeBottomLl.setVisibility(View.GONE);
                if (bean.getStatus() == 1) {
                    binding.itemReportRecodeStateTitleTv.setTextColor(mContext.getResources().getColor(R.color.userinfo_report_recode_state_processing));
                    binding.itemReportRecodeStateTitleTv.setText(mContext.getResources().getString(R.string.my_action_fault_report_recorde_state_processing));
                } else {
                    binding.itemReportRecodeStateTitleTv.setTextColor(mContext.getResources().getColor(R.color.userinfo_report_recode_state_complete));
                    binding.itemReportRecodeStateTitleTv.setText(mContext.getResources().getString(R.string.my_action_fault_report_recorde_state_complete));
                }
            }
            binding.itemReportRecodeContentTv.setText(bean.getNeedsDescribe());
            binding.itemReportRecodeIdTv.setText(bean.getFeedbackId());
            //跳转到反馈记录详情
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Records the tap through the click-statistics helper before navigating.
                    UserClickModularUtils.getInstance().saveUserClickModular("44500");
                    Intent intent=new Intent(mContext, UserReportRecodeDetailActivity.class);
                    // The record is read again at click time with the position captured at bind,
                    // so the extras reflect whatever the list holds at that index when tapped.
                    intent.putExtra("feedid",lists.get(position).getFeedbackId());
                    // Status travels as a string, so status 1 becomes "1".
                    intent.putExtra("state",String.valueOf(lists.get(position).getStatus()));
                    intent.putExtra("createTime",lists.get(position).getStartTime());
                    intent.putExtra("updateTime",lists.get(position).getEndtTime());
                    intent.putExtra("feedbackProduct",lists.get(position).getProductModel());
                    intent.putExtra("type",type);
                    // The project extra is added only when non-empty, so the detail screen sees it
                    // as absent rather than empty.
                    if (!StringUtil.isNullOrEmpty(lists.get(position).getProjectName())){
                        intent.putExtra("feedbackProject",lists.get(position).getProjectName());
                    }
                    mContext.startActivity(intent);
                }
            });
        }
    }
    public List<VoReportRecodeBean.UserFeedbackListBean> getLists() {
        return lists;
    }
    /**
     * Chooses which status layout onBindView uses; it is read on each bind, so a change only
     * affects rows bound afterwards.
     */
    private String type = "";

    public void setRecodeType(String type) {
        this.type = type;
    }


}
