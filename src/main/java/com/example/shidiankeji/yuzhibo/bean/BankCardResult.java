/*
 * Wraps the bank card list in object. Each ObjectBean holds an id, a bank name and the account
 * number as text, through plain getters and setters.
 */
package com.example.shidiankeji.yuzhibo.bean;

import java.util.List;

/** Answer of api/bank/list.json: the user's bank cards. */
public class BankCardResult {

    /**
     * Null until set; it is not an empty list.
     */
    private List<ObjectBean> object;

    public List<ObjectBean> getObject() {
        return object;
    }

    public void setObject(List<ObjectBean> object) {
        this.object = object;
    }

    public static class ObjectBean {

        private int id;
        private String bankName;
        /**
         * Kept as a String, so any leading zeros or grouping in the account number survive.
         */
        private String bankAccount;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getBankName() {
            return bankName;
        }

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }

        public String getBankAccount() {
            return bankAccount;
        }

        public void setBankAccount(String bankAccount) {
            this.bankAccount = bankAccount;
        }
    }
}
