package com.calrenor.field;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.web.servlet.error.DefaultErrorAttributes;
import org.springframework.context.annotation.Bean;
import org.springframework.core.NestedExceptionUtils;
import org.springframework.web.context.request.WebRequest;

/**
 * Starts the field service. It scans com.calrenor, so both parts and the framework's beans are
 * created.
 */
@SpringBootApplication(scanBasePackages = "com.calrenor")
public class FieldApplication {

    public static void main(String[] args) {
        SpringApplication.run(FieldApplication.class, args);
    }

    /**
     * A refused request answers with the message of the exception that refused it, such as a
     * model's "groupType不能为null", not that of the exception wrapping it.
     */
    @Bean
    public DefaultErrorAttributes errorAttributes() {
        return new DefaultErrorAttributes() {
            @Override
            protected String getMessage(WebRequest webRequest, Throwable error) {
                return super.getMessage(webRequest, error == null ? null : NestedExceptionUtils.getMostSpecificCause(error));
            }
        };
    }
}
