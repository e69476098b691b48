/*
 * Plain record of three strings, prefix, vendorName and description, filled by the constructor or
 * the setters and carrying no logic; after the no-argument constructor every field is null.
 */
package io.wifimap.wifimap.db.entities;

public class MacVendor {

  private String prefix;

  private String vendorName;

  private String description;

  public MacVendor() {

  }

  public MacVendor(String prefix, String vendorName, String description) {
    this.prefix = prefix;
    this.vendorName = vendorName;
    this.description = description;
  }

  public String getPrefix() {
    return prefix;
  }

  public void setPrefix(String prefix) {
    this.prefix = prefix;
  }

  public String getVendorName() {
    return vendorName;
  }

  public void setVendorName(String vendorName) {
    this.vendorName = vendorName;
  }

  public String getDescription() {
    return description;
  }

  public void setDescription(String description) {
    this.description = description;
  }
}
