/*
 * Fills NotificationsModel with two notifications, copies every row it returns into a
 * NotificationsListAdapter, and renders rows through getView. The test checks that the newer
 * notification comes first and that its highlighted words are bold. The second row must show the
 * older text.
 */
package io.wifimap.wifimap.ui;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import io.wifimap.wifimap.R;
import io.wifimap.wifimap.db.entities.Notification;
import io.wifimap.wifimap.db.models.NotificationsModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class NotificationsListAdapterTest {

    @Test
    public void listShowsRowsFromDatabase() {
        Context context = RuntimeEnvironment.getApplication();
        NotificationsModel model = NotificationsModel.getInstance();
        model.clear(); // the database outlives a test's application
        // The timestamps are 1000 and 2000. The second notification carries two newline-separated
        // words, "Bob" and "Airport", and its text is expected to get two StyleSpans.
        model.insertAll(Arrays.asList(
                new Notification(null, 1000L, "like", "server", "Anna liked Cafe Wi-Fi", "Anna", false, 5L, 7L, "Anna", null),
                new Notification(null, 2000L, "comment", "server", "Bob commented on Airport", "Bob\nAirport", true, 6L, 8L, "Bob", 3L)));

        NotificationsListAdapter adapter = new NotificationsListAdapter(context);
        // The rows are added in the order getAll returns them. Between getAll and the adapter, the
        // 2000 notification must end up at position 0.
        for (Notification notification : model.getAll()) {
            adapter.add(notification);
        }
        // This ListView serves only as the parent passed to getView. Passing null as convertView
        // makes each call build a new row.
        ListView list = new ListView(context);

        assertEquals(2, adapter.getCount());
        View first = adapter.getView(0, null, list);
        TextView text = (TextView) first.findViewById(R.id.text);
        // newest first; each highlighted word is bold
        assertEquals("Bob commented on Airport", text.getText().toString());
        Spanned spanned = (Spanned) text.getText();
        assertEquals(2, spanned.getSpans(0, spanned.length(), StyleSpan.class).length);
        assertEquals("Anna liked Cafe Wi-Fi",
                ((TextView) adapter.getView(1, null, list).findViewById(R.id.text)).getText().toString());
    }
}
