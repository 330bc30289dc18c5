/*
 * Robolectric test of BaseAdapter's click wiring. A minimal adapter builds three fixed-size rows,
 * each a FrameLayout holding one TextView with a fixed id, and labels each row through the
 * holder's onBindView. The RecyclerView is measured and laid out by hand in a 100 by 200 window so
 * all three rows exist as children. The test then performs one click, one long click and one child
 * click, and checks the order of the recorded events and the bound text.
 */
package com.fenrinia.lib_common.base;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * Item clicks, long clicks and clicks on a registered child view reach the adapter's listeners
 * with the row's position.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BaseAdapterTest {

    static class RowAdapter extends BaseAdapter<RowAdapter.ViewHolder> {
        /**
         * An id given by hand to each row's TextView; the same value registers the child listener
         * and finds the view in the test.
         */
        static final int CHILD_ID = 0x7f0a7777;

        RowAdapter(Context context) {
            super(context);
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            FrameLayout row = new FrameLayout(getContext());
            TextView child = new TextView(getContext());
            child.setId(CHILD_ID);
            row.addView(child);
            // Each row is 20 px tall, so the three rows take 60 of the 200 px and all of them are
            // laid out.
            row.setLayoutParams(new RecyclerView.LayoutParams(100, 20));
            return new ViewHolder(row);
        }

        @Override
        public int getItemCount() {
            // A fixed count with no backing data; positions 0 to 2 exist.
            return 3;
        }

        /**
         * An inner class, because its type is BaseAdapter<ViewHolder>.ViewHolder and so is tied to
         * the adapter instance.
         */
        class ViewHolder extends BaseAdapter<ViewHolder>.ViewHolder {
            ViewHolder(View itemView) {
                super(itemView);
            }

            @Override
            public void onBindView(int position) {
                ((TextView) findViewById(CHILD_ID)).setText("row " + position);
            }
        }
    }

    @Test
    public void clicksReachListenersWithPosition() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView recyclerView = new RecyclerView(activity);
        activity.setContentView(recyclerView, new ViewGroup.LayoutParams(100, 200));
        List<String> events = new ArrayList<>();
        RowAdapter adapter = new RowAdapter(activity);
        adapter.setOnItemClickListener((rv, itemView, position) -> events.add("item " + position));
        adapter.setOnItemLongClickListener((rv, itemView, position) -> events.add("long " + position));
        adapter.setOnChildClickListener(RowAdapter.CHILD_ID, (rv, childView, position) -> events.add("child " + position));
        recyclerView.setAdapter(adapter);
        // Measuring and laying out directly creates the children now, without waiting for a frame.
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 100, 200);

        // Nothing is scrolled, so a child's index equals its adapter position.
        recyclerView.getChildAt(1).performClick();
        recyclerView.getChildAt(2).performLongClick();
        recyclerView.getChildAt(0).findViewById(RowAdapter.CHILD_ID).performClick();

        // The events appear in the order the three actions were performed, each with the position
        // of the row it came from.
        assertEquals("[item 1, long 2, child 0]", events.toString());
        // Row 2 was bound with its own position.
        assertEquals("row 2", ((TextView) recyclerView.getChildAt(2).findViewById(RowAdapter.CHILD_ID)).getText().toString());
    }
}
