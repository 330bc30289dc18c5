package com.fenrinia.nctapp.ui;

import static com.fenrinia.sdk_userinfo.CloudStandIn.tap;
import static com.fenrinia.sdk_userinfo.CloudStandIn.waitFor;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenrinia.nctapp.R;
import com.fenrinia.sdk_userinfo.CloudStandIn;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Message classes with their unread totals, a class's list, and marking all read. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    @Rule
    public CloudStandIn cloud = new CloudStandIn();

    private static View row(RecyclerView rv, int position) {
        return CloudStandIn.row(rv, position);
    }

    private static String unread(RecyclerView rv, int position) {
        TextView num = row(rv, position).findViewById(R.id.tv_unread_num);
        return num.getVisibility() == View.VISIBLE ? num.getText().toString() : "0";
    }

    @Test
    public void classesListAndAllRead() {
        cloud.logIn("13800000001", "demo-password");
        MessageClassActivity classes = cloud.start(MessageClassActivity.class);
        RecyclerView rv = classes.findViewById(R.id.rv_msg_class);
        waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0);
        // the news class (type 1) comes first in the stand-in's class list, with one unread message
        TextView title = row(rv, 0).findViewById(R.id.tv_class);
        assertEquals(classes.getString(R.string.message_title_RealTimeInfo), title.getText().toString());
        assertEquals("1", unread(rv, 0));

        tap(row(rv, 0));
        MessageListActivity news = cloud.startNext(classes, MessageListActivity.class);
        RecyclerView list = news.findViewById(R.id.rv_msg_list);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        TextView content = row(list, 0).findViewById(R.id.item_msg_news_content_tv);
        assertEquals("New XC-9038N firmware released", content.getText().toString());

        tap(classes.findViewById(R.id.iv_right));
        waitFor(() -> "0".equals(unread(rv, 0)));
    }
}
