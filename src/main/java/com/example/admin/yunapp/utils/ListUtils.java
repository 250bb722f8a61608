/*
 * Holds app-wide static lists (the department tree, pending items and the last contact query) and
 * filters contact lists. getContact refills the shared contactResult with the contacts whose
 * department id matches, then hands back a copy. searchContactList builds a fresh list of the
 * contacts whose name, phone or pinyin-converted letters contain the lower-cased key. The pinyin
 * and contains helpers keep that matching null-tolerant and case-insensitive.
 */
package com.example.admin.yunapp.utils;

import com.example.admin.yunapp.bean.ContactBean;
import com.example.admin.yunapp.bean.ContactEntity;
import com.example.admin.yunapp.bean.WaitResolveBean;

import net.sourceforge.pinyin4j.PinyinHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 全局列表数据
 */
public class ListUtils {

    /*通讯录部门树*/
    public static List<ContactBean> allContactList = new ArrayList<>();
    /*待处理的调代课*/
    public static List<WaitResolveBean> waitResolveList = new ArrayList<>();
    /*联系人查询结果*/
    public static List<ContactEntity> contactResult = new ArrayList<>();

    /**
     * 取部门deptId下的联系人
     */
    public static List<ContactEntity> getContact(List<ContactEntity> allList, String deptId) {
        // contactResult is shared by every caller, so it is emptied first; a null or unmatched
        // deptId leaves it empty.
        contactResult.clear();
        if (allList != null) {
            for (ContactEntity contact : allList) {
                if (contact.getBmid() != null && contact.getBmid().equals(deptId)) {
                    contactResult.add(contact);
                }
            }
        }
        // A copy is returned so that a later call clearing contactResult does not empty a list the
        // caller still holds.
        return new ArrayList<>(contactResult);
    }

    /**
     * 按姓名、字母、手机号查询(不区分大小写)
     */
    public static List<ContactEntity> searchContactList(List<ContactEntity> list, String str) {
        List<ContactEntity> result = new ArrayList<>();
        if (list == null || str == null) {
            return result;
        }
        // The key and each field are lower-cased with the same locale, so a key "ab" matches a
        // field "AB".
        String key = str.toLowerCase(Locale.getDefault());
        for (ContactEntity contact : list) {
            if (contains(contact.getXm(), key) || contains(pinyin(contact.getLetters()), key) || contains(contact.getSjh(), key)) {
                result.add(contact);
            }
        }
        return result;
    }

    /**
     * 汉字转成不带声调的拼音, 其他字符不变
     */
    private static String pinyin(String text) {
        if (text == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (char c : text.toCharArray()) {
            String[] py = PinyinHelper.toHanyuPinyinStringArray(c);
            // Only the first reading of a character is used, with its tone digits stripped;
            // characters the library cannot convert are kept as they are.
            sb.append(py != null && py.length > 0 ? py[0].replaceAll("[0-9]", "") : String.valueOf(c));
        }
        return sb.toString();
    }

    private static boolean contains(String text, String key) {
        return text != null && text.toLowerCase(Locale.getDefault()).contains(key);
    }
}
