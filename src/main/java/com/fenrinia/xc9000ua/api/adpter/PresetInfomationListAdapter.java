/*
 * Binds preset information records to rows that show the title, a sync-state tag and an on/off "on
 * table" switch, and reads and writes those records through LitePal's DataSupport. Each bind
 * re-counts this user's switched-on records in the database, and when that count is 5 or more,
 * turning another record on is refused with a toast. Taps on the row or the edit icon reload the
 * record by title and open AddTaskInformationActivity. The switch and the delete dialog write to
 * the database and post an OnInformationTableEvent on the default EventBus. notifyDataSetChanged
 * rebinds from the same in-memory list, so values read from infos change only when that list
 * changes.
 */
package com.fenrinia.xc9000ua.api.adpter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenrinia.xc9000ua.R;
import com.fenrinia.xc9000ua.api.adpter.base.BaseRecyclerAdapter;
import com.fenrinia.xc9000ua.api.db.UAPresetInformation;
import com.fenrinia.xc9000ua.api.db.UAPresetInformationTable;
import com.fenrinia.xc9000ua.api.event.OnInformationTableEvent;
import com.fenrinia.xc9000ua.api.event.OnTableEvent;
import com.fenrinia.xc9000ua.common.Constant;
import com.fenrinia.xc9000ua.common.PreferenceManagerXCApp;
import com.fenrinia.xc9000ua.common.utils.DialogUtil;
import com.fenrinia.xc9000ua.common.utils.MyToast;
import com.fenrinia.lib_common.utils.StringUtil;
import com.fenrinia.xc9000ua.ui.AddTaskInformationActivity;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * Function：预设信息列表适配器
 * <p>
 * 1.显示列表
 * 2.删除数据
 * 3.显示布局
 */

public class PresetInfomationListAdapter extends BaseRecyclerAdapter<UAPresetInformation> {
    /**
     * Set during each bind and read right after in the same bind to pick the switch listener; it
     * is shared by all rows and means nothing outside one onBindViewHolder call.
     */
    private boolean isOntable = true;
    private List<UAPresetInformation> infos;
    private UAPresetInformation uaPresetInformation;
    protected PreferenceManagerXCApp preferenceManager;
    private DialogUtil dialogUtil;
    private Context mContext;
    /**
     * Overwritten with a database count on every bind; the increments and decrements in the switch
     * listeners only last until the next bind.
     */
    private int select_count = 0;
    private OnTableEvent onTableEvent;
    private OnInformationTableEvent onInformationTableEvent;

    /**
     * infos is the same list handed to the base class, so getItemCount and remove act on the
     * caller's list.
     */
    public PresetInfomationListAdapter(Context mContext, List<UAPresetInformation> infos) {
        super(mContext, infos);
        this.mContext = mContext;
        this.infos = infos;
        preferenceManager = PreferenceManagerXCApp.getInstance(mContext);
    }

    /**
     * 删除对话框
     */
    private void showDeleteDialog(final String title) {
        dialogUtil = new DialogUtil(mContext, mContext.getResources().getString(R.string.dialog_delete_broadcast));
        dialogUtil.show();
        dialogUtil.setCallBack(new DialogUtil.DialogClickListener() {
            @Override
            public void onClick(int vId) {
                if (vId == R.id.confirm_tv) {
                    // Presets and their table rows are matched by this user's id and the exact
                    // title.
                    DataSupport.deleteAll(UAPresetInformation.class, "localid = ? and informationtitle = ?",
                            preferenceManager.getUSERID("user_id"), title);
                    DataSupport.deleteAll(UAPresetInformationTable.class, "localid = ? and informationtitle = ?",
                            preferenceManager.getUSERID("user_id"), title);
                    // Nothing is removed from infos here, so the rebind shows the same entries
                    // until that list is changed.
                    notifyDataSetChanged();
                    onInformationTableEvent = new OnInformationTableEvent();
                    onInformationTableEvent.setDelete("true");
                    EventBus.getDefault().post(onInformationTableEvent);
                } else if (vId == R.id.quit_tv) {
                    dialogUtil.dismiss();
                }
            }
        });
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        final ItemViewHolder itemHolder = (ItemViewHolder) holder;
        // Counts this user's records whose isontable matches "true"; the count drives the limit of
        // 5 further down.
        List<UAPresetInformation> list = DataSupport
                .where("localid like ? and isontable like ? ", preferenceManager.getUSERID("user_id"), "true")
                .find(UAPresetInformation.class);
        select_count = list.size();
        // "false" shows information_text in green and "true" shows information_sync in blue; a
        // null, empty or other value leaves stateText untouched, so a recycled holder keeps the
        // previous row's tag.
        if (!StringUtil.isNullOrEmpty(infos.get(position).getSync())) {
            if (infos.get(position).getSync().equals("false")) {
                itemHolder.stateText.setText(R.string.information_text);
                itemHolder.stateText.setTextColor(mContext.getResources().getColor(R.color.text_light_green_00));
                itemHolder.stateText.setBackground(mContext.getResources().getDrawable(R.drawable.shape_light_green_3d_radius_3));
            } else if (infos.get(position).getSync().equals("true")) {
                itemHolder.stateText.setText(R.string.information_sync);
                itemHolder.stateText.setTextColor(mContext.getResources().getColor(R.color.text_light_bule_3d));
                itemHolder.stateText.setBackground(mContext.getResources().getDrawable(R.drawable.shape_light_blue_3d_radius_3));
            }
        }
        itemHolder.nameText.setText(infos.get(position).getInformationtitle());

        // Every click handler below is attached only when a listener was set; without one, rows
        // are displayed but do nothing when tapped.
        if (onItemClickListener != null) {
            // These values are captured at bind time, and the click handlers use them rather than
            // re-reading infos by position.
            final String title = infos.get(position).getInformationtitle();
            infos.get(position).getInformationtype();
            final String content = infos.get(position).getInformationcontext();
            final String remote_id = infos.get(position).getRemote_id();
            itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reloads by user id and title under LIKE, so the match is ASCII
                    // case-insensitive and any % or _ in a title acts as a wildcard; the first
                    // match is sent, and nothing happens when there is none.
                    List<UAPresetInformation> dataList = DataSupport
                            .where("localid like ? and informationtitle like ? ",
                                    preferenceManager.getUSERID("user_id"), title)
                            .find(UAPresetInformation.class);
                    if (dataList.size() > 0) {
                        Intent intent = new Intent(mContext, AddTaskInformationActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("uaPresetInformation", (Serializable) dataList.get(0));
                        intent.putExtra("taskname", title);
                        intent.putExtra("taskcontent", content);
                        intent.putExtra("type", "infomationtask");
                        mContext.startActivity(intent);
                    }
                }
            });
            itemHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // getLayoutPosition is read at press time, so the reported index follows the
                    // row's current place rather than the bound position.
                    int pos = itemHolder.getLayoutPosition();
                    onItemClickListener.onItemLongClick(itemHolder.itemView, pos);
                    return true;
                }
            });

            // A value containing "true" counts as on; null, empty or anything else counts as off,
            // and the icon set depends on whether CURRENT_VSEIONTYPE equals VERSIONTYPE_TOA.
            if (!StringUtil.isNullOrEmpty(infos.get(position).getIsontable())) {
                if (infos.get(position).getIsontable().contains("true")) {
                    isOntable = true;
                    if (Constant.CURRENT_VSEIONTYPE.equals(Constant.VERSIONTYPE_TOA)) {
                        itemHolder.switchImage.setImageResource(R.drawable.preset_switch_open_toa);
                    } else {
                        itemHolder.switchImage.setImageResource(R.mipmap.btn_switch_on_xcapp);
                    }
                } else {
                    isOntable = false;
                    if (Constant.CURRENT_VSEIONTYPE.equals(Constant.VERSIONTYPE_TOA)) {
                        itemHolder.switchImage.setImageResource(R.drawable.preset_switch_close_toa);
                    } else {
                        itemHolder.switchImage.setImageResource(R.mipmap.btn_switch_off_xcapp);
                    }
                }
            } else {
                isOntable = false;
                if (Constant.CURRENT_VSEIONTYPE.equals(Constant.VERSIONTYPE_TOA)) {
                    itemHolder.switchImage.setImageResource(R.drawable.preset_switch_close_toa);
                } else {
                    itemHolder.switchImage.setImageResource(R.mipmap.btn_switch_off_xcapp);
                }
            }
            // With 5 or more records on, an on row can still be turned off but an off row only
            // shows the max toast; for example, with a count of 4, tapping an off row turns it on.
            if (select_count >= 5) {
                if (isOntable) {
                    itemHolder.switchImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            uaPresetInformation = new UAPresetInformation();
                            uaPresetInformation.setIsontable("false");
                            // The update matches on title alone, not localid, so every record with
                            // that title is changed for any user.
                            uaPresetInformation.updateAll("informationtitle like ? ", title);
                            Log.d("sss", ".getIsontable=" + infos.get(position).getIsontable() + "position=" + position + "setIsontable(\"false\")");
                            onInformationTableEvent = new OnInformationTableEvent();
                            onInformationTableEvent.setIsontable("false");
                            onInformationTableEvent.setTask_name(title);
                            onInformationTableEvent.setTask_content(content);
                            onInformationTableEvent.setRemote_id(remote_id);
                            EventBus.getDefault().post(onInformationTableEvent);
                            // The rebind recomputes select_count from the database, so the
                            // decrement on the next line only matters until then.
                            notifyDataSetChanged();
                            select_count--;
                        }
                    });
                }
                if (!isOntable) {
                    itemHolder.switchImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            MyToast.ToastShow(mContext, mContext.getString(R.string.toast_presetbroadcast_add_max));
                        }
                    });
                }
            } else {
                if (isOntable) {
                    itemHolder.switchImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            uaPresetInformation = new UAPresetInformation();
                            uaPresetInformation.setIsontable("false");
                            uaPresetInformation.updateAll("informationtitle like ? ", title);
                            Log.d("sss", ".getIsontable=" + infos.get(position).getIsontable() + "position=" + position + "setIsontable(\"false\")");
                            onInformationTableEvent = new OnInformationTableEvent();
                            onInformationTableEvent.setIsontable("false");
                            onInformationTableEvent.setTask_name(title);
                            onInformationTableEvent.setTask_content(content);
                            onInformationTableEvent.setRemote_id(remote_id);
                            EventBus.getDefault().post(onInformationTableEvent);
                            notifyDataSetChanged();
                            select_count--;
                        }
                    });
                }
                if (!isOntable) {
                    itemHolder.switchImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            uaPresetInformation = new UAPresetInformation();
                            uaPresetInformation.setIsontable("true");
                            // Writes "true" for every record with this title, then posts the same
                            // event with isontable "true".
                            uaPresetInformation.updateAll("informationtitle like ? ", title);
                            Log.d("sss", ".getIsontable=" + infos.get(position).getIsontable() + "position=" + position + ".setIsontable(\"true\"");
                            onInformationTableEvent = new OnInformationTableEvent();
                            onInformationTableEvent.setIsontable("true");
                            onInformationTableEvent.setTask_name(title);
                            onInformationTableEvent.setTask_content(content);
                            onInformationTableEvent.setRemote_id(remote_id);
                            EventBus.getDefault().post(onInformationTableEvent);
                            notifyDataSetChanged();
                            select_count++;
                        }
                    });
                }
            }
            // Does exactly what the row tap does.
            itemHolder.editImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<UAPresetInformation> dataList = DataSupport
                            .where("localid like ? and informationtitle like ? ",
                                    preferenceManager.getUSERID("user_id"), title)
                            .find(UAPresetInformation.class);
                    if (dataList.size() > 0) {
                        Intent intent = new Intent(mContext, AddTaskInformationActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("uaPresetInformation", (Serializable) dataList.get(0));
                        intent.putExtra("taskname", title);
                        intent.putExtra("taskcontent", content);
                        intent.putExtra("type", "infomationtask");
                        mContext.startActivity(intent);
                    }
                }
            });
            // The dialog receives the title captured at bind time, and that title is what selects
            // the rows to delete.
            itemHolder.deleteImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDeleteDialog(title);
                }
            });
            // Reports the press through onItemClick with startImage as the view, using the row's
            // position at press time.
            itemHolder.startImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        int pos = itemHolder.getLayoutPosition();
                        onItemClickListener.onItemClick(itemHolder.startImage, pos);
                    }
                }
            });
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_presetinformation, parent, false);
        return new ItemViewHolder(view);
    }

    /**
     * Changes only the in-memory list and animates that one row out; the database is not touched.
     */
    public void remove(int position) {
        infos.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public UAPresetInformation getItem(int position) {
        return super.getItem(position);
    }

    @Override
    public int getItemCount() {
        return infos.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so a given record's id shifts after a removal.
        return position;
    }

    /**
     * Finds the six row views once per holder so that binds only set their content.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView nameText;
        TextView stateText;
        ImageView switchImage;
        ImageView editImage;
        ImageView startImage;
        ImageView deleteImage;

        public ItemViewHolder(View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.item_presetinfomation_name);
            stateText = (TextView) itemView.findViewById(R.id.item_presetinfomation_state);
            switchImage = (ImageView) itemView.findViewById(R.id.item_presetinfomation_switch_img);
            editImage = (ImageView) itemView.findViewById(R.id.item_presetinfomation_edit);
            startImage = (ImageView) itemView.findViewById(R.id.item_presetinfomation_start);
            deleteImage = (ImageView) itemView.findViewById(R.id.item_presetinfomation_del);
        }


    }

}
