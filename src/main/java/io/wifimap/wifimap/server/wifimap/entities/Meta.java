/*
 * Wraps one MetaDataParams object under the single field named meta.
 */
package io.wifimap.wifimap.server.wifimap.entities;

public class Meta {

    public MetaDataParams meta;

}
