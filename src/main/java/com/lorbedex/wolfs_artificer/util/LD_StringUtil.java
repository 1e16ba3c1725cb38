package com.lorbedex.wolfs_artificer.util;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 字符串常用的工具类的方法写这
 */
public class LD_StringUtil {

    /**
     * 判断字符串是否为空
     * @param str 待判断的字符串
     * @return 为null或空串时返回true
     */
    public static boolean ischeckEmpty(String str){
        // null is tested first so equals never runs on null; whitespace-only text counts as
        // non-empty.
        if(str == null || str == "" || str.equals("")){
            return true;
        }
        return false;
    }

    /**
     * 判断是否为手机号码
     */
    public static boolean isMobilePhone(String strNumber) {
        if (ischeckEmpty(strNumber))
            return false;
        // matches() needs the whole string to fit: exactly 11 digits, starting 13 to 19.
        String strPattern = "[1][3-9]\\d{9}";
        return strNumber.matches(strPattern);
    }

    /**
     * 计算字节数组的MD5值
     * @param b 待计算的字节数组
     * @return 小写的16进制MD5字符串
     */
    public static String getMD5(byte[] b) {
        StringBuilder sb = new StringBuilder();
        MessageDigest md = null;
        try {
            md = MessageDigest.getInstance("MD5");
            md.update(b);
        } catch (NoSuchAlgorithmException ex) {
            ex.printStackTrace();
        }
        // The digest is 16 bytes, so the result is 32 lowercase hex characters.
        byte[] bytes = md.digest();
        for (byte b2 : bytes) {
            sb.append(String.format("%02X", b2));
        }
        return sb.toString().toLowerCase();
    }

    /**
     * 获取高亮显示字符串
     * @param color 字体颜色
     * @param txs   字符串
     * @param targetString 需要改颜色的字符
     */
    public static SpannableString matcherSearchText(int color, String txs, String targetString) {
        SpannableString ss = new SpannableString(txs);
        // targetString is plain text: characters like '.' or '(' match literally.
        Pattern pattern = Pattern.compile(Pattern.quote(targetString));
        Matcher matcher = pattern.matcher(ss);
        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();
            ss.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return ss;
    }

    /**
     * 获取拼接好的“元”之后的字符串
     * @param txtValue 金额
     * @return 保留两位小数并带“元”的字符串
     */
    public static String getMoneyString(float txtValue) {
        // Rounds to two places in the default locale: 12.5f gives "12.50元".
        return String.format("%.2f元", txtValue);
    }


}
