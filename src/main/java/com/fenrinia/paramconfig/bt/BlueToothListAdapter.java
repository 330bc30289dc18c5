/*
 * Shows scanned Bluetooth devices in a RecyclerView, one row per device with its name, address, a
 * signal icon, a mark and a connect button. Callers push data through setters: the device list
 * (which is copied and refreshed), the marked addresses, the RSSI map, and the selected row with
 * its progress. onBindViewHolder reads all of these at bind time, so setters that don't call
 * notifyDataSetChanged take effect only when the caller refreshes the list. setRssiMap must be
 * given a non-null map before any row binds, because binding reads it without a check.
 */
package com.fenrinia.paramconfig.bt;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.fenrinia.lib_common.base.BaseAdapter;
import com.fenrinia.lib_view.view.CircularProgressView;
import com.fenrinia.paramconfig.OnItemClickListener;
import com.fenrinia.paramconfig.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BlueToothListAdapter extends BaseAdapter {
  private ArrayList<BluetoothDevice> list = new ArrayList<BluetoothDevice>();
  private ArrayList<String> list_mark = new ArrayList<String>();
  private Context mContext;
  private String TAG = "BlueToothListAdapter";
  /**
   * -1 means no row shows the progress view; any other value is the adapter position of the row
   * that does.
   */
  private int selectPosion = -1;
  private int progress = 0;
  /**
   * Maps each device address to its last RSSI in dBm. It is the caller's own map, so the caller's
   * later updates show on the next bind.
   */
  private Map<String, Integer> bluetoothMap;

  protected com.fenrinia.paramconfig.OnItemClickListener itemClickListener;

  public BlueToothListAdapter(Context mContext) {
    super(mContext);
    this.mContext = mContext;
  }

  @Override
  public int getItemCount() {
    return list == null ? 0 : list.size();
  }

  @Override
  @SuppressLint("MissingPermission")
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
    ItemViewHolder itemHolder = (ItemViewHolder) holder;
    itemHolder.mac.setText(list.get(i).getAddress());
    itemHolder.name.setText(list.get(i).getName());
    itemHolder.connect.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // The position is read at click time rather than taken from the bound index i, so it stays
        // correct after rows move without rebinding.
        int position = itemHolder.getLayoutPosition();
        if (itemClickListener != null) {
          itemClickListener.onItemClick(itemHolder.connect, position);
        }
      }
    });
    if (bluetoothMap.containsKey(list.get(i).getAddress())) {
      Log.d(TAG, TAG + "rssi=" + String.valueOf(bluetoothMap.get(list.get(i).getAddress())) + "getAddress=" + list.get(i).getAddress());
      // There are three bands: -50 and above gets icon 03, -69 to -51 gets icon 02, and -70 or
      // below gets icon 01; for example, -60 gives icon 02. A device with no map entry keeps the
      // row's current background.
      if (bluetoothMap.get(list.get(i).getAddress()) >= -50) {
        itemHolder.signal.setBackground(mContext.getResources().getDrawable(R.mipmap.icon_list_signal_bt_03));
      } else if (bluetoothMap.get(list.get(i).getAddress()) > -70 && bluetoothMap.get(list.get(i).getAddress()) < -50) {
        itemHolder.signal.setBackground(mContext.getResources().getDrawable(R.mipmap.icon_list_signal_bt_02));
      } else {
        itemHolder.signal.setBackground(mContext.getResources().getDrawable(R.mipmap.icon_list_signal_bt_01));
      }
    }
    if (list_mark.contains(list.get(i).getAddress())) {
      itemHolder.mark.setVisibility(View.VISIBLE);
    }else{
      itemHolder.mark.setVisibility(View.GONE);
    }

    // Only the selected row swaps the connect button for the progress ring. Every other row is
    // reset to 0%, so a recycled view doesn't keep another row's progress.
    if (selectPosion == i) {
      itemHolder.connect_img.setVisibility(View.VISIBLE);
      itemHolder.connect.setVisibility(View.GONE);
      itemHolder.progress.setProgress(progress);
      itemHolder.progress_tv.setText(progress+"%");
    } else {
      itemHolder.connect_img.setVisibility(View.GONE);
      itemHolder.connect.setVisibility(View.VISIBLE);
      itemHolder.progress.setProgress(0);
      itemHolder.progress_tv.setText("0%");
    }

  }

  @Override
  @NonNull
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
    final View view =
        LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_bluetooth_devices_list,
            viewGroup, false);
    return new ItemViewHolder(view);
  }

  public void setBlueToothListDatas(List<BluetoothDevice> list) {
    if (list != null) {
      this.list.clear();
      this.list.addAll(list);
      notifyDataSetChanged();
    }
  }

  /**
   * Only stores the values; the caller must notify the adapter before the row redraws.
   */
  public void setCurrentConnectDeviceProgress(int positon, int progress) {
    selectPosion = positon;
    this.progress = progress;
  }
  public void setMarkBlueToothDatas(List<String> list) {
    if (list != null) {
      this.list_mark.clear();
      this.list_mark.addAll(list);
    }
  }

  public void setCurrentConnectDevice(int positon) {
    selectPosion = positon;
  }

  public void setOnItemClickListener(com.fenrinia.paramconfig.OnItemClickListener itemClickListener) {
    this.itemClickListener = itemClickListener;
  }

  public void setRssiMap(Map<String, Integer> rssiMap) {
    if (rssiMap != null) {
      this.bluetoothMap = rssiMap;
    }
  }

  public class ItemViewHolder extends RecyclerView.ViewHolder {
    private TextView name, mac, connect,progress_tv;
    private ImageView signal,mark;
    private CircularProgressView progress;
    private ConstraintLayout connect_img;

    public ItemViewHolder(@NonNull View itemView) {
      super(itemView);
      name = (TextView) itemView.findViewById(R.id.item_bluetooth_name);
      mac = (TextView) itemView.findViewById(R.id.item_bluetooth_mac);
      signal = (ImageView) itemView.findViewById(R.id.item_bluetooth_signal);
      mark = (ImageView) itemView.findViewById(R.id.item_bluetooth_mark);
      connect_img = (ConstraintLayout) itemView.findViewById(R.id.item_bluetooth_connect_img);
      connect = (TextView) itemView.findViewById(R.id.item_bluetooth_connect);
      progress_tv = (TextView)itemView.findViewById(R.id.item_bluetooth_progress_tv);
      progress = (CircularProgressView)itemView.findViewById(R.id.item_bluetooth_progressBar);
    }
  }
}
