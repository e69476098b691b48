package io.wifimap.wifimap.server.wifimap.entities;

/**
 * A photo of a venue.
 */
public class DetailsPhotoParams {
}
