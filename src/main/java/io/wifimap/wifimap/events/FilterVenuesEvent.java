/*
 * Carries one int filter code, set at construction and read back through getFilter.
 */
package io.wifimap.wifimap.events;

public class FilterVenuesEvent {

    private int filter;

    public FilterVenuesEvent(int filter){
        this.filter = filter;
    }

    public int getFilter(){
        return this.filter;
    }
}
