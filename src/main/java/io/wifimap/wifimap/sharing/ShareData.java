package io.wifimap.wifimap.sharing;

import android.net.Uri;

/**
 * What a venue share says: the venue's name, a title and description for mail, and the venue's picture (or null).
 */
public class ShareData {
    private final String name;
    private final String title;
    private final String description;
    private final Uri imageUri;

    public ShareData(String name, String title, String description, Uri imageUri) {
        this.name = name;
        this.title = title;
        this.description = description;
        this.imageUri = imageUri;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public Uri getImageUri() {
        return imageUri;
    }
}
