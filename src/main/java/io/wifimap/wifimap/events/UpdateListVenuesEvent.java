/*
 * Carries one int list-type code, set at construction and read through getListType.
 */
package io.wifimap.wifimap.events;

public class UpdateListVenuesEvent {
    private int listType;

    public UpdateListVenuesEvent(int listType){
        this.listType = listType;
    }

    public int getListType() {
        return listType;
    }
}
