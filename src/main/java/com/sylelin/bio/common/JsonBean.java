/*
 * Gives Gson parsing to subclasses: both methods target this.getClass(), so the JSON fills the
 * runtime subclass's fields rather than T, which is erased.
 */
package com.sylelin.bio.common;

import com.sylelin.bio.common.exception.SystemException;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class JsonBean<T> {
    /**
     * Any parse error is rethrown as the exception SystemException.data builds; the cast to T is
     * unchecked.
     */
    public T getParsedObj(String json) throws SystemException {
        T bean = null;
        Gson gson = new Gson();
        try {
            bean = (T) gson.fromJson(json, this.getClass());
        } catch (Exception e) {
            throw SystemException.data(e);
        }
        return bean;
    }

    /**
     * Unlike getParsedObj, Gson errors here escape unwrapped as unchecked exceptions.
     */
    public List<T> getParsedObjList(String json) throws SystemException {
        Gson gson = new Gson();
        // Elements are parsed into the runtime class of this instance, as in getParsedObj.
        Type type = TypeToken.getParameterized(List.class, this.getClass()).getType();
        List<T> beans = gson.fromJson(json, type);
        return beans;
    }
}
