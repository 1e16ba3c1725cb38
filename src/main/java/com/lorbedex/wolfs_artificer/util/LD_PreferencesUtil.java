package com.lorbedex.wolfs_artificer.util;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Base64;
import android.util.Log;

import com.lorbedex.wolfs_artificer.base.BaseApplication;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;

/**
 * Preference工具类，用于存储一些简单的配置信息
 */
public class LD_PreferencesUtil {
    /**
     * 存储Int类型的键值对
     *
     * @param key   the key
     * @param value the value
     */
    public static void saveIntData(String key, int value) {
        // commit() writes synchronously on the calling thread and its success flag is discarded,
        // so a failed write goes unnoticed. The same holds for every save and remove below.
        PreferenceManager.getDefaultSharedPreferences(BaseApplication.getInstance()).edit().putInt(key, value).commit();
    }

    /**
     * 存储Boolean类型的键值对
     *
     * @param key   the key
     * @param value the value
     */
    public static void saveBooleanData(String key, boolean value) {
        PreferenceManager.getDefaultSharedPreferences(BaseApplication.getInstance()).edit().putBoolean(key, value).commit();
    }

    /**
     * 存储Float类型的键值对
     *
     * @param key   the key
     * @param value the value
     */
    public static void saveFloatData(String key, float value) {
        PreferenceManager.getDefaultSharedPreferences(BaseApplication.getInstance()).edit().putFloat(key, value).commit();
    }

    /**
     * 删除对应的键值对
     *
     * @param key the key
     */
    public static void removeData(String key) {
        PreferenceManager.getDefaultSharedPreferences(BaseApplication.getInstance()).edit().remove(key).commit();
    }

    /**
     * 存储Long类型的键值对
     *
     * @param key   the key
     * @param value the value
     */
    public static void saveLongData(String key, long value) {
        PreferenceManager.getDefaultSharedPreferences(BaseApplication.getInstance()).edit().putLong(key, value).commit();
    }

    /**
     * 存储String类型的键值对
     *
     * @param key   the key
     * @param value the value
     */
    public static void saveStringData(String key, String value) {
        PreferenceManager.getDefaultSharedPreferences(BaseApplication.getInstance()).edit().putString(key, value).commit();
    }

    /**
     * 获取Int的键值对
     *
     * @param key      the key
     * @param defvalue 指定key未保存或存储错误时返回的默认值
     * @return value int 类型值
     */
    public static int getIntData(String key, int defvalue) {
        // A key stored under another type makes SharedPreferences throw ClassCastException instead
        // of returning defvalue; the default covers only a missing key. This applies to all
        // getters below.
        return PreferenceManager.getDefaultSharedPreferences(BaseApplication.getInstance()).getInt(key, defvalue);
    }

    /**
     * 获取Boolean的键值对
     *
     * @param key      the key
     * @param defvalue 指定key未保存或存储错误时返回的默认值
     * @return value boolean 类型值
     */
    public static boolean getBooleanData(String key, boolean defvalue) {
        return PreferenceManager.getDefaultSharedPreferences(BaseApplication.getInstance()).getBoolean(key, defvalue);
    }

    /**
     * 获取Float的键值对
     *
     * @param key      the key
     * @param defvalue 指定key未保存或存储错误时返回的默认值
     * @return value Float 类型值
     */
    public static float getFloatData(String key, float defvalue) {
        return PreferenceManager.getDefaultSharedPreferences(BaseApplication.getInstance()).getFloat(key, defvalue);
    }

    /**
     * 获取Long的键值对
     *
     * @param key      the key
     * @param defvalue 指定key未保存或存储错误时返回的默认值
     * @return value Long 类型值
     */
    public static long getLongData(String key, long defvalue) {
        return PreferenceManager.getDefaultSharedPreferences(BaseApplication.getInstance()).getLong(key, defvalue);
    }

    /**
     * 获取String的键值对
     *
     * @param key      the key
     * @param defvalue 指定key未保存或存储错误时返回的默认值
     * @return value String 类型值
     */
    public static String getStringData(String key, String defvalue) {
        return PreferenceManager.getDefaultSharedPreferences(BaseApplication.getInstance()).getString(key, defvalue);
    }


    /**
     * 存储复杂对象的键值对
     *
     * @param key   the key
     * @param value 需要存储的复杂对象
     */
    public static void setObject(String key, Object value) {
        // value and everything it references must be Serializable; otherwise writeObject throws
        // NotSerializableException, which is caught, nothing is stored, and any earlier value for
        // key stays.
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(BaseApplication.getInstance());
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        ObjectOutputStream oos = null;

        try {
            oos = new ObjectOutputStream(baos);
            // 将对象放到OutputStream中
            oos.writeObject(value);
            // 将对象转换成byte数组，并将其进行base64编码
            String objectStr = new String(Base64.encode(baos.toByteArray(), Base64.DEFAULT));
            // 将字符串追加到Editor中
            SharedPreferences.Editor editor = sp.edit();
            // The object is kept as Base64 text under a plain string key, so getStringData on the
            // same key returns that text and saveStringData overwrites it.
            editor.putString(key, objectStr);
            editor.commit();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                // Closing a ByteArrayOutputStream has no effect; closing oos is what releases the
                // object stream.
                if (baos != null)
                    // 关闭字节输出流
                    baos.close();
                if (oos != null)
                    oos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 获取复杂对象的键值对
     *
     * @param key   the key
     * @param clazz 需要获取复杂对象的class
     * @return value Object 类型值
     */
    public static <T> T getObject(String key, Class<T> clazz) {
        // Returns null when key is absent or reading fails. clazz only types the result; the cast
        // is unchecked, so a wrong class surfaces as ClassCastException where the caller assigns
        // it.
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(BaseApplication.getInstance());
        if (sp.contains(key)) {
            // A non-string value under key throws ClassCastException here, and text that is not
            // valid Base64 makes decode throw IllegalArgumentException; neither is caught.
            String objectStr = sp.getString(key, null);
            // 将base64decode之后的字符串转换成byte数组。并将它转换成一个bytearrayinputstream对象
            byte[] buffer = Base64.decode(objectStr, Base64.DEFAULT);
            ByteArrayInputStream bais = new ByteArrayInputStream(buffer);
            ObjectInputStream ois = null;
            try {
                // 将它转化成一个objectinputstream对象
                ois = new ObjectInputStream(bais);
                // 从objectinputstream中获取数据并将它转换为指定的类型。
                return (T) ois.readObject();
            } catch (StreamCorruptedException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } finally {
                try {
                    if (bais != null)
                        bais.close();
                    if (ois != null)
                        ois.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * 返回指定基本数据类型的键值数据
     *
     * @param key         指定键
     * @param retType     指定返回的基本数据类型例如：Integer,String,Long...
     * @param preferences 指定preference的xm文件
     * @param <T>         返回值类型
     * @return The Value
     */
    private <T>  T getValue(String key,Class<T> retType,SharedPreferences preferences){
        try {
            // The branch is chosen from a throwaway instance, so retType needs an accessible
            // no-arg constructor; otherwise the exception is logged and null returned.
            T ret = retType.newInstance();
            if(ret instanceof Integer){     /*返回Integer类型*/
                // A missing key yields the per-type default (0, "", false, 0L, 0.0f), never null.
                Integer retInte = preferences.getInt(key,0);
                return (T)retInte;
            }else if(ret instanceof String){/*返回String类型*/
                String retStr = preferences.getString(key,"");
                return (T)retStr;
            }else if(ret instanceof Boolean){/*返回Boolean类型*/
                Boolean retBool = preferences.getBoolean(key,false);
                return (T)retBool;
            }else if(ret instanceof Long){/*返回Long类型*/
                Long retLong = preferences.getLong(key, 0);
                return (T)retLong;
            }else if(ret instanceof Float){/*返回Float类型*/
                Float retFloat = preferences.getFloat(key, (float) 0.0);
                return (T)retFloat;
            }
        } catch (InstantiationException e) {
            e.printStackTrace();
            Log.e("system","类型输入错误或者复杂类型无法解析[" + e.getMessage() + "]");
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            Log.e("system","类型输入错误或者复杂类型无法解析[" + e.getMessage() + "]");
        }

        // Reached for any type other than the five handled, and after instantiation fails.
        Log.e("system","无法找到" + key + "对应的值");
        return null;
    }
}
