// Stand-in for the kduck framework's @ApiField annotation, kept as a marker.
package com.calrenor.kduck.web.swagger;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({})
public @interface ApiField {
    String name();

    String value();

    String paramType();
}
