/*
 * Shows one tab's terminals in a two-column grid and lets the user edit a terminal's name and
 * volume. The constructor stores the full terminal list, the zone list and a tab index, and also
 * saves the index into the arguments under "key". onCreateView inflates the layout, initView reads
 * the index back, and initAdapter filters the terminals into listSelectTerminal. Tab 0 shows every
 * terminal and tab n shows the terminals of zone n-1. Tapping a grid item opens a dialog whose OK
 * action sends the new values through NetworkData for that row.
 */
package com.fenrinia.xc_9038mobile.ui.fragment.TerminalList;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenrinia.xc_9038mobile.R;
import com.fenrinia.xc_9038mobile.api.NetworkData;
import com.fenrinia.xc_9038mobile.api.OnItemClickListener;
import com.fenrinia.xc_9038mobile.api.adpter.TerminalDataAdapter;
import com.fenrinia.xc_9038mobile.api.model.TerminalDataModel;
import com.fenrinia.xc_9038mobile.api.model.ZoneDataModel;
import com.fenrinia.xc_9038mobile.ui.base.BaseFragment;
import com.fenrinia.xc_9038mobile.ui.base.RecycleGridTerminalDivider;
import com.fenrinia.xc_9038mobile.ui.view.dialog.TerminalNameEditDialog;
import com.fenrinia.lib_common.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class TerminalListFragment extends BaseFragment {
        private View bootView;
        private RecyclerView terminallist_recycle;
        private RelativeLayout termianl_list_empty;
        private List<ZoneDataModel.RowsBean> listZone;
        private List<TerminalDataModel.RowsBean> listTerminal;
        /**
         * Backing list handed to the adapter, so click positions index into it; initAdapter clears
         * it and refills it in place.
         */
        private List<TerminalDataModel.RowsBean> listSelectTerminal=new ArrayList<>();
        private TerminalDataAdapter terminalDataAdapter;
        private TerminalNameEditDialog editDialog;
        private List<String> zoneid;
        private int selectTab;
        private String TAG = getClass().getSimpleName();

    /**
     * With this constructor both lists stay null, so initAdapter adds nothing and the empty view
     * is shown.
     */
    public TerminalListFragment() {}

    private void initAdapter() {
       try{
        Log.d(TAG, TAG + "selectTab=" + selectTab);
        // Clearing first keeps a second call from appending duplicates to the rows already shown.
        listSelectTerminal.clear();
        if(selectTab==0 && listTerminal!=null){
            listSelectTerminal.addAll(listTerminal);
        }else if(selectTab>=1 && listZone!=null && listTerminal!=null){
            // Tabs are offset by one because tab 0 means "all": tab 1 reads listZone.get(0), tab 3
            // reads listZone.get(2).
            zoneid=listZone.get(selectTab-1).getTerminals();
            // The result follows the zone's id order, not listTerminal's order. An id listed twice
            // in the zone adds its terminal twice, and an id with no matching terminal adds
            // nothing.
            for(int i=0;i<zoneid.size();i++){
                for(int j=0;j<listTerminal.size();j++){
                    if(TextUtils.equals(listTerminal.get(j).getTerminal_id(), zoneid.get(i))){
                        listSelectTerminal.add(listTerminal.get(j));
                    }
                }
            }
        }
        Log.d(TAG, TAG + "listSelectTerminal=" + listSelectTerminal.size());
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        terminallist_recycle.setLayoutManager(layoutManager);
        terminallist_recycle.addItemDecoration(new RecycleGridTerminalDivider());
        terminalDataAdapter = new TerminalDataAdapter(getContext(), listSelectTerminal);
        terminallist_recycle.setAdapter(terminalDataAdapter);
        // With no rows the placeholder layout replaces the grid; otherwise the grid is shown and
        // the placeholder hidden.
        if (listSelectTerminal.size() == 0) {
            termianl_list_empty.setVisibility(View.VISIBLE);
            terminallist_recycle.setVisibility(View.GONE);
        } else {
            termianl_list_empty.setVisibility(View.GONE);
            terminallist_recycle.setVisibility(View.VISIBLE);
        }

        terminalDataAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                showDialogEdit(position);
                Log.d(TAG, TAG + "terminalDataAdapter=="+position);
            }

            @Override
            public void onItemLongClick(View view, int postion) {


            }
        });
       }catch (Exception e){
            // Any failure, such as a tab index past the end of listZone, is logged here and the
            // steps after the throwing line are skipped.
            Log.e(TAG, TAG + "initAdapter failed", e);
        }
    }

    private void initView() {
        terminallist_recycle = bootView.findViewById(R.id.terminallist_recycle);
        termianl_list_empty = bootView.findViewById(R.id.termianl_list_empty);
        // The index is read from the arguments Bundle, which the constructor filled under "key",
        // rather than from the field.
        selectTab=getArguments().getInt("key");
        initAdapter();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        bootView = inflater.inflate(R.layout.fragment_tab, container, false);
        initView();
        return bootView;
    }

    private void showDialogEdit(int position){
        // The dialog is prefilled with the tapped row's current name and volume, looked up by its
        // position in the filtered list.
        editDialog = new TerminalNameEditDialog(getContext(),
                getContext().getResources().getString(R.string.dialog_update_name),
                listSelectTerminal.get(position).getName(),listSelectTerminal.get(position).getVolume());
      editDialog.setOnOkClickListener(null, new TerminalNameEditDialog.OnOkclickListener() {
            @Override
            public void onOkClick(String terminalName,String terminalVolume) {
                // An empty name sends nothing, but the dialog is still dismissed below; the size
                // check keeps position inside the list.
                if (!StringUtil.isNullOrEmpty(terminalName) && listSelectTerminal != null
                        && listSelectTerminal.size() > position) {
                    // The row object itself is passed along with the new name and volume.
                    NetworkData.getInstance().setTerminalData(terminalName,terminalVolume,listSelectTerminal.get(position));
                }
               editDialog.dismiss();
            }
        });
        editDialog.setOnCancelClickListener(null, new TerminalNameEditDialog.OnCancelclickListener() {
            @Override
            public void onCancelClick() {
                editDialog.dismiss();
            }
        });
        editDialog.show(getActivity());
    }
    public TerminalListFragment(List<TerminalDataModel.RowsBean> listTerminal,List<ZoneDataModel.RowsBean> listZone,int selectTab){
        this.listTerminal=listTerminal;
        this.listZone=listZone;
        this.selectTab=selectTab;
        Bundle bundle = new Bundle();
        bundle.putInt("key", selectTab);
        setArguments(bundle);
    }

}
