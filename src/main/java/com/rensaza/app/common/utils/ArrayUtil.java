/*
 * Generic pass-through that hands the list and converter to Global.convertToStringList and returns
 * its result unchanged.
 */
package com.rensaza.app.common.utils;

import com.rensaza.app.work.ui.Global;

import java.util.List;

public class ArrayUtil {
    /**
     * 同Global.convertToStringList：按顺序把列表中每一项转换为字符串
     */
    public static <T> List<String> listConvertToStringList(List<T> list, Global.StringConverter<T> converter) {
        return Global.convertToStringList(list, converter);
    }
}
