/*
 * Generic envelope that Gson fills from each response: state marks success, code and msg describe
 * a failure, and data carries the payload.
 */
package com.library.http;

import com.google.gson.reflect.TypeToken;

public class JsonResult<T> {

    public String state;
    public String code;
    public String msg;
    public T data;

    /**
     * Declares its own T, independent of the class's T, and converts data through JsonUtil.
     */
    public <T> T get(Class<T> classOfT) {
        return JsonUtil.fromObject(data, classOfT);
    }

    public <T> T get(TypeToken<T> type) {
        return JsonUtil.fromObject(data, type);
    }

    public boolean isOk() {
        if("1".equals(state)){
            return true;
        }else{
            return false;
        }
    }

    public String getObject(){
        return String.valueOf(data);
    }

    @Override
    public String toString() {
        return JsonUtil.toJson(this);
    }
}
