/*
 * Calls the field endpoints addField, listField, getField, updateField and orderField over HTTP.
 * It also calls BaseFieldService directly, and reads base_field through JdbcTemplate to compare
 * row counts and the highest order number. The add helper posts a TEXT field and returns the new
 * id from the answer. The list and get helpers unwrap the same data member. The tests expect a new
 * field to take the number one above the highest in the whole table, and listField to put the
 * highest number first, so the latest field added lists first.
 */
package com.calrenor.field.field.web;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import com.calrenor.field.field.service.BaseField;
import com.calrenor.field.field.service.BaseFieldService;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.http.ResponseEntity;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * The field configuration jobs through the started service. Each test works in a group of its
 * own, so the tests share one database.
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
class FieldControllerTest {

    private static final String URL = "/module/config/field/";

    @Autowired
    private TestRestTemplate rest;

    @Autowired
    private JdbcTemplate jdbcTemplate;

    @Autowired
    private BaseFieldService baseFieldService;

    private String add(String groupType, String tableName, String fieldProperty, int isUnique) {
        // activeState 0 is sent, yet the first test expects the field to be stored as active.
        Map<String, Object> body = Map.of("groupType", groupType, "tableName", tableName, "fieldProperty", fieldProperty,
                "fieldTitle", fieldProperty + " title", "fieldType", "TEXT", "isUnique", isUnique, "isRequired", 1, "activeState", 0);
        // The new field's id is read from the answer's data member.
        Map<?, ?> data = (Map<?, ?>) rest.postForObject(URL + "addField", body, Map.class).get("data");
        return (String) data.get("fieldId");
    }

    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> list(String query) {
        return (List<Map<String, Object>>) rest.getForObject(URL + "listField?" + query, Map.class).get("data");
    }

    private List<Object> values(List<Map<String, Object>> rows, String name) {
        return rows.stream().map(row -> row.get(name)).collect(Collectors.toList());
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> get(String fieldId) {
        return (Map<String, Object>) rest.getForObject(URL + "getField?fieldId=" + fieldId, Map.class).get("data");
    }

    @Test
    void addFieldStoresAnActiveFieldThatListsFirst() {
        String first = add("ADD", "user_info", "userName", 0);
        String second = add("ADD", "user_info", "email", 0);

        assertNotNull(second);
        List<Map<String, Object>> rows = list("groupType=ADD");
        assertEquals(List.of(second, first), values(rows, "fieldId"));
        assertEquals(List.of(1, 1), values(rows, "activeState"));
        // Adding takes the highest number plus one, so with first at n, second gets n + 1.
        assertEquals((Integer) rows.get(1).get("orderNum") + 1, rows.get(0).get("orderNum"));
    }

    @Test
    void addFieldWithoutARequiredValueIsRefusedWithItsMessage() {
        // The count taken before the request shows that a refused add stores nothing.
        Integer before = jdbcTemplate.queryForObject("SELECT COUNT(*) FROM base_field", Integer.class);
        ResponseEntity<Map> answer = rest.postForEntity(URL + "addField",
                Map.of("tableName", "t", "fieldProperty", "p", "fieldTitle", "p", "fieldType", "TEXT", "isUnique", 0, "isRequired", 1), Map.class);

        // The refusal is a 500 whose message is the innermost exception's, through
        // FieldApplication's errorAttributes.
        assertEquals(500, answer.getStatusCode().value());
        assertEquals("groupType不能为null", answer.getBody().get("message"));
        assertEquals(before, jdbcTemplate.queryForObject("SELECT COUNT(*) FROM base_field", Integer.class));
    }

    @Test
    void listFieldNarrowsByEachGivenFilterAndIgnoresEmptyOnes() {
        String name = add("LIST", "user_info", "userName", 0);
        String email = add("LIST", "user_info", "email", 1);
        String code = add("LIST", "user_extra", "code", 0);
        // Same table and property in another group, so only the group filter keeps it out of the
        // lists.
        add("LIST_OTHER", "user_info", "userName", 0);

        // Empty tableName and fieldTitle do not filter, and the three fields list in reverse order
        // of adding.
        assertEquals(List.of(code, email, name), values(list("groupType=LIST&tableName=&fieldTitle="), "fieldId"));
        assertEquals(List.of(email, name), values(list("groupType=LIST&tableName=user_info"), "fieldId"));
        // isUnique=0 leaves out email, which was added with 1.
        assertEquals(List.of(code, name), values(list("groupType=LIST&isUnique=0"), "fieldId"));
        assertEquals(List.of(name), values(list("groupType=LIST&isUnique=0&fieldProperty=userName"), "fieldId"));
        // groupType is required: without it the request is refused with 400.
        assertEquals(400, rest.getForEntity(URL + "listField?tableName=user_info", Map.class).getStatusCode().value());
        Map<?, ?> user = rest.getForObject(URL + "listField?groupType=USER", Map.class);
        // The group USER answers code 0 and a list, whatever it holds.
        assertEquals(List.of(0, true), List.of(user.get("code"), user.get("data") instanceof List));
    }

    @Test
    void getFieldAnswersTheStoredValues() {
        String fieldId = add("GET", "user_info", "userName", 1);

        Map<String, Object> field = get(fieldId);
        assertEquals("userName title", field.get("fieldTitle"));
        assertEquals("user_info", field.get("tableName"));
        // isUnique is stored as sent.
        assertEquals(1, field.get("isUnique"));
    }

    @Test
    void updateFieldChangesTheValuesButNotTheOrder() {
        String fieldId = add("UPDATE", "user_info", "userName", 0);
        Object orderNum = get(fieldId).get("orderNum");

        // Every value changes except the group, and the body carries no orderNum.
        rest.postForObject(URL + "updateField", Map.of("fieldId", fieldId, "groupType", "UPDATE", "tableName", "user_extra",
                "fieldProperty", "nickName", "fieldTitle", "昵称", "fieldType", "BD", "dictCode", "SEX", "isUnique", 1, "isRequired", 0, "activeState", 0), Map.class);

        Map<String, Object> field = get(fieldId);
        // The order number is the one the field had before the update.
        assertEquals(List.of("user_extra", "nickName", "昵称", "BD", "SEX", 1, 0, 0, orderNum),
                List.of(field.get("tableName"), field.get("fieldProperty"), field.get("fieldTitle"), field.get("fieldType"),
                        field.get("dictCode"), field.get("isUnique"), field.get("isRequired"), field.get("activeState"), field.get("orderNum")));
    }

    @Test
    void orderFieldExchangesThePlacesOfTwoFields() {
        String first = add("ORDER", "user_info", "a", 0);
        String second = add("ORDER", "user_info", "b", 0);
        String third = add("ORDER", "user_info", "c", 0);

        // The ids go in the query string. The list first read third, second, first; the exchange
        // of the two ends gives first, second, third.
        rest.postForObject(URL + "orderField?fieldId1=" + first + "&fieldId2=" + third, null, Map.class);

        assertEquals(List.of(first, second, third), values(list("groupType=ORDER"), "fieldId"));
    }

    @Test
    void orderNumbersFollowTheHighestInTheWholeTable() {
        // A field of another group is added first, so the highest number comes from outside the
        // group NUMBER.
        add("NUMBER_OTHER", "t", "a", 0);
        Integer highest = jdbcTemplate.queryForObject("SELECT MAX(ORDER_NUM) FROM base_field", Integer.class);
        BaseField numbered = new BaseField();
        numbered.setGroupType("NUMBER");
        // The service writes the number it chose into the object passed in, which the check below
        // reads back.
        baseFieldService.addBaseField(numbered);
        BaseField given = new BaseField();
        given.setGroupType("NUMBER");
        // A given order number is kept rather than replaced.
        given.setOrderNum(500);
        baseFieldService.addBaseField(given);

        assertEquals(highest + 1, numbered.getOrderNum());
        // Highest first: 500 ahead of the computed highest + 1.
        assertEquals(List.of(500, highest + 1), values(list("groupType=NUMBER"), "orderNum"));
    }

    @Test
    void orderFieldWithAnUnknownFieldChangesNothing() {
        String fieldId = add("ORDER_UNKNOWN", "t", "a", 0);
        Object orderNum = get(fieldId).get("orderNum");

        // The second id matches no field.
        ResponseEntity<Map> answer = rest.postForEntity(URL + "orderField?fieldId1=" + fieldId + "&fieldId2=unknown", null, Map.class);

        assertEquals(500, answer.getStatusCode().value());
        // The known field keeps its number, so nothing was written before the failure.
        assertEquals(orderNum, get(fieldId).get("orderNum"));
    }
}
