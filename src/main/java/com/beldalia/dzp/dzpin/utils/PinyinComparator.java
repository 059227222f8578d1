/*
 * Orders IAddress items by their getLetters() value, with "@" first, "#" last and other values in
 * String order. toPinyin uses pinyin4j to replace each Han character with the upper-case initial
 * of its first reading, keeping other characters as they are.
 */
package com.beldalia.dzp.dzpin.utils;

import com.beldalia.dzp.dzpin.data.bean.IAddress;

import java.util.Comparator;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class PinyinComparator implements Comparator<IAddress> {

    public static String toPinyin(String src) {
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);

        StringBuilder res = new StringBuilder();

        char[] chars = src.trim().toCharArray();

        try {
            for (char c : chars) {
                // Only characters in U+4E00–U+9FA5 are converted, each to the first letter of its
                // first listed reading, upper case and toneless. Everything else, including spaces
                // inside the trimmed text, is copied unchanged. Example: a Han character read
                // zhong followed by "1" yields "Z1".
                if (Character.toString(c).matches("[\\u4E00-\\u9FA5]+")) {
                    String[] temp = PinyinHelper.toHanyuPinyinStringArray(c, format);
                    res.append(temp[0].charAt(0));
                } else {
                    res.append(c);
                }
            }
        } catch (BadHanyuPinyinOutputFormatCombination badHanyuPinyinOutputFormatCombination) {
            // If pinyin4j rejects the format, the result holds only what was appended before the
            // exception.
            badHanyuPinyinOutputFormatCombination.printStackTrace();
        }


        return res.toString();
    }

    @Override
    public int compare(IAddress lhs, IAddress rhs) {
        // Checks run in order: equal letters tie; then lhs "@" or rhs "#" puts lhs first; then lhs
        // "#" or rhs "@" puts it last; other values compare by String.compareTo. getLetters() must
        // be non-null on both sides.
        if (lhs.getLetters().equals(rhs.getLetters())) {
            return 0;
        } else if (lhs.getLetters().equals("@") || rhs.getLetters().equals("#")) {
            return -1;
        } else if (lhs.getLetters().equals("#") || rhs.getLetters().equals("@")) {
            return 1;
        } else {
            return lhs.getLetters().compareTo(rhs.getLetters());
        }
    }

}
