/*
 * Each call of onTextChanged emits the whole current text, with no debouncing here. PublishSubject
 * delivers only to current subscribers, so text typed before anything subscribes is lost.
 */
package app.util;

import android.text.Editable;
import android.text.TextWatcher;

import io.reactivex.subjects.PublishSubject;

/**
 * Pushes the text of the field it watches into the subject it is given, once per change.
 */
public final class SearchTextWatcher implements TextWatcher {
    public final PublishSubject<String> subject;

    public SearchTextWatcher(PublishSubject<String> subject) {
        this.subject = subject;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // String.valueOf turns a null sequence into "null". After the subject completes, onNext
        // has no effect.
        subject.onNext(String.valueOf(s));
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
