/*
 * Supplies one shared observer, INSTANCE, built in the static initializer. onChanged only casts
 * each value to CourseDetail and discards it, so null passes and a value of another type throws
 * ClassCastException.
 */
package com.ai.voa.ui.course.detail;

import app.api.model.CourseDetail;

import androidx.lifecycle.Observer;

/**
 * Observes the course detail without acting on it.
 */
public final class LoadObserver<T> implements Observer {
    public static final LoadObserver INSTANCE;

    @Override
    public void onChanged(Object it) {
        CourseDetail detail = (CourseDetail) it;
    }

    static {
        LoadObserver observer = new LoadObserver();
        INSTANCE = observer;
    }
}
