package com.example.shidiankeji.yuzhibo.util;

public class TextUtil {

    /**
     * Mainland mobile number: 11 digits starting 13 to 19.
     */
    public static boolean isMobileNO(String mobile) {
        return mobile != null && mobile.matches("1[3-9]\\d{9}");
    }

    /**
     * Shows only the last four digits of a card, e.g. "6222021234567890" gives
     * "**** **** **** 7890".
     */
    public static String bankCardNumberFormat(String cardNumber) {
        if (cardNumber == null || cardNumber.length() <= 4) {
            return cardNumber;
        }
        return "**** **** **** " + cardNumber.substring(cardNumber.length() - 4);
    }
}
