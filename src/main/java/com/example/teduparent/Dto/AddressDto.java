/*
 * Holds one postal address: recipient name, phone, a province, city and area triple, a street line
 * and an int default flag. It exposes only getters and is Serializable, so a filled instance can
 * be passed whole but cannot be changed through this class.
 */
package com.example.teduparent.Dto;

import java.io.Serializable;

public class AddressDto implements Serializable {
    private int id;
    private String consignee;
    private String phone;
    private String province;
    private String city;
    private String area;
    private String address;
    private int is_default;

    public int getId() {
        return id;
    }

    public String getConsignee() {
        return consignee;
    }

    public String getPhone() {
        return phone;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getArea() {
        return area;
    }

    public String getAddress() {
        return address;
    }

    public int getIs_default() {
        return is_default;
    }
}
