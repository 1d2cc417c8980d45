/* Stand-in for the Baidu location SDK: what a LocationClient is asked for (address, GPS). */
package com.baidu.location;

public class LocationClientOption {
    public void setIsNeedAddress(boolean needAddress) {
    }

    public void setOpenGps(boolean openGps) {
    }
}
