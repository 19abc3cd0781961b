/*
 * Holds process-wide mutable static strings, each starting empty, that any code can read or
 * overwrite directly.
 */
package com.library;

/**
 * 全局配置
 */
public class AMSConfig {

    /**
     * 用户名
     */
    public static String Username = "";
    public static String Headimgurl = "";
    public static String Surplus_class_hou = "";
    public static String Integral = "";
    public static String Order_total = "";
    public static String Book_total = "";

}
