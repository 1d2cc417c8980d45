/* Stand-in for the maker's customer-service module over the Sobot SDK (not served): no customer-service connection
   here, so opening the chat does nothing. */
package com.galmeto.customerservicemodule;

import android.app.Activity;

public class CustomerServiceManager {
    private static final CustomerServiceManager INSTANCE = new CustomerServiceManager();

    public static CustomerServiceManager getInstance() {
        return INSTANCE;
    }

    /** opens the customer-service chat for this user (id, nickname, avatar and the module's optional fields) */
    public void toCustomerServiceNew(Activity activity, String userId, String nickname, String face,
                                     String phone, String email, String remark, String extra) {
    }
}
