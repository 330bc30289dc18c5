/*
 * Shows saved accounts in a list for switching between them. setLists copies the given accounts
 * into the adapter's own list and refreshes. Each row's holder then reads from that list to show
 * the nickname, to mark as selected the account whose user name matches Constant.UserName, and to
 * pick a role label and avatar from the role id.
 */
package com.fenrinia.module_xcaccess.api.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.fenrinia.lib_common.base.BaseAdapter;
import com.fenrinia.module_xcaccess.R;
import com.fenrinia.module_xcaccess.common.Constant;
import com.fenrinia.module_xcaccess.databinding.ItemAccessAccountSwitchBinding;
import com.fenrinia.module_xcaccess.db.AccessUserInfoTable;

import java.util.ArrayList;
import java.util.List;

/**
 * 账号切换
 */

public class AccessAccountSwitchAdapter extends BaseAdapter<AccessAccountSwitchAdapter.ViewHolder> {

    private final static String TAG = "AccessAccountSwitchAdapter";

    private boolean isEditState;
    private Context mContext;

    /**
     * Owned by the adapter and never replaced, so getLists returns the live list. Editing that
     * list directly bypasses notifyDataSetChanged.
     */
    private List<AccessUserInfoTable> lists = new ArrayList<>();


    public AccessAccountSwitchAdapter(Context mContext) {
        super(mContext);
        this.mContext = mContext;
    }

    public void clear() {
        lists.clear();
        notifyDataSetChanged();
    }

    /**
     * 设置数据
     */
    public void setLists(List<AccessUserInfoTable> lists) {
        // Copying rather than keeping the caller's list means later changes to that list do not
        // alter the rows. A null argument just empties the adapter.
        this.lists.clear();
        if (lists != null) {
            this.lists.addAll(lists);
        }
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(getContext()).inflate(R.layout.item_access_account_switch, parent, false);
        return new ViewHolder(itemView);
    }


    @Override
    public int getItemCount() {

        return lists == null ? 0 : lists.size();
    }

    public List<AccessUserInfoTable> getLists() {
        return lists;
    }

    protected class ViewHolder extends BaseAdapter<AccessAccountSwitchAdapter.ViewHolder>.ViewHolder {
        ItemAccessAccountSwitchBinding binding;

        public ViewHolder(View itemView) {
            super(itemView);
            binding = ItemAccessAccountSwitchBinding.bind(itemView);
        }

        @Override
        public void onBindView(int position) {
            final AccessUserInfoTable bean = lists.get(position);
            binding.itemAccessSwitchName.setText(bean.getNickName());
            // setSelected is set in both branches because a recycled row would otherwise keep the
            // state of the account it showed before. getUserName and getRoleId must not be null,
            // or equals throws.
            if (bean.getUserName().equals(Constant.UserName)) {
                binding.itemAccessSwitchCheck.setSelected(true);
            } else {
                binding.itemAccessSwitchCheck.setSelected(false);
            }
            // Role id "1" shows the system role text with the manager image. Every other id,
            // including an unknown one, shows the admin text with the user image.
            if (bean.getRoleId().equals("1")) {
                binding.itemAccessSwitchRole.setText(getResources().getString(R.string.access_role_system));
                Glide.with(mContext)
                        .load(R.mipmap.img_manager)
                        .into(binding.itemAccessSwitchHead);
            } else {
                binding.itemAccessSwitchRole.setText(getResources().getString(R.string.access_role_admin));
                Glide.with(mContext)
                        .load(R.mipmap.img_user)
                        .into(binding.itemAccessSwitchHead);
            }

        }
    }

}
