/*
 * Shows people with their name and face photo, either adding rows page by page or replacing them
 * all. addLists appends, and setLists clears and then appends. Each holder decides from the
 * person's face entries whether to load the first face image from the current server host or to
 * show a placeholder with an error mark.
 */
package com.fenrinia.module_xcaccess.api.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.fenrinia.lib_common.base.BaseAdapter;
import com.fenrinia.lib_common.utils.GlideUtils;
import com.fenrinia.module_xcaccess.R;
import com.fenrinia.module_xcaccess.api.NetworkData;
import com.fenrinia.module_xcaccess.api.model.AccessPersonBean;
import com.fenrinia.module_xcaccess.databinding.ItemAccessPersonnelBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * 人员适配器
 */

public class AccessPersonnelAdapter extends BaseAdapter<AccessPersonnelAdapter.ViewHolder> {

    private final static String TAG = "AccessPersonnelAdapter";

    private List<AccessPersonBean.RowsBean> lists = new ArrayList<>();


    public AccessPersonnelAdapter(Context mContext) {
        super(mContext);
    }

    /**
     * Appends after the rows already shown, so successive pages accumulate. A null list changes
     * nothing and triggers no refresh.
     */
    public void addLists(List<AccessPersonBean.RowsBean> lists) {
        if (lists != null) {
            this.lists.addAll(lists);
            notifyDataSetChanged();
        }
    }

    public void clear() {
        lists.clear();
        notifyDataSetChanged();
    }

    /**
     * 设置数据
     */
    public void setLists(List<AccessPersonBean.RowsBean> lists) {
        // Two notifications follow, one from clear and one from addLists when the list is
        // non-null. A null list leaves the adapter empty.
        clear();
        addLists(lists);
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(getContext()).inflate(R.layout.item_access_personnel, parent, false);
        return new ViewHolder(itemView);
    }


    @Override
    public int getItemCount() {

        return lists == null ? 0 : lists.size();
    }

    public List<AccessPersonBean.RowsBean> getLists() {
        return lists;
    }


    /**
     * True when a face entry lists no unparsed devices, that is, when the value is null or empty.
     */
    private boolean isNormal(String result) {
        if (result == null || "".equals(result)) {
            return true;
        }
        return false;
    }

    protected class ViewHolder extends BaseAdapter<AccessPersonnelAdapter.ViewHolder>.ViewHolder {
        ItemAccessPersonnelBinding binding;

        public ViewHolder(View itemView) {
            super(itemView);
            binding = ItemAccessPersonnelBinding.bind(itemView);
        }

        @Override
        public void onBindView(int position) {
            final AccessPersonBean.RowsBean bean = lists.get(position);
            binding.tvName.setText(bean.getName());
            String mImageResult = "";
            boolean imageState = false;
            // A person with no face entries gets the placeholder and error mark, the same as a
            // person whose face some device could not parse.
            if (bean.getFaceinfo() != null && bean.getFaceinfo().size() > 0) {
                // 有设备未解析人脸时显示错误标记
                for (AccessPersonBean.RowsBean.FaceinfoBean faceinfoBean : bean.getFaceinfo()) {
                    // One entry with a non-empty unparsedevices value is enough to mark the whole
                    // person, so the loop stops at the first one.
                    if (!isNormal(faceinfoBean.getUnparsedevices())) {
                        imageState = true;
                        break;
                    }
                }
                if (!imageState) {
                    mImageResult = "http://" + NetworkData.getInstance().getHost() + "/" + bean.getFaceinfo().get(0).getImageurl();
                    GlideUtils.loadUrlImg(getContext(), mImageResult, binding.ivHead);
                    binding.ivError.setVisibility(View.GONE);
                } else {
                    binding.ivHead.setImageResource(R.mipmap.img_user_photo);
                    binding.ivError.setVisibility(View.VISIBLE);
                }
            } else {
                binding.ivHead.setImageResource(R.mipmap.img_user_photo);
                binding.ivError.setVisibility(View.VISIBLE);
            }


        }
    }

}
