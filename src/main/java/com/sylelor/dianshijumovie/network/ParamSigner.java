/*
 * Builds the "sign" value from ordered parameters: the map is joined as text and hashed by
 * Encryptor. The same pairs inserted in a different order give a different result.
 */
package com.sylelor.dianshijumovie.network;

import com.sylelor.dianshijumovie.util.Encryptor;

import java.util.LinkedHashMap;
import java.util.Map;

public class ParamSigner {

    /**
     * Joins the parameters in insertion order as "key=value&key2=value2" (a null value reads
     * "null") and returns the MD5 of that text.
     */
    public static String sign(LinkedHashMap<String, Object> params) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            // The separator goes before every entry except the first, so {ts=5, page=1} yields
            // "ts=5&page=1". Neither keys nor values are escaped.
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(entry.getKey()).append('=').append(entry.getValue());
        }
        return Encryptor.encrypt(sb.toString());
    }
}
