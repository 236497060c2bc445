/*
 * Wraps the system WifiManager to report Wi-Fi state as small integer codes and connection info,
 * and finds a MAC-like device identifier. That lookup tries the wlan0 address through a shell
 * command, then the eth0 address file, then a random string. One instance is cached statically by
 * getInstance, built from the Context of the first call.
 */
package com.hikvision.mobile.util;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.io.Reader;
import java.util.Random;

public class WifiHelper {

    private static WifiHelper instance = null;
    WifiManager wifiManager = null;

    public WifiHelper(Context mContext) {
        wifiManager = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
    }

    public static WifiHelper getInstance(Context context) {
        if(instance == null) {
            instance = new WifiHelper(context);
        }
        return instance;
    }

    /**
     * Builds length characters drawn uniformly from the 62 letters and digits; nextInt(62) covers
     * indexes 0 to 61 of str.
     */
    private String randomString(int length) {
        String str = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
        Random random = new Random();
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < length; i++) {
            sb.append(str.charAt(random.nextInt(62)));
        }
        return sb.toString();
    }

    /**
     * read returns -1 at end of stream, which ends the loop; a read of zero characters appends
     * nothing and the loop continues.
     */
    private String readAll(final Reader rd) throws IOException
    {
        StringBuilder sb = new StringBuilder();
        char[] chars = new char[4096];
        int n = rd.read(chars);
        while(n>=0) {
            sb.append(chars,0,n);
            n = rd.read(chars);
        }
        return sb.toString();
    }

    private String readFileText(String filename) throws IOException {
        FileReader fr = new FileReader(filename);
        String text = readAll(fr);
        fr.close();
        return text;
    }

    public int getWifiState() {
        // The result is 65 or 66 only when isWifiEnabled is true and the state is enabled or
        // enabling; every other case keeps 67.
        int wifiStateCode = 67;
        if (wifiManager.isWifiEnabled()) {
            int wifiState = wifiManager.getWifiState();
            switch(wifiState) {
                case WifiManager.WIFI_STATE_ENABLED:
                    wifiStateCode = 65;
                    break;
                case WifiManager.WIFI_STATE_ENABLING:
                    wifiStateCode = 66;
                    break;
                default:
                    break;
            }
        }
        return wifiStateCode;
    }

    public WifiInfo getWifiInfo() {
        return wifiManager.getConnectionInfo();
    }

    public String getMacAddress(){
        String str = "";
        String macAddress = null;
        try {
            // The first non-null line of the command's output, trimmed, becomes the address; any
            // exception here is swallowed so the next fallback runs.
            Process pp = Runtime.getRuntime().exec("cat /sys/class/net/wlan0/address ");
            InputStreamReader ir = new InputStreamReader(pp.getInputStream());
            LineNumberReader input = new LineNumberReader(ir);
            for (; null != str;) {
                str = input.readLine();
                if (str != null) {
                    macAddress = str.trim();
                    break;
                }
            }
        } catch (Exception ex) {
        }
        if (macAddress == null || "".equals(macAddress)) {
            try {
                // The file text is upper-cased and cut to its first 17 characters, the length of a
                // colon-separated six-byte address; a shorter file makes substring throw, which is
                // ignored.
                macAddress = readFileText("/sys/class/net/eth0/address").toUpperCase().substring(0, 17);
            }catch (Exception ex) {
            }
        }

        if(macAddress == null || macAddress.length() == 0) {
            // Reached only when both reads gave nothing, so the caller still gets a 17-character
            // string.
            macAddress = randomString(17);
        }
        return macAddress;
    }
}
