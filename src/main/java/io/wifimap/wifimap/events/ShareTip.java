/*
 * Holds one Tip reference, fixed when the object is built.
 */
package io.wifimap.wifimap.events;

import io.wifimap.wifimap.db.entities.Tip;

public class ShareTip {
    private final Tip tip;

    public ShareTip(Tip tip) {
        this.tip = tip;
    }
}
