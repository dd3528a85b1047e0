package com.example.shidiankeji.yuzhibo.activity.live.util;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

/**
 * Watches a group of inputs and reports whether all of them hold text, e.g. to show a send
 * button only when there is something to send. Each get() starts a new group.
 */
public class ContentEmptyListenerUtil {

    private final List<EditText> editTexts = new ArrayList<>();
    private IContentChangeListener listener;

    public static ContentEmptyListenerUtil get() {
        return new ContentEmptyListenerUtil();
    }

    public ContentEmptyListenerUtil addEditTextAll(EditText... inputs) {
        for (EditText editText : inputs) {
            editTexts.add(editText);
            editText.addTextChangedListener(watcher);
        }
        return this;
    }

    /**
     * The listener is told the current state at once, then on every change.
     */
    public ContentEmptyListenerUtil addContentChangeListener(IContentChangeListener listener) {
        this.listener = listener;
        notifyChange();
        return this;
    }

    private void notifyChange() {
        if (listener == null) {
            return;
        }
        boolean notEmpty = true;
        for (EditText editText : editTexts) {
            if (TextUtils.isEmpty(editText.getText().toString().trim())) {
                notEmpty = false;
                break;
            }
        }
        listener.onTextChange(notEmpty);
    }

    private final TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            notifyChange();
        }
    };

    public interface IContentChangeListener {
        /**
         * notEmpty is true when every watched input holds non-blank text.
         */
        void onTextChange(boolean notEmpty);
    }
}
