/* Stand-in for the Baidu location SDK: a location fix (the app reads its city). */
package com.baidu.location;

public class BDLocation {
    public String getCity() {
        return null;
    }
}
