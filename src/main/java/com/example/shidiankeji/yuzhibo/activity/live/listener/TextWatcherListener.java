/*
 * Reformats an EditText's content on every change into four characters, a dash, two characters, a
 * dash, then the rest. It rebuilds the whole string and moves the cursor past any dash it inserts.
 */
package com.example.shidiankeji.yuzhibo.activity.live.listener;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 输入时在第五位和第八位自动插入‘-’
 */

public class TextWatcherListener implements TextWatcher {

    private EditText editText;

    public TextWatcherListener(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

        if (charSequence != null && charSequence.length() != 0) {
            //新的字符串
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < charSequence.length(); i++) {
                // Dashes typed anywhere else are dropped, so only indexes 4 and 7 can hold one.
                if (i != 4 && i != 7 && charSequence.charAt(i) == '-') {//不在第四或第七位的‘-’跳过
                    continue;
                }
                builder.append(charSequence.charAt(i));
                // A dash is inserted before the fifth and eighth characters when they are not
                // dashes already, e.g. "1234567" is rebuilt as "1234-56-7".
                if (builder.length() == 5 || builder.length() == 8) {
                    if (builder.charAt(builder.length() - 1) != '-') {
                        builder.insert(builder.length() - 1, '-');
                    }
                }
            }

            // setText re-enters this watcher; the rebuilt text then equals its input, so this
            // check ends the recursion.
            if (!builder.toString().equals(charSequence.toString())) {//如果拼接出来的改变后的字符串和前一个不相等改变
                int index = start + 1;
                // If the rebuilt text has a dash where the edit began, typing moves the cursor
                // past it and deleting moves it back one.
                if (builder.charAt(start) == '-') {//如果光标的前一个字符为‘-’
                    if (before == 0) {//前一个操作为输入则，光标往后移一位，跳过‘-’
                        index++;
                    } else {//前一个操作为删除，光标不动，并删除前一个数字
                        editText.setText(builder.subSequence(0, builder.length() - 1));
                        index--;
                    }
                } else if (before == 1) { //如果不是删除‘-’而是删除数字，则光标前移动
                    index--;
                }
                editText.setText(builder.toString());
                editText.setSelection(index);
            }
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
