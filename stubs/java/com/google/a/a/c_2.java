// Stand-in for Gson's @SerializedName (shrunk name com.google.a.a.c_2): the JSON name of a field.
package com.google.a.a;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface c_2 {
    /** The field's name in JSON. */
    String a();
}
