/*
 * Drives the UUM binding endpoints of the running service over HTTP with a TestRestTemplate, after
 * writing UUM's fields, the fields, the dictionaries and their links straight into base_field,
 * uum_field, dict_data, dict_data_item and base_field_dict_link through JdbcTemplate. The helpers
 * insert rows by position, call an endpoint and unwrap the "data" member of each answer. Each test
 * uses group types and ids of its own, so its rows do not show up in another test's lists. The
 * import tests write Excel files into the configured directory, start an import, then poll
 * importDictLinkDetection until the background work reports done. Two of them hold row locks on a
 * separate connection so they can see the running status before the import finishes.
 */
package com.calrenor.field.bind.web;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alibaba.excel.EasyExcel;
import com.calrenor.kduck.dao.ParamMap;

import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import javax.sql.DataSource;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpMethod;
import org.springframework.http.ResponseEntity;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * The jobs of binding to UUM through the started service, with UUM's fields and the dictionaries
 * put into the stand-ins' tables. Fields of the group USER are left to the conversion tests.
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
class UumFieldBindControllerTest {

    /**
     * Prefix of every endpoint path; the helpers append the endpoint name and its query string.
     */
    private static final String URL = "/module/config/field/bind/";

    @Autowired
    private TestRestTemplate rest;

    @Autowired
    private JdbcTemplate jdbcTemplate;

    @Autowired
    private DataSource dataSource;

    @Autowired
    private UumFieldBindControllerProxy proxy;

    /**
     * writeLinkFile stores each file here under its fileId, which is the name the tests then pass
     * to importDictLink.
     */
    @Value("${kduck.file.dir}")
    private Path fileDir;

    /**
     * A field of base_field or, with table uum_field, of UUM.
     */
    private void field(String table, String fieldId, String groupType, String fieldTitle, String fieldType, String dictCode, int orderNum) {
        // The VALUES are positional, so this follows the table's column order: id, group, table
        // name 'info', property, title, type, dict code, three fixed values, then the order
        // number; the property is derived from the id, so "bind-uum-1" gets "bind-uum-1Property",
        // which the bind test reads back.
        jdbcTemplate.update("INSERT INTO " + table + " VALUES (?, ?, 'info', ?, ?, ?, ?, 0, 1, 1, ?)",
                fieldId, groupType, fieldId + "Property", fieldTitle, fieldType, dictCode, orderNum);
    }

    /**
     * The dictionary's code serves as both its id and its code, and its name is "<code> name"; an
     * item's id is dictCode + itemCode, so dict("D_SEX", "M", "F") adds the items D_SEXM and
     * D_SEXF, each referring to the dictionary by its id.
     */
    private void dict(String dictCode, String... itemCodes) {
        jdbcTemplate.update("INSERT INTO dict_data VALUES (?, ?, ?)", dictCode, dictCode, dictCode + " name");
        for (String itemCode : itemCodes) {
            jdbcTemplate.update("INSERT INTO dict_data_item VALUES (?, ?, ?, ?, 1)", dictCode + itemCode, dictCode, itemCode, itemCode + " name");
        }
    }

    /**
     * The answer is not checked here; the tests read the effect of a binding back through
     * listField.
     */
    private void bind(String fieldId, String uumFieldId, String convertType, String supportCode) {
        rest.postForObject(URL + "bindField", ParamMap.create("fieldId", fieldId).set("uumFieldId", uumFieldId)
                .set("convertType", convertType).set("supportCode", supportCode).toMap(), Map.class);
    }

    @SuppressWarnings("unchecked")
    private <T> T data(String path) {
        // The cast is unchecked, so a caller expecting the wrong type fails only where the value
        // is used, with a ClassCastException.
        return (T) rest.getForObject(URL + path, Map.class).get("data");
    }

    private Map<String, Object> listed(String groupType, String fieldId) {
        List<Map<String, Object>> rows = data("listField?groupType=" + groupType);
        // orElseThrow fails the test with NoSuchElementException when the group has no row for the
        // field.
        return rows.stream().filter(row -> fieldId.equals(row.get("fieldId"))).findFirst().orElseThrow();
    }

    /**
     * For each UUM item that dictDataLinkList answers for the field, the codes of its linked items, sorted.
     */
    @SuppressWarnings("unchecked")
    private Map<Object, Object> linkedItemCodes(String fieldId) {
        // The explicit type argument lets get be called on the unwrapped data map.
        List<Map<String, Object>> items = (List<Map<String, Object>>) this.<Map<String, Object>>data("dictDataLinkList?fieldId=" + fieldId).get("uumDictItemList");
        // toMap keys each entry by the UUM item's code and would throw IllegalStateException on a
        // repeated code. A null linkDictItemList becomes an empty list. Sorting makes the check
        // independent of the order the service returns, so item 9 linked to M and F always yields
        // ["F", "M"].
        return items.stream().collect(Collectors.toMap(item -> item.get("itemCode"), item -> item.get("linkDictItemList") == null ? List.of()
                : ((List<Map<String, Object>>) item.get("linkDictItemList")).stream().map(link -> link.get("itemCode")).sorted().collect(Collectors.toList())));
    }

    private void writeLinkFile(String fileId, List<List<Object>> rows) throws Exception {
        // The directory may not exist before the first file is written; createDirectories does
        // nothing when it already does.
        Files.createDirectories(fileDir);
        // The file name is exactly the fileId, with no extension.
        EasyExcel.write(fileDir.resolve(fileId).toFile())
                .head(List.of(List.of("所属字典编码"), List.of("字典项编码"), List.of("关联其他码表编码")))
                .sheet("字典项").doWrite(rows);
    }

    private int links() {
        // Counts the whole table, not only this test's rows, so the import checks compare against
        // totals or against a count taken earlier in the same test.
        return jdbcTemplate.queryForObject("SELECT COUNT(*) FROM base_field_dict_link", Integer.class);
    }

    private boolean importDone() {
        // true means no import is running; a missing status would throw NullPointerException on
        // unboxing.
        return (Boolean) this.<Map<String, Object>>data("importDictLinkDetection").get("importStatus");
    }

    private static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 400 polls 50 ms apart, so a wait gives up after about 20 seconds.
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
        }
        // The final check also catches a condition that became true during the last sleep, and its
        // result lets the caller's assertTrue report a timeout.
        return condition.getAsBoolean();
    }

    /**
     * uumListField is expected to keep only the given group, skip an empty filter and list the
     * highest order number first.
     */
    @Test
    void uumListFieldAnswersUumFieldsOfTheGroupFilteredAndHighestFirst() {
        field("uum_field", "uum-list-1", "UUM_LIST", "名称", "TEXT", null, 1);
        field("uum_field", "uum-list-2", "UUM_LIST", "性别", "BD", "L_SEX", 2);
        field("uum_field", "uum-list-3", "UUM_LIST_OTHER", "名称", "TEXT", null, 3);

        List<Map<String, Object>> all = data("uumListField?groupType=UUM_LIST&tableName=");
        // Each UUM field is answered with its id under both uumFieldId and fieldId.
        assertEquals(List.of("uum-list-2", "uum-list-1"), all.stream().map(row -> row.get("uumFieldId")).collect(Collectors.toList()));
        assertEquals(List.of("uum-list-2", "uum-list-1"), all.stream().map(row -> row.get("fieldId")).collect(Collectors.toList()));
        // fieldType and dictCode narrow the list to the one dictionary field of L_SEX.
        List<Map<String, Object>> dictionaries = data("uumListField?groupType=UUM_LIST&fieldType=BD&dictCode=L_SEX");
        assertEquals(List.of("性别"), dictionaries.stream().map(row -> row.get("fieldTitle")).collect(Collectors.toList()));
    }

    @Test
    void bindFieldShowsTheUumFieldInListFieldAndABindingAgainReplacesIt() {
        field("base_field", "bind-1", "BIND", "姓名", "TEXT", null, 1);
        field("uum_field", "bind-uum-1", "BIND", "用户名", "TEXT", null, 1);
        field("uum_field", "bind-uum-2", "BIND", "出生日期", "TEXT", null, 2);

        // A DEFAULT conversion needs no supportCode.
        bind("bind-1", "bind-uum-1", "DEFAULT", null);
        Map<String, Object> row = listed("BIND", "bind-1");
        // The listed row joins the bound UUM field's title, table name and property along with the
        // binding's convertType.
        assertEquals(List.of("bind-uum-1", "用户名", "info", "bind-uum-1Property", "DEFAULT"),
                List.of(row.get("uumFieldId"), row.get("uumFieldTitle"), row.get("uumTableName"), row.get("uumFieldProperty"), row.get("convertType")));

        bind("bind-1", "bind-uum-2", "CUSTOM", "UumBirthdayDateConvert");
        row = listed("BIND", "bind-1");
        assertEquals(List.of("bind-uum-2", "出生日期", "CUSTOM", "UumBirthdayDateConvert"),
                List.of(row.get("uumFieldId"), row.get("uumFieldTitle"), row.get("convertType"), row.get("supportCode")));
        // A single row for bind-1 shows that the second binding replaced the first rather than
        // being added beside it.
        assertEquals(1, jdbcTemplate.queryForObject("SELECT COUNT(*) FROM base_field_bind WHERE FIELD_ID = 'bind-1'", Integer.class));

        ResponseEntity<Map> refused = rest.postForEntity(URL + "bindField", Map.of("fieldId", "bind-1", "uumFieldId", "bind-uum-1"), Map.class);
        // Without convertType the request is refused, and FieldApplication's errorAttributes
        // answers with the innermost exception's message.
        assertEquals("convertType不能为null", refused.getBody().get("message"));
        // The refused request leaves the earlier binding in place.
        assertEquals("bind-uum-2", listed("BIND", "bind-1").get("uumFieldId"));
    }

    @Test
    void unbindFieldRemovesTheBinding() {
        field("base_field", "unbind-1", "UNBIND", "姓名", "TEXT", null, 1);
        field("uum_field", "unbind-uum-1", "UNBIND", "用户名", "TEXT", null, 1);
        bind("unbind-1", "unbind-uum-1", "DEFAULT", null);

        // unbindField is a PUT taking the field id in the body.
        rest.exchange(URL + "unbindField", HttpMethod.PUT, new HttpEntity<>(Map.of("fieldId", "unbind-1")), Map.class);

        // The field is still listed after unbinding; only its UUM columns come back null.
        Map<String, Object> row = listed("UNBIND", "unbind-1");
        assertNull(row.get("uumFieldId"));
        assertNull(row.get("convertType"));
    }

    @Test
    void dictDataLinkListShowsTheLinkedItemsOfABoundDictionaryField() {
        dict("D_SEX", "M", "F");
        dict("D_UUM_SEX", "1", "2", "9");
        // dict-2 is not a dictionary field and dict-3 is a dictionary field without a binding;
        // these cover the two refusals checked at the end.
        field("base_field", "dict-1", "DICT", "性别", "BD", "D_SEX", 1);
        field("base_field", "dict-2", "DICT", "姓名", "TEXT", null, 2);
        field("base_field", "dict-3", "DICT", "性别", "BD", "D_SEX", 3);
        field("uum_field", "dict-uum-1", "DICT", "性别", "BD", "D_UUM_SEX", 1);
        bind("dict-1", "dict-uum-1", "DEFAULT", null);
        // UUM item 9 is linked from both M and F, while item 1 and item 2 each have one link.
        jdbcTemplate.update("INSERT INTO base_field_dict_link VALUES ('dict-l1', 'D_SEX', 'M', 'D_UUM_SEX', '1'), "
                + "('dict-l2', 'D_SEX', 'F', 'D_UUM_SEX', '2'), ('dict-l3', 'D_SEX', 'M', 'D_UUM_SEX', '9'), ('dict-l4', 'D_SEX', 'F', 'D_UUM_SEX', '9')");

        Map<String, Object> data = data("dictDataLinkList?fieldId=dict-1");
        assertEquals(Map.of("dictCode", "D_SEX", "dictName", "D_SEX name"), data.get("dictData"));
        assertEquals(Map.of("dictCode", "D_UUM_SEX", "dictName", "D_UUM_SEX name"), data.get("uumDictData"));
        // The answer is grouped by UUM item, so item 9 lists both of the field's items linked to
        // it.
        assertEquals(Map.of("1", List.of("M"), "2", List.of("F"), "9", List.of("F", "M")), linkedItemCodes("dict-1"));

        // The refusals come back as a message in the answer body; their status is not checked.
        assertEquals("该字段不是字典项", rest.getForObject(URL + "dictDataLinkList?fieldId=dict-2", Map.class).get("message"));
        assertEquals("该字段未绑定", rest.getForObject(URL + "dictDataLinkList?fieldId=dict-3", Map.class).get("message"));
    }

    @Test
    void importDictLinkReplacesTheLinksInTheBackground() throws Exception {
        dict("I_SEX", "M", "F");
        dict("I_UUM_SEX", "1", "2");
        field("base_field", "import-1", "IMPORT", "性别", "BD", "I_SEX", 1);
        field("uum_field", "import-uum-1", "IMPORT", "性别", "BD", "I_UUM_SEX", 1);
        bind("import-1", "import-uum-1", "DEFAULT", null);
        // A cell right of the last header is left out.
        writeLinkFile("import-links", List.of(List.of("I_SEX", "M", "I_UUM_SEX:1,OTHER:1"), List.of("I_SEX", "F", "I_UUM_SEX:2", "note")));
        // This link comes from no file, so its removal shows the import replaces the old links.
        jdbcTemplate.update("INSERT INTO base_field_dict_link VALUES ('import-old', 'I_SEX', 'F', 'I_UUM_SEX', '1')");

        // The held row keeps the import at its first step until it is let go.
        try (Connection holder = dataSource.getConnection()) {
            // With autocommit off, the update below stays uncommitted, and its row lock is held
            // until the rollback.
            holder.setAutoCommit(false);
            // The update writes the value the row already has; it is there only to take the lock.
            holder.createStatement().executeUpdate("UPDATE base_field_dict_link SET ITEM_CODE = 'F' WHERE DICT_LINK_ID = 'import-old'");
            // The answer echoes the fileId at once, while the import goes on in the background.
            assertEquals("import-links", this.<Map<String, Object>>data("importDictLink?fileId=import-links").get("fileId"));
            assertTrue(waitFor(() -> !importDone()));
            // The rollback releases the lock and lets the import go on.
            holder.rollback();
        }
        // Three is the whole table: two links from M's cell and one from F's, so the old row is
        // gone.
        assertTrue(waitFor(() -> importDone() && links() == 3));

        // The OTHER:1 link does not belong to the bound UUM dictionary, so it is not shown, and
        // item 1 now links only to M.
        assertEquals(Map.of("1", List.of("M"), "2", List.of("F")), linkedItemCodes("import-1"));
    }

    @Test
    void importDictLinkSavesMoreLinksThanOneBatch() throws Exception {
        List<List<Object>> rows = new ArrayList<>();
        for (int i = 0; i < 617; i++) {
            // Each cell holds two "dict:item" pairs separated by a comma, so 617 rows give 1234
            // links.
            rows.add(List.of("B_SEX", "item" + i, "B_UUM:" + i + ",B_UUM2:" + i));
        }
        writeLinkFile("batch-links", rows);

        data("importDictLink?fileId=batch-links");

        assertTrue(waitFor(() -> links() == 1234 && importDone()));
        // Every saved link gets an id of its own.
        assertEquals(1234, jdbcTemplate.queryForObject("SELECT COUNT(DISTINCT DICT_LINK_ID) FROM base_field_dict_link", Integer.class));
        // Item 616's cell is split at the colon into the linked dictionary B_UUM and item 616.
        assertEquals(List.of("B_UUM", "616"), jdbcTemplate.queryForObject(
                "SELECT LINK_DICT_CODE, LINK_ITEM_CODE FROM base_field_dict_link WHERE ITEM_CODE = 'item616' AND LINK_DICT_CODE = 'B_UUM'",
                (rs, rowNum) -> List.of(rs.getString(1), rs.getString(2))));
    }

    @Test
    void importDictLinkThatStopsEarlyKeepsTheOldLinks() throws Exception {
        // The second cell has no colon, so that row cannot be split into a dictionary and an item.
        writeLinkFile("bad-links", List.of(List.of("X_SEX", "M", "X_UUM:1"), List.of("X_SEX", "F", "X_UUM-2")));
        // This file has no header row, and its only sheet is named Sheet1.
        EasyExcel.write(fileDir.resolve("other-sheet").toFile()).sheet("Sheet1").doWrite(List.of(List.of("X_SEX", "M", "X_UUM:1")));
        jdbcTemplate.update("INSERT INTO base_field_dict_link VALUES ('bad-old', 'X_SEX', 'F', 'X_UUM', '2')");
        int before = links();

        for (String fileId : List.of("bad-links", "other-sheet", "no-such-file")) {
            data("importDictLink?fileId=" + fileId);
            // Each import is waited out before the count is compared, and the fileId labels any
            // failure.
            assertTrue(waitFor(this::importDone));
            assertEquals(before, links(), fileId);
        }
    }

    @Test
    void importDictLinkIsMarkedRunningBeforeItAnswers() throws Exception {
        writeLinkFile("running-links", List.of(List.of("R_SEX", "M", "R_UUM:1")));
        jdbcTemplate.update("INSERT INTO base_field_dict_link VALUES ('running-old', 'R_SEX', 'M', 'R_UUM', '1')");

        // The held rows keep each import at its first write until they are let go.
        try (Connection holder = dataSource.getConnection()) {
            holder.setAutoCommit(false);
            for (int i = 0; i < 20; i++) {
                // The update touches every row without changing it, so the import blocks on its
                // first write.
                holder.createStatement().executeUpdate("UPDATE base_field_dict_link SET ITEM_CODE = ITEM_CODE");
                // The call goes through the proxy bean in the same process, so the status is read
                // the moment the call returns.
                proxy.importDictLink("running-links");
                // The status must already show the import as running when importDictLink returns,
                // even while the import is blocked.
                assertFalse(proxy.importDictLinkDetection().getImportStatus());
                holder.rollback();
                // Each round waits for the import to finish before the rows are locked again.
                assertTrue(waitFor(this::importDone));
            }
        }
    }

    @Test
    void converterListAnswersTheCustomConverters() {
        // Exactly one custom converter is listed, with its code and description.
        assertEquals(List.of(Map.of("description", "日期类型转换（MM/dd/yyyy HH:mm:ss）", "convertCode", "UumBirthdayDateConvert")),
                data("converterList"));
    }
}
