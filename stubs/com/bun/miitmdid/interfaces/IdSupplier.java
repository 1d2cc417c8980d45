/* Stand-in for the MSA OAID SDK: what it hands the listener. */
package com.bun.miitmdid.interfaces;

public interface IdSupplier {
    String getOAID();
}
