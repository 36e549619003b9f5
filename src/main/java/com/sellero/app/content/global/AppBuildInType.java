package com.sellero.app.content.global;

import com.sellero.app.framework.other.BuildInType;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * The shared settings and type lists of the app. Until the AppTypeList reply has been read the
 * instance is empty and every getter returns the default it is given.
 */
public class AppBuildInType extends BuildInType {

    private static AppBuildInType sSharedBuildType;

    public static synchronized AppBuildInType SharedBuildType() {
        if (sSharedBuildType == null) {
            sSharedBuildType = new AppBuildInType();
        }
        return sSharedBuildType;
    }

    /**
     * Makes the values of buildInType the shared ones and returns it.
     */
    public static BuildInType setSharedBuildType(BuildInType buildInType) {
        SharedBuildType().setValues(buildInType);
        return buildInType;
    }

    public int getIntegerValue(String key, int defaultValue) {
        try {
            return Integer.parseInt(mSettings.get(key).trim());
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public String getStringValue(String key, String defaultValue) {
        String value = mSettings.get(key);
        return value == null ? defaultValue : value;
    }

    /**
     * key -> label in display order, or defaultValue when the list is not known.
     */
    public Map<String, String> getMapValue(String typeName, Map<String, String> defaultValue) {
        LinkedHashMap<String, String> map = typeName == null ? null : mTypeLists.get(typeName.toLowerCase(Locale.ROOT));
        return map == null ? defaultValue : new LinkedHashMap<>(map);
    }
}
