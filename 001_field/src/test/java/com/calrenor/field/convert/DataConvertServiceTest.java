/*
 * Tests how UUM records are converted into the service's own fields. It writes fields, UUM fields,
 * bindings and dictionary links through JdbcTemplate, then calls DataConvertService directly or
 * the test endpoint over HTTP. dataConvert takes records keyed by UUM property together with a
 * group. For each record it answers a map from table name to that table's converted properties.
 * The tests cover conversion by field type, translation of dictionary items through their links, a
 * custom converter, the messages for bindings that cannot be followed, and the lookups of
 * PdDjFieldService.
 */
package com.calrenor.field.convert;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.calrenor.field.proxy.PdDjFieldService;
import com.calrenor.kduck.dao.ParamMap;
import com.calrenor.kduck.service.ValueMap;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.commons.lang3.time.DateUtils;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * The conversion of UUM data as the started service joins it, with UUM's fields in the UUM
 * stand-in. Each test binds fields of a group of its own; the test endpoint's group is USER.
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
class DataConvertServiceTest {

    @Autowired
    private TestRestTemplate rest;

    @Autowired
    private JdbcTemplate jdbcTemplate;

    @Autowired
    private DataConvertService dataConvertService;

    @Autowired
    private PdDjFieldService pdDjFieldService;

    /**
     * A field of the group, the UUM field of uumProperty and the binding between them.
     */
    private void bound(String groupType, String tableName, String property, String fieldType, String dictCode,
                       String uumProperty, String uumDictCode, String convertType, String supportCode) {
        // With ("USER", "user_info", "name", …, "userName"), the field id is USER.user_info.name
        // and the UUM field id is USER.uum.userName.
        String fieldId = groupType + "." + tableName + "." + property;
        String uumFieldId = groupType + ".uum." + uumProperty;
        jdbcTemplate.update("INSERT INTO base_field VALUES (?, ?, ?, ?, 'title', ?, ?, 0, 0, 1, 1)", fieldId, groupType, tableName, property, fieldType, dictCode);
        // MERGE rather than INSERT, because two fields of one group may bind the same UUM
        // property, as t1.text and t2.copy both bind pText.
        jdbcTemplate.update("MERGE INTO uum_field VALUES (?, ?, 'uum_user', ?, 'title', ?, ?, 0, 0, 1, 1)", uumFieldId, groupType, uumProperty, fieldType, uumDictCode);
        jdbcTemplate.update("INSERT INTO base_field_bind VALUES (?, ?, ?, ?)", fieldId, uumFieldId, convertType, supportCode);
    }

    private void link(String dictCode, String itemCode, String linkDictCode, String linkItemCode) {
        // The link's id joins all four codes, so each distinct link gets its own id.
        jdbcTemplate.update("INSERT INTO base_field_dict_link VALUES (?, ?, ?, ?, ?)", dictCode + itemCode + linkDictCode + linkItemCode, dictCode, itemCode, linkDictCode, linkItemCode);
    }

    private static ValueMap record(Object... nameValues) {
        ValueMap record = new ValueMap();
        // Takes name and value in pairs; an odd count of arguments throws
        // ArrayIndexOutOfBoundsException, and each name must be a String.
        for (int i = 0; i < nameValues.length; i += 2) {
            record.put((String) nameValues[i], nameValues[i + 1]);
        }
        return record;
    }

    @Test
    void testEndpointConvertsTheTwoSampleRecords() {
        bound("USER", "user_info", "name", "TEXT", null, "userName", null, "DEFAULT", null);
        bound("USER", "user_info", "mail", "TEXT", null, "userEmilaaaa", null, "DEFAULT", null);
        bound("USER", "user_info", "sex", "BD", "T_SEX", "zidian", "T_UUM_SEX", "DEFAULT", null);
        // A field of the group ORG checks that the endpoint converts only bindings of the group
        // USER.
        bound("ORG", "org_info", "name", "TEXT", null, "orgName", null, "DEFAULT", null);
        // These links translate the sample records' UUM sex codes back into M and F.
        link("T_SEX", "M", "T_UUM_SEX", "1");
        link("T_SEX", "F", "T_UUM_SEX", "2");

        Map<?, ?> data = (Map<?, ?>) rest.getForObject("/module/config/field/bind/test", Map.class).get("data");

        Map<String, Object> first = Map.of("name", "张三", "mail", "user1@mail.example", "sex", "M");
        Map<String, Object> second = Map.of("name", "李四", "mail", "user2@mail.example", "sex", "F");
        // map1 keeps the table level that dataConvert answers with, and map2 holds the same values
        // without it.
        assertEquals(List.of(Map.of("user_info", first), Map.of("user_info", second)), data.get("map1"));
        assertEquals(List.of(first, second), data.get("map2"));
    }

    @Test
    void dataConvertConvertsEachBoundPropertyByItsBinding() throws Exception {
        bound("CONVERT", "t1", "text", "TEXT", null, "pText", null, "DEFAULT", null);
        // One UUM property bound to fields in two tables is copied into both.
        bound("CONVERT", "t2", "copy", "TEXT", null, "pText", null, "DEFAULT", null);
        bound("CONVERT", "t1", "count", "INTEGER", null, "pCount", null, "DEFAULT", null);
        bound("CONVERT", "t1", "amount", "NUMBER", null, "pAmount", null, "DEFAULT", null);
        bound("CONVERT", "t1", "day", "DATE", null, "pDay", null, "DEFAULT", null);
        bound("CONVERT", "t1", "sex", "BD", "C_SEX", "pSex", "C_UUM_SEX", "DEFAULT", null);
        bound("CONVERT", "t2", "birthday", "DATE", null, "pBirthday", null, "CUSTOM", "UumBirthdayDateConvert");
        link("C_SEX", "F", "C_UUM_SEX", "2");
        // pUnbound has no binding and is dropped. The second record carries only an empty sex
        // code.
        List<ValueMap> records = List.of(record("pText", "abc", "pCount", "42", "pAmount", "3.5", "pDay", "2020-01-02",
                "pSex", "2", "pBirthday", "03/15/1990", "pUnbound", "x"), record("pSex", ""));

        List<Map<String, ValueMap>> converted = dataConvertService.dataConvert(records, "CONVERT");

        // Each value is checked by its type as well: "42" must become the Integer 42, "3.5" the
        // Double 3.5, and "2" the linked item F.
        Map<String, Object> t1 = Map.of("text", "abc", "count", 42, "amount", 3.5, "day", DateUtils.parseDate("2020-01-02", "yyyy-MM-dd"), "sex", "F");
        Map<String, Object> t2 = Map.of("copy", "abc", "birthday", DateUtils.parseDate("1990-03-15", "yyyy-MM-dd"));
        // The empty code converts to null under t1. singletonMap is used because Map.of refuses
        // null values.
        assertEquals(List.of(Map.of("t1", t1, "t2", t2), Map.of("t1", Collections.singletonMap("sex", null))), converted);
        // dataConvert2ValueMap merges the tables of a record into one map of the supplier's type.
        ValueMap flat = new ValueMap(t1);
        flat.putAll(t2);
        assertEquals(flat, dataConvertService.dataConvert2ValueMap(records, "CONVERT", ValueMap::new).get(0));
    }

    @Test
    void dataConvertRefusesBindingsItCannotFollow() {
        bound("BAD_CODE", "t", "p", "TEXT", null, "p", null, "CUSTOM", "Nope");
        bound("BAD_TYPE", "t", "p", "TEXT", null, "p", null, "OTHER", null);
        bound("BAD_FIELD_TYPE", "t", "p", "LIST", null, "p", null, "DEFAULT", null);
        // TWICE gets a second field with the same table and property, both bound, which gives the
        // message "t.p重复字段绑定".
        bound("TWICE", "t", "p", "TEXT", null, "a", null, "DEFAULT", null);
        jdbcTemplate.update("INSERT INTO base_field VALUES ('TWICE.again', 'TWICE', 't', 'p', 'title', 'TEXT', NULL, 0, 0, 1, 2)");
        jdbcTemplate.update("INSERT INTO base_field_bind VALUES ('TWICE.again', 'TWICE.uum.a', 'DEFAULT', NULL)");
        // One record carries both properties, so each group finds its bound value.
        List<ValueMap> records = List.of(record("p", "v", "a", "v"));

        Map<String, String> messages = Map.of("BAD_CODE", "未找到对应的转换器:Nope", "BAD_TYPE", "未知的转换方式",
                "BAD_FIELD_TYPE", "默认转换器 未知的字段类型", "TWICE", "t.p重复字段绑定");
        // The message of each group's failure is collected, so all four are compared at once.
        assertEquals(messages, messages.keySet().stream().collect(Collectors.toMap(group -> group,
                group -> assertThrows(RuntimeException.class, () -> dataConvertService.dataConvert(records, group)).getMessage())));
    }

    /**
     * getValue maps a UUM item code back to the field's own item code.
     */
    @Test
    void getValueTranslatesOnlyAnItemWithExactlyOneLink() {
        bound("VALUE", "t", "sex", "BD", "V_SEX", "pSex", "V_UUM_SEX", "DEFAULT", null);
        link("V_SEX", "M", "V_UUM_SEX", "1");
        link("V_SEX", "F", "V_UUM_SEX", "2");
        link("V_SEX", "U", "V_UUM_SEX", "2");
        link("OTHER_SEX", "M", "V_UUM_SEX", "3");

        // UUM code 1 has the single link from M.
        assertEquals("M", dataConvertService.getValue("VALUE", "sex", "1"));
        // UUM code 2 is linked from both F and U, so no one item is chosen.
        assertNull(dataConvertService.getValue("VALUE", "sex", "2"));
        // UUM code 3 is linked only from OTHER_SEX, not from the field's dictionary V_SEX.
        assertNull(dataConvertService.getValue("VALUE", "sex", "3"));
        assertNull(dataConvertService.getValue("VALUE", "sex", ""));
        // A null group finds no binding and answers null.
        assertNull(dataConvertService.getValue(null, "sex", "1"));
    }

    @Test
    void pdDjFieldServiceAnswersFromTheDatabase() {
        bound("PROXY", "t", "sex", "BD", "P_SEX", "pSex", "P_UUM_SEX", "DEFAULT", null);
        // The dictionary's id differs from its code, so lookups by P_SEX show they go by code.
        jdbcTemplate.update("INSERT INTO dict_data VALUES ('P_SEX_ID', 'P_SEX', '性别')");
        // The items refer to the dictionary by its id; the last column is read back as canSelect,
        // 1 for M and 0 for F.
        jdbcTemplate.update("INSERT INTO dict_data_item VALUES ('P_SEX_M', 'P_SEX_ID', 'M', '男', 1), ('P_SEX_F', 'P_SEX_ID', 'F', '女', 0)");

        assertEquals(List.of("PROXY.t.sex"), pdDjFieldService.listField(ParamMap.create("groupType", "PROXY").toMapBean(ValueMap::new))
                .stream().map(field -> field.getFieldId()).collect(Collectors.toList()));
        assertEquals("性别", pdDjFieldService.getDictData("P_SEX").getDictName());
        assertEquals(Map.of("M", 1, "F", 0), pdDjFieldService.getDictDataItemList("P_SEX").stream()
                .collect(Collectors.toMap(item -> item.getItemCode(), item -> item.getCanSelect())));
        // An unknown code answers null rather than throwing.
        assertNull(pdDjFieldService.getDictData("NO_SUCH_DICT"));
    }
}
