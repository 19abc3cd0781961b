/*
 * Middle level of the region tree: a city code and name, with its AreaDto children in sub, which
 * is null if never set.
 */
package com.example.teduparent.Dto;

import java.util.List;

public class CityDto {
    private String code;
    private String name;
    private List<AreaDto> sub;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public List<AreaDto> getSub() {
        return sub;
    }
}
