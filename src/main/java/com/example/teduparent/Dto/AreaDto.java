/*
 * Leaf of the region tree: a code and a name, with no child list.
 */
package com.example.teduparent.Dto;

public class AreaDto {
    private String code;
    private String name;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
