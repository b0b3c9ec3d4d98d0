package com.calrenor.field;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

/**
 * Starts the field service. It scans com.calrenor, so both parts and the framework's beans are
 * created.
 */
@SpringBootApplication(scanBasePackages = "com.calrenor")
public class FieldApplication {

    public static void main(String[] args) {
        SpringApplication.run(FieldApplication.class, args);
    }
}
