/*
 * Performs a one-shot city lookup with the Baidu location SDK: locate starts a client with address
 * lookup and GPS enabled. The first location callback stops the client and passes the city name to
 * the listener, if one is given.
 */
package com.quararen.base.image;

import android.content.Context;

import com.baidu.location.BDLocation;

public class LocationHelper {


    public static void locate(Context context, final LocationListener listener) {

        final com.baidu.location.LocationClient mLocationClient = new com.baidu.location.LocationClient(context);
        mLocationClient.registerLocationListener(new com.baidu.location.BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {

                String city = location.getCity();

                // Stopping on the first result means the listener is called only once per locate
                // call.
                mLocationClient.stop();

                if (listener != null) {
                    listener.onCityReceived(city);
                }

            }
        });

        com.baidu.location.LocationClientOption option = new com.baidu.location.LocationClientOption();
        // Address lookup is enabled so that the result carries a city name.
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        mLocationClient.setLocOption(option);

        mLocationClient.start();

    }


    public interface LocationListener {
        void onCityReceived(String cityName);
    }

}
