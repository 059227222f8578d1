/*
 * Holds a name and a value resolved once from a PropertySource when it is built, and renders the
 * pair in JSON style.
 */
package com.sensetime.senseid.sdk.ocr.common.property;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class NamedProperty <T> {

    @Nullable
    public final T value;

    @NonNull
    public final String name;

    public NamedProperty(@Nullable final Context context, 
                         @NonNull final String name, 
                         @NonNull final PropertySource<T> source) {
        this.name  = name;
        // The value field is final, so the source is asked only here and later changes in the
        // source are not seen.
        this.value = source.resolve(context);
    }

    /**
     * Renders the property as a JSON-style "name":value pair; a missing value becomes "".
     */
    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append('"')
                .append(name)
                .append('"')
                .append(':');
        if (null != value) {
            // String values are wrapped in quotes, while other values use their own toString. For
            // example, name a with value 3 gives "a":3, and with value x gives "a":"x".
            if (value instanceof String) {
                sb.append('"')
                        .append(value)
                        .append('"');
            } else {
                sb.append(value);
            }
        } else {
            sb.append("\"\"");
        }

        return sb.toString();
    }

}
