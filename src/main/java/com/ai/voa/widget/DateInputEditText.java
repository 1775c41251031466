/*
 * Sets up a text field for typing dates: each constructor first lets the parent finish, then calls
 * setupInput, so views built in code and views inflated from layouts get the same keyboard, text
 * watcher and length limit.
 */
package com.ai.voa.widget;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;

import app.list.widget.DateTextWatcher;

import com.google.android.material.textfield.TextInputEditText;

public class DateInputEditText extends TextInputEditText {

    public DateInputEditText(Context context) {
        super(context);
        setupInput();
    }

    public DateInputEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupInput();
    }

    public DateInputEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupInput();
    }

    /**
     * Runs once per constructor; calling it again adds a second DateTextWatcher, while setFilters
     * replaces rather than appends filters, so any filters set earlier are dropped.
     */
    public final void setupInput() {
        setInputType(InputType.TYPE_CLASS_DATETIME | InputType.TYPE_DATETIME_VARIATION_DATE);
        addTextChangedListener(new DateTextWatcher(this));
        // Caps the content at 10 characters, so longer pasted or typed text is cut off.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
    }
}
