/*
 * Binds a user's stored preset broadcasts to RecyclerView rows. Each row shows a task name, a type
 * badge and a length, plus switch, edit, delete and play buttons. Each bind reads the count of
 * switched-on rows from the LitePal tables and uses it to choose the switch handler, which keeps
 * the number of switched-on rows at five or fewer. Switch and delete taps write to the database,
 * filtered by the user id from PreferenceManagerXCApp, then post an OnTableEvent on the default
 * EventBus and call notifyDataSetChanged so every row rebinds. Edit and row taps open
 * PresetAddTaskSecondActivity, and play and long taps go to the base adapter's
 * onItemClickListener.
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
import com.fenrinia.xc9000ua.api.db.UAPresetBroadcast;
import com.fenrinia.xc9000ua.api.db.UAPresetBroadcastTable;
import com.fenrinia.xc9000ua.api.event.OnTableEvent;
import com.fenrinia.xc9000ua.common.Constant;
import com.fenrinia.xc9000ua.common.PreferenceManagerXCApp;
import com.fenrinia.xc9000ua.common.utils.DialogUtil;
import com.fenrinia.xc9000ua.common.utils.MyToast;
import com.fenrinia.lib_common.utils.StringUtil;
import com.fenrinia.xc9000ua.ui.PresetAddTaskSecondActivity;

import de.greenrobot.event.EventBus;

import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * 预设广播列表适配器
 */
public class PresetBroadcastListAdapter extends BaseRecyclerAdapter<UAPresetBroadcast> {

    private Context mContext;
    /**
     * The list passed to the constructor and also given to the base adapter. getItemCount and
     * every bind read it, and remove changes it in place, so the caller's list changes too.
     */
    private List<UAPresetBroadcast> infos;
    /**
     * Set during each bind from the row's isontable value and read later in the same bind to pick
     * the switch handler. Between binds it holds the state of whichever row was bound last.
     */
    private boolean isOntable=true;//是否选中
    /**
     * The cap checks compare this value against 5.
     */
    private int select_count=0;//广播选中数量
    /**
     * A new object is assigned before every post, so each posted event is a separate instance.
     */
    private OnTableEvent onTableEvent;//eventbus通知
    protected PreferenceManagerXCApp preferenceManager;
    private DialogUtil dialogUtil;//删除弹框
    /**
     * A new blank model is created before each updateAll. The delete path also creates one, but it
     * removes rows through DataSupport.deleteAll.
     */
    private UAPresetBroadcast uaPresetBroadcast;

   /**
    * Fetches the preference singleton once. Its getUSERID("user_id") value filters every query,
    * update and delete below through the localid column.
    */
   public PresetBroadcastListAdapter(Context context, List<UAPresetBroadcast> infos) {
        super(context, infos);
        this.mContext = context;
        this.infos=infos;
        preferenceManager=PreferenceManagerXCApp.getInstance(context);
    }

    @Override
    public UAPresetBroadcast getItem(int position) {
        return super.getItem(position);
    }

    @Override
    public int getItemCount() {
        // Counts from this adapter's own infos field, not from the base class.
        return infos.size();
    }

    @Override
    public long getItemId(int position) {
        // Uses the position as the id, so a row's id changes whenever rows before it are inserted
        // or removed.
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_presetbroadcast, parent, false);
        return new ItemViewHolder(view);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        final ItemViewHolder itemHolder = (ItemViewHolder) holder;
        // The count of switched-on rows is read again from the database on every bind. It counts
        // this user's UAPresetBroadcast rows whose isontable matches "true". The
        // ++ and -- in the switch handlers last only until the next bind overwrites this value.
        select_count = DataSupport.where("localid like ? and isontable like ? ", preferenceManager.getUSERID("user_id"), "true").find(UAPresetBroadcast.class).size();
        // The type string picks the badge text, the colors and the length text. "file" always
        // shows the duration and "audio" shows "/". "picking" shows the duration, or "/" when the
        // duration is null or empty. Any other type sets neither view, so a recycled holder keeps
        // what its previous bind showed. A null type throws NullPointerException at equals.
        if (infos.get(position).getType().equals("file")){
            itemHolder.lengthView.setText(mContext.getResources().getText(R.string.preset_length)+"  "+infos.get(position).getDuration());
            itemHolder.stateView.setText(R.string.preset_file);
            itemHolder.stateView.setTextColor(mContext.getResources().getColor(R.color.text_light_green_00));
            itemHolder.stateView.setBackground(mContext.getResources().getDrawable(R.drawable.shape_light_green_3d_radius_3));
        }else {
            if (infos.get(position).getType().equals("audio")){
                itemHolder.lengthView.setText("/");
                itemHolder.stateView.setText(R.string.preset_audio);
                itemHolder.stateView.setTextColor(mContext.getResources().getColor(R.color.text_light_bule_b6));
                itemHolder.stateView.setBackground(mContext.getResources().getDrawable(R.drawable.shape_light_blue_e5_radius_3));
            }else {
                if (infos.get(position).getType().equals("picking")){
                    if (StringUtil.isNullOrEmpty(infos.get(position).getDuration())){
                        itemHolder.lengthView.setText("/");
                    }else {
                        itemHolder.lengthView.setText(mContext.getResources().getText(R.string.preset_length)+"  "+infos.get(position).getDuration());
                    }
                    itemHolder.stateView.setText(R.string.preset_picking);
                    itemHolder.stateView.setTextColor(mContext.getResources().getColor(R.color.text_light_bule_3d));
                    itemHolder.stateView.setBackground(mContext.getResources().getDrawable(R.drawable.shape_light_blue_3d_radius_3));
                }
            }
        }
        itemHolder.nameView.setText(infos.get(position).getTask_name());
        // Every handler below is attached only inside this check, including the switch, edit and
        // delete buttons. Without an onItemClickListener the row shows its data but no button
        // responds.
        if (onItemClickListener != null) {


            // Captured at bind time for the handlers. The switch handlers also read infos by the
            // bind-time position, while the long-click and play handlers ask the holder for its
            // current position.
            final String taskName = infos.get(position).getTask_name();
            final String type = infos.get(position).getType();
            itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    //taskname相同的广播条目
                    List<UAPresetBroadcast> list_presetbroadcast = DataSupport.where("localid like ? and task_name like ? ", preferenceManager.getUSERID("user_id"), taskName).find(UAPresetBroadcast.class);
                    // task_name is matched with LIKE here, so % or _ in a name act as wildcards,
                    // while the switch handlers use =. The first matching row's remote_id and
                    // remote_name go out as "data" and "dataName". With no match, nothing opens.
                    if (list_presetbroadcast.size() > 0) {
                        Intent intent = new Intent(mContext, PresetAddTaskSecondActivity.class);
                        intent.putExtra("taskname", taskName);
                        intent.putExtra("data", list_presetbroadcast.get(0).getRemote_id());
                        intent.putExtra("dataName", list_presetbroadcast.get(0).getRemote_name());
                        intent.putExtra("type", "task");
                        mContext.startActivity(intent);
                    }
                }
            });

            itemHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    // Reads the holder's position at tap time, which can differ from the bind-time
                    // position after rows move.
                    int position = itemHolder.getLayoutPosition();
                    onItemClickListener.onItemLongClick(itemHolder.itemView, position);
                    return true;
                }
            });

   //switch按钮状态设置
            if (!StringUtil.isNullOrEmpty(infos.get(position).getIsontable())) {

               // isontable is tested with contains, so any value that includes "true" counts as
               // on. The drawable set depends on whether CURRENT_VSEIONTYPE equals
               // VERSIONTYPE_TOA.
               if (infos.get(position).getIsontable().contains("true")){
                   isOntable=true;
                   if (Constant.CURRENT_VSEIONTYPE.equals(Constant.VERSIONTYPE_TOA)) {
                       itemHolder.switchImage.setImageResource(R.drawable.preset_switch_open_toa);//选中
                   }else{
                       itemHolder.switchImage.setImageResource(R.mipmap.btn_switch_on_xcapp);
                   }
               }else {
                   isOntable=false;
                   if (Constant.CURRENT_VSEIONTYPE.equals(Constant.VERSIONTYPE_TOA)) {
                       itemHolder.switchImage.setImageResource(R.drawable.preset_switch_close_toa);//未选中
                   }else{
                       itemHolder.switchImage.setImageResource(R.mipmap.btn_switch_off_xcapp);
                   }
               }

            }else {
                // A null or empty isontable is shown and handled as off.
                isOntable=false;
                if (Constant.CURRENT_VSEIONTYPE.equals(Constant.VERSIONTYPE_TOA)) {
                    itemHolder.switchImage.setImageResource(R.drawable.preset_switch_close_toa);//未选中
                }else{
                    itemHolder.switchImage.setImageResource(R.mipmap.btn_switch_off_xcapp);
                }
            }

            // Example: with 5 rows on, an off row gets a handler that only shows a toast, and an
            // on row can still be switched off. With 4 on, off rows get the handler that switches
            // them on, so a fifth can be added but not a sixth.
            if (select_count>=5){      //已选中的预设广播开关总数达到5个，不能再选中
                    if (isOntable) {       //当前条目切换为未选中状态
                        itemHolder.switchImage.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                uaPresetBroadcast = new UAPresetBroadcast();
                                uaPresetBroadcast.setIsontable("false");
                                // A blank model with only isontable set, so updateAll changes just
                                // that column. It changes it in every stored row of this user whose
                                // task_name matches, not only the row at this position.
                                uaPresetBroadcast.updateAll("localid like ? and task_name = ? ", preferenceManager.getUSERID("user_id"), taskName);
                                Log.d("sss", ".getIsontable=" + infos.get(position).getIsontable() + "position=" + position + "setIsontable(\"false\")");
                                // The event carries the row's name, image tag, type and remote id.
                                // key is added only when non-empty. path and isloop are added only
                                // for "file", isloop and originate only for "picking", and "audio"
                                // gets neither.
                                onTableEvent = new OnTableEvent();
                                onTableEvent.setIsontable("false");
                                onTableEvent.setTask_name(taskName);
                                onTableEvent.setTask_img_tag(infos.get(position).getTask_img_tag());
                                onTableEvent.setType(infos.get(position).getType());
                                onTableEvent.setRemote_id(infos.get(position).getRemote_id());
                                if (!StringUtil.isNullOrEmpty(infos.get(position).getKey())){
                                    String key    = infos.get(position).getKey();
                                    onTableEvent.setKey(key);

                                }
                                if (type.equals("file")){
                                    onTableEvent.setPath(infos.get(position).getPath());
                                    onTableEvent.setIsloop(infos.get(position).getIsloop());
                                }
                                if (type.equals("picking")){
                                    onTableEvent.setIsloop(infos.get(position).getIsloop());
                                    onTableEvent.setOriginate(infos.get(position).getOriginate());
                                }
                                EventBus.getDefault().post(onTableEvent);
                                // infos is not changed here. The rebind recounts switched-on rows
                                // from the database, and that count decides which handler each row
                                // gets, including rows that were capped before.
                                notifyDataSetChanged();  //刷新适配器
                                // Changed after the rebind is requested. The next bind overwrites
                                // it with a fresh database count.
                                select_count--;  //退出选中
                            }
                        });
                    }
                    // Reached only when five or more rows are on. The row and the database are
                    // left unchanged, and the user sees only the limit toast.
                    if (!isOntable){         //已达上限，提示不能再选中

                        itemHolder.switchImage.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                MyToast.ToastShow(mContext, mContext.getString(R.string.toast_presetbroadcast_add_max));
                            }
                        });
                    }
                } else{
                    // Uses the same switch-off steps as the capped branch: update every same-named
                    // row of this user to "false", post the event, then rebind.
                    if (isOntable) {       //当前条目切换为未选中状态
                        itemHolder.switchImage.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                uaPresetBroadcast = new UAPresetBroadcast();
                                uaPresetBroadcast.setIsontable("false");
                                uaPresetBroadcast.updateAll("localid like ? and task_name = ? ", preferenceManager.getUSERID("user_id"), taskName);
                                Log.d("sss", ".getIsontable=" + infos.get(position).getIsontable() + "position=" + position + "setIsontable(\"false\")");
                                onTableEvent = new OnTableEvent();
                                onTableEvent.setIsontable("false");
                                onTableEvent.setTask_name(taskName);
                                onTableEvent.setTask_img_tag(infos.get(position).getTask_img_tag());
                                onTableEvent.setType(infos.get(position).getType());
                                onTableEvent.setRemote_id(infos.get(position).getRemote_id());
                                if (!StringUtil.isNullOrEmpty(infos.get(position).getKey())){
                                    String key= infos.get(position).getKey();
                                    onTableEvent.setKey(key);
                                }
                                if (type.equals("file")){
                                    onTableEvent.setPath(infos.get(position).getPath());
                                    onTableEvent.setIsloop(infos.get(position).getIsloop());
                                }
                                if (type.equals("picking")){
                                    onTableEvent.setIsloop(infos.get(position).getIsloop());
                                    onTableEvent.setOriginate(infos.get(position).getOriginate());
                                }
                                EventBus.getDefault().post(onTableEvent);
                                notifyDataSetChanged();  //刷新适配器
                                select_count--;  //退出选中
                            }
                        });
                    }
                    if (!isOntable){         //当前条目切换为选中状态

                        itemHolder.switchImage.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Writes "true" to every row of this user with this task_name. The
                                // event is marked "true" and carries the same optional fields as
                                // in the switch-off case.
                                uaPresetBroadcast = new UAPresetBroadcast();
                                uaPresetBroadcast.setIsontable("true");
                                uaPresetBroadcast.updateAll("localid like ? and task_name = ? ", preferenceManager.getUSERID("user_id"), taskName);
                                Log.d("sss", ".getIsontable=" + infos.get(position).getIsontable() + "position=" + position + ".setIsontable(\"true\"");
                                onTableEvent = new OnTableEvent();
                                onTableEvent.setIsontable("true");
                                onTableEvent.setTask_name(taskName);
                                onTableEvent.setTask_img_tag(infos.get(position).getTask_img_tag());
                                onTableEvent.setType(infos.get(position).getType());
                                onTableEvent.setRemote_id(infos.get(position).getRemote_id());
                                if (!StringUtil.isNullOrEmpty(infos.get(position).getKey())){
                                    String key= infos.get(position).getKey();
                                    onTableEvent.setKey(key);
                                }
                                if (type.equals("file")){
                                    onTableEvent.setPath(infos.get(position).getPath());
                                    onTableEvent.setIsloop(infos.get(position).getIsloop());
                                }
                                if (type.equals("picking")){
                                    onTableEvent.setIsloop(infos.get(position).getIsloop());
                                    onTableEvent.setOriginate(infos.get(position).getOriginate());
                                }
                                EventBus.getDefault().post(onTableEvent);
                                notifyDataSetChanged();  //刷新适配器
                                // Like the decrement, this lasts only until the rebind recounts
                                // from the database.
                                select_count++;  //增加选中
                            }
                        });
                    }
            }



                // Opens the same screen as tapping the row, using the same LIKE lookup and the
                // same intent extras.
                itemHolder.editImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //taskname相同的广播条目
                        List<UAPresetBroadcast> list_presetbroadcast = DataSupport.where("localid like ? and task_name like ? ", preferenceManager.getUSERID("user_id"), taskName).find(UAPresetBroadcast.class);
                        if (list_presetbroadcast.size() > 0) {
                            Intent intent = new Intent(mContext, PresetAddTaskSecondActivity.class);
                            intent.putExtra("taskname", taskName);
                            intent.putExtra("data", list_presetbroadcast.get(0).getRemote_id());
                            intent.putExtra("dataName", list_presetbroadcast.get(0).getRemote_name());
                            intent.putExtra("type", "task");
                            mContext.startActivity(intent);
                        }
                    }
                });

                // Deletion goes through a confirmation dialog and is keyed by task name only.
                itemHolder.deleteImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showDeleteDialog(taskName);
                    }
                });

            // Passes the play button view and the holder's current layout position to the
            // listener. The listener is checked again at tap time, since the field can change
            // after binding.
            itemHolder.startImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemClickListener != null) {
                        int pos = itemHolder.getLayoutPosition();
                        onItemClickListener.onItemClick(itemHolder.startImage, pos);
                    }
                }
            });
        }
    }


    /**
     * Looks up the row's views once when the holder is created, so each bind only sets text,
     * images and listeners.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        // init view in item
        TextView nameView;   // taskname

        /**
         * The text is built from the preset_length string plus the duration, or is "/" when there
         * is none.
         */
        TextView lengthView; // 播放时长，无时长时为/
        TextView stateView;  // 是否pikingtask、file文件、音频类型

        ImageView editImage;    //编辑按键
        ImageView deleteImage;    //删除按键
        ImageView startImage;    //播放按钮
        ImageView switchImage;    //开关按钮

        public ItemViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.item_presetbroadcast_name);
            stateView = itemView.findViewById(R.id.item_presetbroadcast_state);
            lengthView = itemView.findViewById(R.id.item_presetbroadcast_length);
            switchImage = itemView.findViewById(R.id.item_presetbroadcast_switch_img);
            editImage = itemView.findViewById(R.id.item_presetbroadcast_edit);
            startImage = itemView.findViewById(R.id.item_presetbroadcast_start);
            deleteImage = itemView.findViewById(R.id.item_presetbroadcast_del);
        }
    }

    /**
     * Removes the entry only from the in-memory list, not from the database, and notifies just
     * that position so the removal animates. position must be a valid index in infos, or
     * List.remove throws IndexOutOfBoundsException.
     */
    public void remove(int position) {
        infos.remove(position);
        notifyItemRemoved(position);    //删除动画
        //如果刷新适配器所有数据，则没有该动画
    }

    /**
     * 显示删除对话框
     */
    private void showDeleteDialog(final String taskName1) {
        //弹出对话框
        dialogUtil=new DialogUtil(mContext,mContext.getResources().getString(R.string.dialog_delete_broadcast));
        // Each call replaces the dialogUtil field with a new dialog. The callback is registered
        // after show() and reaches the dialog through that field.
        dialogUtil.show();
        dialogUtil.setCallBack(new DialogUtil.DialogClickListener() {
            @Override
            public void onClick(int resId) {
                //确定删除
                if (resId== R.id.confirm_tv){

                    // On confirm, rows in both tables are matched by exact name equality rather
                    // than LIKE, and they are scoped to the current user through localid.
                    uaPresetBroadcast=new UAPresetBroadcast();
                    // Deletes this user's rows by the same name from two tables: UAPresetBroadcast
                    // by task_name and UAPresetBroadcastTable by broadcasttitle.
                    DataSupport.deleteAll(UAPresetBroadcast.class, "localid like ? and task_name = ?", preferenceManager.getUSERID("user_id"), taskName1);
                    DataSupport.deleteAll(UAPresetBroadcastTable.class, "localid like ? and broadcasttitle = ?", preferenceManager.getUSERID("user_id"), taskName1);
                    // Rebinds from infos, which this method does not modify, so the deleted task
                    // stays in the list until the list itself is changed.
                    notifyDataSetChanged();

                    // The event has only delete set to "true", with no task name or type, so
                    // receivers learn that a delete happened but not which task.
                    onTableEvent = new OnTableEvent();
                    onTableEvent.setDelete("true");
                    EventBus.getDefault().post(onTableEvent);
                }

                //取消
                else if (resId==R.id.quit_tv){
                    // Dismisses the dialog with no database change and no event.
                    dialogUtil.dismiss();//关闭对话框
                }
            }
        });

    }

}
