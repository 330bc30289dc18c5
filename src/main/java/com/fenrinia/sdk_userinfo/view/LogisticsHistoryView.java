/*
 * Keeps a list of search keywords, shows it in a RecyclerView and stores it in SharedPreferences.
 * The list is loaded once in the constructor. setRecord and the clear row change it, then save it
 * and call notifyDataSetChanged. The stored form is all entries joined by a newline under a single
 * key.
 */
package com.fenrinia.sdk_userinfo.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenrinia.lib_common.base.BaseAdapter;
import com.fenrinia.sdk_userinfo.adapter.LogisticsHistoryAdapter;
import com.fenrinia.sdk_userinfo.databinding.ViewLogisticsHistoryBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * The search history of the logistics page: the newest search first, at most MAX_RECORD entries,
 * kept in the app's preferences. A tap on an entry hands it to the callback; the clear row
 * empties the history.
 */
public class LogisticsHistoryView extends LinearLayout {

    private static final String SP_NAME = "logistics_history";
    private static final String KEY_RECORD = "records";
    private static final String SEPARATOR = "\n";
    private static final int MAX_RECORD = 10;

    private final ViewLogisticsHistoryBinding binding;
    /**
     * Handed to the adapter; every change here is followed by saveRecords and
     * notifyDataSetChanged.
     */
    private final List<String> records = new ArrayList<>();
    private final LogisticsHistoryAdapter adapter;
    private OnHistoryClickCallback onHistoryClickCallback;

    public LogisticsHistoryView(Context context) {
        this(context, null);
    }

    public LogisticsHistoryView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // attachToParent true makes the inflated layout a child of this view.
        binding = ViewLogisticsHistoryBinding.inflate(LayoutInflater.from(context), this, true);
        // Loaded before the adapter is created, so the first layout already shows the saved
        // history.
        records.addAll(loadRecords());
        adapter = new LogisticsHistoryAdapter(context, records);
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
                if (onHistoryClickCallback != null) {
                    // The keyword is looked up by position at tap time, so it matches the list as
                    // it is now.
                    onHistoryClickCallback.onResult(records.get(position));
                }
            }
        });
        binding.rvSearchHistory.setLayoutManager(new LinearLayoutManager(context));
        binding.rvSearchHistory.setAdapter(adapter);
        binding.llCloseSearch.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saves an empty string; loadRecords turns that back into an empty list.
                records.clear();
                saveRecords();
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Puts the keyword at the top of the history, dropping an older copy of it and the oldest
     * entries past MAX_RECORD.
     */
    public void setRecord(String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        // Removes the first equal entry, e.g. [b, a, c] plus "a" gives [a, b, c].
        records.remove(keyword);
        records.add(0, keyword);
        // With 10 entries, adding a new keyword makes 11 and drops the last (oldest) one.
        while (records.size() > MAX_RECORD) {
            records.remove(records.size() - 1);
        }
        saveRecords();
        adapter.notifyDataSetChanged();
    }

    public void setOnHistoryClickCallback(OnHistoryClickCallback onHistoryClickCallback) {
        this.onHistoryClickCallback = onHistoryClickCallback;
    }

    private SharedPreferences preferences() {
        return getContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    private List<String> loadRecords() {
        List<String> list = new ArrayList<>();
        // Returns "" when nothing was saved. "".split gives [""], which the isEmpty check below
        // filters out.
        String saved = preferences().getString(KEY_RECORD, "");
        for (String record : saved.split(SEPARATOR)) {
            if (!TextUtils.isEmpty(record)) {
                list.add(record);
            }
        }
        return list;
    }

    private void saveRecords() {
        // apply writes in the background; the in-memory list is already up to date.
        preferences().edit().putString(KEY_RECORD, TextUtils.join(SEPARATOR, records)).apply();
    }

    public interface OnHistoryClickCallback {
        void onResult(String keyword);
    }
}
