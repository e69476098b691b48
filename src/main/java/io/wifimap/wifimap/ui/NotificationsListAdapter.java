/*
 * List adapter that shows Notification entities, starting from an empty list. Each inflated row
 * carries its ViewHolder as its tag. Binding a notification sets a background that changes when
 * pressed, the title with its selected words in bold, a relative creation time, and an icon for
 * its type beside the time. The inflater, context and row position come from BaseListAdapter.
 */
package io.wifimap.wifimap.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import io.wifimap.wifimap.R;

import io.wifimap.wifimap.db.entities.Notification;

import java.util.ArrayList;
import java.util.Date;
import java.util.regex.Pattern;

import org.ocpsoft.prettytime.PrettyTime;

public class NotificationsListAdapter extends BaseListAdapter<Notification, NotificationsListAdapter.ViewHolder> {

    private final PrettyTime prettyTime = new PrettyTime();

    public NotificationsListAdapter(Context context) {
        super(context, new ArrayList<Notification>());
    }

    @Override
    protected View onCreateView(ViewGroup parent, int viewType) {
        View content = inflater.inflate(R.layout.list_item_notification, parent, false);
        // The holder is stored as the view's tag so it travels with the row view and its looked-up
        // child views.
        content.setTag(new ViewHolder(content));
        return content;
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, Notification object) {
        holder.bind(object);
    }

    private Resources getResources() {
        return getContext().getResources();
    }

    /**
     * Non-static so it can reach the adapter's getResources, getPosition and prettyTime.
     */
    class ViewHolder {

        @InjectView(R.id.text)
        TextView textView;

        @InjectView(R.id.time)
        TextView timeView;

        private final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
            // Fills textView and timeView from itemView; both stay null until this call.
            ButterKnife.inject(this, itemView);
        }

        public void bind(Notification object) {
            // A new selector is built on every bind because the idle colour depends on the read
            // state and the row position.
            StateListDrawable selector = new StateListDrawable();
            selector.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(getResources().getColor(R.color.notification_pressed)));
            // The empty state set matches every state, and a StateListDrawable uses the first
            // entry that matches, so this entry must come after the pressed one.
            selector.addState(new int[0], new ColorDrawable(getResources().getColor(getBackgroundColor(object))));
            this.itemView.setBackground(selector);
            this.textView.setText(getText(object));

            this.timeView.setText(formatTime(object));
            Drawable drawable = getResources().getDrawable(getIconResId(object));
            // An alpha of 115 out of 255 draws the icon at about 45% opacity.
            drawable.setAlpha(115);
            this.timeView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        }

        private int getBackgroundColor(Notification object) {
            if (object.isRead()) {
                // Read rows alternate by position, so position 4 gets the even colour and position
                // 3 the odd one; unread rows share one colour whatever their position.
                return getPosition(object) % 2 == 0 ? R.color.notification_read_even : R.color.notification_read_odd;
            } else {
                return R.color.notification_unread;
            }
        }

        // Bolds every non-empty newline-separated highlight found in the text.
        private CharSequence getText(Notification object) {
            String text = object.getTitle();
            if (object.getSelected().length() > 0) {
                // The title is escaped before bold tags are added so that characters such as < or
                // & show literally after Html.fromHtml. Each word is escaped the same way so it
                // still matches: the title "A & B" with the selection "B" becomes "A &amp;
                // <b>B</b>".
                text = TextUtils.htmlEncode(text);
                for (final String word : object.getSelected().split("\\n")) {
                    if (word.length() > 0) {
                        // Pattern.quote makes regex characters in the word literal, and $0 puts
                        // back the exact matched text. Every occurrence is wrapped, and matching
                        // is case-sensitive.
                        text = text.replaceAll(Pattern.quote(TextUtils.htmlEncode(word)), "<b>$0</b>");
                    }
                }
                return Html.fromHtml(text);
            } else {
                // With nothing selected, the title is returned unescaped as plain text.
                return text;
            }
        }

        private CharSequence formatTime(Notification object) {
            // createdAt is in seconds; multiplying by 1000L does the arithmetic in long, so
            // 1,500,000,000 s becomes 1,500,000,000,000 ms without int overflow.
            final Date notificationDate = new Date(object.getCreatedAt() * 1000L);
            // PrettyTime renders the gap between that time and now as a phrase such as "5 minutes
            // ago".
            return prettyTime.format(notificationDate);
        }

        private int getIconResId(Notification object) {
            // A switch on a String compares with equals. local_wifi and local_location share one
            // icon, and any other type falls through to the default icon.
            switch (object.getType()) {
                case "comment":
                    return R.drawable.ic_notification_comment;
                case "like":
                    return R.drawable.ic_notification_like;
                case "local_wifi":
                case "local_location":
                    return R.drawable.ic_notification_local;
            }

            return R.drawable.ic_notification_default;
        }
    }
}
