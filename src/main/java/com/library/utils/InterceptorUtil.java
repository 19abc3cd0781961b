/*
 * Computes the request signature. Body parameters plus origin_client and time are sorted by key
 * and joined as key=value pairs with "&". The result gets a fixed suffix and is hashed to
 * lowercase hex MD5. The sorting helpers return a LinkedHashMap, so iteration follows key order.
 */
package com.library.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

public class InterceptorUtil {
    private static String TAG = "InterceptorUtil";

    public static String getSign(String reqparams, String time) {
        // A repeated key keeps its last value; an empty reqparams splits into one empty string,
        // which has no "=" and is skipped.
        Map<String, String> str_paramsmap = new HashMap<String, String>();
        String[] params = reqparams.split("&");
        for (String param : params) {
            int flag_index = param.indexOf("=");
            if(flag_index > -1) {
                if(param.intern().split("=").length == 1) {
                    str_paramsmap.put(param.intern().split("=")[0], "");
                }else {
                    str_paramsmap.put(param.intern().split("=")[0], URLDecoder.decode(param.intern().split("=")[1]));
                }
            }
        }
        str_paramsmap.put("origin_client", "1");
        str_paramsmap.put("time", time);

        // 按键升序拼接参数，追加签名盐后计算MD5
        str_paramsmap = InterceptorUtil.sortByKeyAsc(str_paramsmap);
        // Example: the body "b=2&a=1" with time "1000" joins to
        // "a=1&b=2&origin_client=1&time=1000" before the suffix is added.
        String str_sign = "";
        Set<Map.Entry<String, String>> entrys = str_paramsmap.entrySet();
        for (Map.Entry<String, String> entry : entrys) {
            str_sign = str_sign + entry.getKey() + "=" + entry.getValue() + "&";
        }
        // Drops the final "&"; the string is never empty here because origin_client and time are
        // always present.
        str_sign = str_sign.substring(0, str_sign.length() - 1) + "SIGN_SALT_PLACEHOLDER";
        str_sign = md5Decode32(str_sign);
       return str_sign;
    }

    /**
     * 根据Key顺序排列Map
     *
     * @param map the map
     * @param <K> the key parameter
     * @param <V> the value parameter
     * @return map map
     * @throws UnsupportedOperationException 当键的类型并未实现Comparable接口时，抛出此异常
     */
    public static <K, V> Map<K, V> sortByKeyAsc(Map<K, V> map) {
        if (map == null) {
            return null;
        }
        return sort(map, comparatorByKeyAsc);
    }

    /**
     * The merge function never fires because the keys come from a map and are distinct;
     * LinkedHashMap keeps the sorted order that a HashMap would lose.
     */
    private static <K, V> Map<K, V> sort(Map<K, V> map, Comparator<Map.Entry> comparator) {
        return map.entrySet().stream()
                .sorted(comparator)
                .collect(Collectors.toMap(Map.Entry::getKey,
                        Map.Entry::getValue,
                        (o, o1) -> o1,
                        LinkedHashMap::new));
    }

    /**
     * String keys compare by UTF-16 code unit, so "Z" sorts before "a" and "origin_client" before
     * "time".
     */
    private static Comparator<Map.Entry> comparatorByKeyAsc = (r, l) -> {
        if (!(r.getKey() instanceof Comparable)) {
            throw new UnsupportedOperationException("键的类型尚未实现Comparable接口");
        }
        return ((Comparable) r.getKey()).compareTo(l.getKey());
    };

    /**
     * 计算字符串的32位小写MD5值
     * @param content 需要计算的字符串
     * @return 十六进制摘要
     */

    public static String md5Decode32(String content) {
        byte[] hash;
        try {
            hash = MessageDigest.getInstance("MD5").digest(content.getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException("NoSuchAlgorithmException", e);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("UnsupportedEncodingException", e);
        }
        // b & 0xFF turns the signed byte into 0–255, and values below 0x10 get a leading zero, so
        // 0x0a becomes "0a". The 16-byte digest therefore always yields 32 characters.
        StringBuilder hex = new StringBuilder(hash.length * 2);
        for (byte b : hash) {
            if ((b & 0xFF) < 0x10) {
                hex.append("0");
            }
            hex.append(Integer.toHexString(b & 0xFF));
        }

        return hex.toString();
    }



}
