/*
 * Holds a serial number and two JSON strings, own_mike and mike, and turns either string into a
 * map through Json.fromJson.
 */
package com.quararen.base.been;

import com.quararen.json.Json;

import java.util.HashMap;
import java.util.Map;

public class MikeBean {
    private Long serial_number;

    public Long getSerial_number() {
        return serial_number;
    }

    public void setSerial_number(Long serial_number) {
        this.serial_number = serial_number;
    }

    public String getOwn_mike() {
        return own_mike;
    }

    public Map<String,String> getOwnMikeMap() {
        // Parses again on every call; because the raw HashMap class is passed, the String value
        // type in the signature is not checked at runtime.
        return Json.fromJson(own_mike, HashMap.class);
    }

    public void setOwn_mike(String own_mike) {
        this.own_mike = own_mike;
    }

    public String getMike() {
        return mike;
    }

    public Map<String,String> getMikeMap() {
        return Json.fromJson(mike, HashMap.class);
    }

    public void setMike(String mike) {
        this.mike = mike;
    }

    private String own_mike;
    private String mike;
}
