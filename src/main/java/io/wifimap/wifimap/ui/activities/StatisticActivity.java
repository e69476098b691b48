/*
 * Builds a read-only text with one line per stored Statistic in the shared text-and-action layout.
 */
package io.wifimap.wifimap.ui.activities;

import android.os.Bundle;
import android.widget.TextView;

import io.wifimap.wifimap.R;
import io.wifimap.wifimap.db.entities.Statistic;
import io.wifimap.wifimap.db.models.StatisticModel;

/**
 * The saved statistics: networks seen and connections made, one line per statistic.
 */
public class StatisticActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text_action);
        // The shared layout's action button has no use on this read-only screen.
        findViewById(R.id.text_action_button).setVisibility(android.view.View.GONE);
        StringBuilder text = new StringBuilder();
        for (Statistic statistic : StatisticModel.getInstance().getAll()) {
            // Each line formats the name, total networks and connections; an empty store leaves
            // the text empty.
            text.append(getString(R.string.search_statistic_line, statistic.getName(),
                    statistic.getTotalNetworks(), statistic.getConnections())).append('\n');
        }
        ((TextView) findViewById(R.id.text_action_text)).setText(text);
    }
}
