/*
 * Top of a three-level region tree: all lists the provinces, each AllBean carries a code, name and
 * a sub list of CityDto, and each city's sub list holds the AreaDto leaves.
 */
package com.example.teduparent.Dto;

import java.util.List;

public class ProvinceDto {
    private List<AllBean> all;

    public List<AllBean> getAll() {
        return all;
    }

    public static class AllBean {
        private String code;
        private String name;
        private List<CityDto> sub;

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }

        public List<CityDto> getSub() {
            return sub;
        }
    }
}
