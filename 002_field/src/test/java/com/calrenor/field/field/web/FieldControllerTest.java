package com.calrenor.field.field.web;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;

@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
class FieldControllerTest {

    @Autowired
    private TestRestTemplate rest;

    @Test
    void listFieldAnswersCodeAndData() {
        Map<?, ?> body = rest.getForObject("/module/config/field/listField?groupType=USER", Map.class);
        assertEquals(0, body.get("code"));
        assertEquals(java.util.List.of(), body.get("data"));
    }
}
