/*
 * Mutable record for one network device: ip, mac, host name, vendor and vendorReduction strings,
 * plus a counter and a flag. The strings start null, count starts at zero and flagged starts
 * false. Setters fill the fields in any order. toString prints the five strings but leaves out
 * count and flagged, so two objects can print alike while differing in those.
 */
package io.wifimap.wifimap.events;

public class DeviceNetworkEvent {

    private String ip;
    private String mac;
    private String nameHost;
    private String vendor;
    private String vendorReduction;
    private int count = 0;
    private boolean flagged = false;

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setFlagged(boolean flagged) {
        this.flagged = flagged;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getNameHost() {
        return nameHost;
    }

    public void setNameHost(String nameHost) {
        this.nameHost = nameHost;
    }

    public String getVendor() {
        return vendor;
    }

    public void setVendor(String vendor) {
        this.vendor = vendor;
    }

    public void setVendorReduction(String vendorReduction) {
        this.vendorReduction = vendorReduction;
    }

    public boolean getFlagged() {
        return flagged;
    }

    public int getCount() {
        return count;
    }

    /**
     * Bumps the counter in place and returns this, so calls chain; for example, two calls on a new
     * object make getCount return 2.
     */
    public DeviceNetworkEvent incrementCount() {
        ++this.count;
        return this;
    }

    @Override
    public String toString() {
        return "DeviceNetworkEvent{" +
                "ip='" + ip + '\'' +
                ", mac='" + mac + '\'' +
                ", nameHost='" + nameHost + '\'' +
                ", vendor='" + vendor + '\'' +
                ", vendorReduction='" + vendorReduction + '\'' +
                '}';
    }
}
