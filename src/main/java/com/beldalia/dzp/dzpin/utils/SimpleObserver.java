package com.beldalia.dzp.dzpin.utils;

import io.reactivex.disposables.b_2;
import io.reactivex.o;

/**
 * 方便使用 而提取的 Observer
 * @param <T> 类型
 */
public abstract class SimpleObserver<T> implements o<T> {

    /**
     * b and c are left empty, so subclasses only implement the remaining methods of o.
     */
    @Override
    public void b() {

    }

    @Override
    public void c(b_2 d) {

    }

}
