/*
 * Reads hardware addresses from the device. One method formats the address of the interface named
 * wlan0, and the other looks up a neighbour's address by IP in the kernel ARP table at
 * /proc/net/arp. The wlan0 method reports any failure as an empty string, while the lookup returns
 * null when no valid entry is found.
 */
package io.wifimap.wifimap.utils;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;

public class LocalNetworkUtils {
    public static String getWlanMacAddress() {
        try {
            List<NetworkInterface> interfaceList = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface networkInterface : interfaceList) {
                // Only the interface named wlan0, in any letter case, is considered. If none
                // exists, the loop ends and an empty string is returned.
                if (!networkInterface.getName().equalsIgnoreCase("wlan0")) continue;
                byte[] macBytes = networkInterface.getHardwareAddress();
                if (macBytes == null) {
                    return "";
                }

                StringBuilder mac = new StringBuilder();
                for (byte b : macBytes) {
                    // Each byte becomes two uppercase hex digits plus a colon. Negative bytes
                    // print as unsigned, so {0x0A, 0xFF} builds "0A:FF:" before the trailing colon
                    // is removed.
                    mac.append(String.format("%02X:", b));
                }

                if (mac.length() > 0) {
                    mac.deleteCharAt(mac.length() - 1);
                }
                return mac.toString();
            }
        } catch (Exception ignored) {
        }
        return "";
    }

    public static String lookupMacAddress(String ip) {
        String mac = null;
        if (ip == null) return "";
        
        BufferedReader br = null;

        try 
        {
            br = new BufferedReader(new FileReader("/proc/net/arp"));     

            String line;
            while ((line = br.readLine()) != null)
            {
                // ARP rows are split on runs of spaces, with the IP in the first column and the
                // hardware address in the fourth. The header row never equals a real IP.
                String[] splitted = line.split(" +");
                
                if (splitted != null && splitted.length >= 4) 
                {  
                    String ipv4 = splitted[0];

                    if (ip.equals(ipv4))
                    {
                        mac = splitted[3];

                        // Each dot matches any character, so any six two-character groups joined
                        // by colons pass, for example "aa:bb:cc:dd:ee:ff". A matching row with
                        // another shape returns null.
                        if(mac.matches("..:..:..:..:..:..")) {
                            return mac;
                        }
                        else {
                            return null;
                        }
                    }
                }  
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            try {
                // The reader stays null when the ARP table could not be opened
                if (br != null) {
                    br.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // mac is set only just before a return, so reaching this line means no row matched or
        // reading failed, and the result is null.
        return mac;
    }
}
