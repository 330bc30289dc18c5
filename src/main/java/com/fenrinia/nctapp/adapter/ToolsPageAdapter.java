/*
 * Fills a list of tool tiles from integer tool ids, each expected to be one of the TOOL_
 * constants. onCreateViewHolder inflates item_tools_page and wraps it in ViewHolder, which binds
 * ItemToolsPageBinding once. onBindView then reads the id at the position and sets that tool's
 * background selector, icon and two titles. The second, English title is hidden whenever
 * LanguageUtils.isZh returns false for the stored context. The adapter keeps the caller's list by
 * reference, so that list alone decides which tiles appear and in what order.
 */
package com.fenrinia.nctapp.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.fenrinia.lib_common.base.BaseAdapter;
import com.fenrinia.lib_common.utils.LanguageUtils;
import com.fenrinia.nctapp.R;
import com.fenrinia.nctapp.databinding.ItemToolsPageBinding;

import java.util.List;

public class ToolsPageAdapter extends BaseAdapter<ToolsPageAdapter.ViewHolder> {
    private static final String TAG = "CategoryAdapter";
    /**
     * Tool ids stored in the list; onBindView switches on these values, so each entry should be
     * one of 1 through 9 to get a styled tile.
     */
    public static final int TOOL_IPCONFIG = 1;
    public static final int TOOL_INSTRUCTIONS = 2;
    public static final int TOOL_FIRMWARE_DOWN = 3;
    public static final int TOOL_SCAN = 4;
    public static final int TOOL_ORDER_INQUIRY = 5;
    public static final int TOOL_FAULT_CENTER = 6;
    public static final int TOOL_CLOUD_IOT = 7;
    public static final int TOOL_WISDOM_LINK = 8;
    public static final int TOOL_PARAM_PRESET = 9;

    /**
     * Held by reference, not copied: changes the caller makes to this list after construction show
     * up on the next bind, and a null list counts as zero items.
     */
    private List<Integer> lists;
    private Context mContext;

    public ToolsPageAdapter(Context context, List<Integer> list) {
        super(context);
        this.lists = list;
        this.mContext = context;
    }

    /**
     * Inflates with attachToRoot false, so the parent supplies layout parameters but the view is
     * not added to it here.
     */
    @NonNull
    @Override
    public ToolsPageAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_tools_page, parent, false);
        return new ToolsPageAdapter.ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return lists == null ? 0 : lists.size();
    }

    /**
     * Returns the same list object the constructor received, not a copy.
     */
    public List<Integer> getLists() {
        return lists;
    }

    /**
     * Holder for one tile; the view binding is created once in the constructor, so each bind only
     * updates existing views.
     */
    protected class ViewHolder extends BaseAdapter<ToolsPageAdapter.ViewHolder>.ViewHolder {
        ItemToolsPageBinding itemToolsPageBinding;

        public ViewHolder(View view) {
            super(view);

            itemToolsPageBinding = ItemToolsPageBinding.bind(view);
        }

        @SuppressLint("ResourceType")
        @Override
        public void onBindView(int position) {
            // The switch below unboxes this value, so a null entry throws NullPointerException
            // during the bind.
            Integer int_toolId = lists.get(position);

            // When isZh returns true, this step leaves the English title's visibility unchanged.
            if (!LanguageUtils.isZh(mContext)) {
                itemToolsPageBinding.tvTitleEnglish.setVisibility(View.GONE);
            }

            // Each case sets the same four views from that tool's resources; for example, an id of
            // 4 (TOOL_SCAN) gives selector_tool_scan, icon_tool_item_scan and the tool_btn_scan
            // titles. An id outside 1–9 matches no case, so the views keep whatever they held
            // before.
            switch (int_toolId) {
                case TOOL_IPCONFIG:
                    itemToolsPageBinding.clRoot.setBackgroundResource(R.drawable.selector_tool_ipconfig);
                    itemToolsPageBinding.tvTitle.setText(R.string.tool_btn_ipconfig);
                    itemToolsPageBinding.tvTitleEnglish.setText(R.string.tool_btn_ipconfig_english);
                    itemToolsPageBinding.ivIcon.setImageResource(R.drawable.icon_tool_ipconfig);
                    break;
                case TOOL_INSTRUCTIONS:
                    itemToolsPageBinding.clRoot.setBackgroundResource(R.drawable.selector_tool_instruction);
                    itemToolsPageBinding.tvTitle.setText(R.string.tool_btn_instructions);
                    itemToolsPageBinding.tvTitleEnglish.setText(R.string.tool_btn_instructions_english);
                    itemToolsPageBinding.ivIcon.setImageResource(R.drawable.icon_tool_manual);
                    break;
                case TOOL_FIRMWARE_DOWN:
                    itemToolsPageBinding.clRoot.setBackgroundResource(R.drawable.selector_tool_down);
                    itemToolsPageBinding.tvTitle.setText(R.string.tool_btn_dev_down);
                    itemToolsPageBinding.tvTitleEnglish.setText(R.string.tool_btn_dev_down_english);
                    itemToolsPageBinding.ivIcon.setImageResource(R.drawable.icon_tool_firmware_download);
                    break;
                case TOOL_SCAN:
                    itemToolsPageBinding.clRoot.setBackgroundResource(R.drawable.selector_tool_scan);
                    itemToolsPageBinding.tvTitle.setText(R.string.tool_btn_scan);
                    itemToolsPageBinding.tvTitleEnglish.setText(R.string.tool_btn_scan_english);
                    itemToolsPageBinding.ivIcon.setImageResource(R.drawable.icon_tool_item_scan);
                    break;
                case TOOL_ORDER_INQUIRY:
                    itemToolsPageBinding.clRoot.setBackgroundResource(R.drawable.selector_tool_order);
                    itemToolsPageBinding.tvTitle.setText(R.string.tool_btn_order_inquiry);
                    itemToolsPageBinding.tvTitleEnglish.setText(R.string.tool_btn_order_inquiry_english);
                    itemToolsPageBinding.ivIcon.setImageResource(R.drawable.icon_tool_order_inquiry);
                    break;
                case TOOL_FAULT_CENTER:
                    itemToolsPageBinding.clRoot.setBackgroundResource(R.drawable.selector_tool_fault);
                    itemToolsPageBinding.tvTitle.setText(R.string.tool_btn_fault_center);
                    itemToolsPageBinding.tvTitleEnglish.setText(R.string.tool_btn_fault_center_english);
                    itemToolsPageBinding.ivIcon.setImageResource(R.drawable.icon_tool_troubleshooting);
                    break;
                case TOOL_CLOUD_IOT:
                    itemToolsPageBinding.clRoot.setBackgroundResource(R.drawable.selector_tool_cloud_iot);
                    itemToolsPageBinding.tvTitle.setText(R.string.tool_btn_cloud_iot);
                    itemToolsPageBinding.tvTitleEnglish.setText(R.string.tool_btn_cloud_iot_english);
                    itemToolsPageBinding.ivIcon.setImageResource(R.drawable.icon_tool_cloud_intercom);
                    break;
                case TOOL_WISDOM_LINK:
                    itemToolsPageBinding.clRoot.setBackgroundResource(R.drawable.selector_tool_wisdom_link);
                    itemToolsPageBinding.tvTitle.setText(R.string.tool_btn_wisdom_link);
                    itemToolsPageBinding.tvTitleEnglish.setText(R.string.tool_btn_wisdom_link_english);
                    itemToolsPageBinding.ivIcon.setImageResource(R.drawable.icon_tool_intelligentinterconnection);
                    break;
                case TOOL_PARAM_PRESET:
                    itemToolsPageBinding.clRoot.setBackgroundResource(R.drawable.selector_tool_param_preset);
                    itemToolsPageBinding.tvTitle.setText(R.string.tool_btn_param_preset);
                    itemToolsPageBinding.tvTitleEnglish.setText(R.string.tool_btn_param_preset_english);
                    itemToolsPageBinding.ivIcon.setImageResource(R.drawable.icon_tool_parameterpreset);
                    break;
            }

        }
    }
}
