package com.quararen.base.image;

import android.content.Context;

import com.baidu.location.BDLocation;

public class LocationHelper {


    public static void locate(Context context, final LocationListener listener) {

        final com.baidu.location.g_2 mLocationClient = new com.baidu.location.g_2(context);
        mLocationClient.a(new com.baidu.location.c_2() {
            @Override
            public void a(BDLocation location) {

                String city = location.i();

                mLocationClient.b();

                if (listener != null) {
                    listener.onCityReceived(city);
                }

            }
        });

        com.baidu.location.h_2 option = new com.baidu.location.h_2();
        option.a(true);
        option.c(true);
        mLocationClient.a(option);

        mLocationClient.a();

    }


    public interface LocationListener {
        void onCityReceived(String cityName);
    }

}
